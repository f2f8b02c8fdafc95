/*
 * Runs a blur editing screen. A RenderScript-blurred copy of AppState.editBitmap fills
 * blurImageView behind the static BlurCanvasView editView, and the tool buttons switch editView
 * between mode 0, magic mode and unerase mode. Undo, redo and reset work directly on editView's
 * pixelHistory, historyIndex, mirrorFlags and canvasBitmap, then refresh the undo and redo buttons
 * from that history. Leaving the screen captures mainLayout as drawn into a bitmap. The done path
 * and the back dialog's save put that bitmap in AppState.saveBitmap and write it with saveImage,
 * while import puts it back in AppState.editBitmap for the screen chosen by AppState.returnTarget.
 * editView is dereferenced by every handler and by the separate seek bar listener classes, so it
 * must be set before any of them fire.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import common.AppState;
import common.ScanCompletedListener;
import editor.BlurCanvasView;
import editor.GlobalLayoutListener;

public class SuitBlur  extends AppCompatActivity {
    /**
     * Shown for mode 0 and unerase mode and hidden in magic mode; magicPanel follows the opposite
     * rule.
     */
    public LinearLayout brushPanel;

    /**
     * smoothBar re-blurs the background with radius progress+1. offsetBar sets circle spacing,
     * eraseSizeBar sets the erase offset, and autoErasePortionBar is handled by
     * AutoErasePortionListener.
     */
    public SeekBar smoothBar;
    public SeekBar offsetBar;
    public SeekBar autoErasePortionBar;
    public SeekBar eraseSizeBar;

    public LinearLayout importButton, eraseButton,magicButton,repairButton;
    public LinearLayout redoButton, undoButton;

    /**
     * sourceBitmap takes AppState.editBitmap in onCreate; savedBitmap takes AppState.saveBitmap at
     * the start of each saveImage branch.
     */
    public Bitmap sourceBitmap;
    public Bitmap savedBitmap;


    /**
     * Read through the class by CircleSpaceListener and EraseOffsetListener as well as by this
     * activity, so one editor view is shared across every instance of this screen.
     */
    public static BlurCanvasView editView;
    public ImageView blurImageView;
    public int pendingHeight ;
    public int pendingWidth ;
    public LinearLayout barsLayout;
    public RelativeLayout mainLayout;
    public int lastWidth = 0;
    public int lastHeight = 0;

    public LinearLayout magicPanel;

    public LinearLayout resetButton;

    /**
     * Returns a blurred copy of image, or null when there is no image; the blur runs through
     * RenderScript, and the U8_4 element expects ARGB_8888 pixels.
     */
    public static Bitmap blurBitmap(Context context,Bitmap image,int radius)  {
        if (image == null) return null;

        // input and output share the source's size and config, so allOut can receive the whole
        // blurred frame that allIn produces.
        Bitmap input = Bitmap.createBitmap(image);
        Bitmap output = Bitmap.createBitmap(input);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs,
                input);
        Allocation allOut = Allocation.createFromBitmap(rs, output);

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25. The starting radius of 10 fits,
        // and the smooth bar's progress+1 fits only while progress is at most 24.
        script.setRadius(radius);
        script.setInput(allIn);
        script.forEach(allOut);

        // forEach fills only the allocation, so copyTo must move the result into output before the
        // allocations, script and context are destroyed.
        allOut.copyTo(output);
        allIn.destroy();
        allOut.destroy();
        script.destroy();
        rs.destroy();

        return output;
    }
    /**
     * Draws the layout at its current width and height into a new ARGB_8888 bitmap and returns it.
     * Bitmap.createBitmap throws when either size is 0, so the layout must already have been
     * measured. A PNG copy also goes to a fixed path, and a failure opening or writing that file
     * is swallowed so the bitmap is still returned.
     */
    public static Bitmap captureLayout(final RelativeLayout layoutCanvas){

        Bitmap bitmap = Bitmap.createBitmap(layoutCanvas.getWidth(),
                layoutCanvas.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        layoutCanvas.draw(canvas);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream("/sdcard/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if(fos!=null){
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException ignored) {}
        }
        return bitmap;
    }
    /**
     * Deletes depth first, because a directory can be removed only once it is empty. It stops at
     * the first child that fails and returns false, leaving the remaining entries in place. It
     * also returns false for null or for a path that is neither a file nor a directory.
     */
    public final boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            // The directory passed in is removed too, not only its contents.
            return dir.delete();
        }
        else if (dir!= null && dir.isFile())
        {
            return dir.delete();
        }
        else
        {
            return false;
        }
    }

    /**
     * Writes AppState.saveBitmap as a PNG, so that field must be set before this is called; a path
     * is returned only on the pre-Q branch, once the file is written.
     */
    public final String saveImage() {
        // Android Q and later write through MediaStore into DCIM/PhotoSuits. Older versions create
        // PhotoSuits under external storage and write the file there directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savedBitmap=AppState.saveBitmap;
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "PhotoSuits");
            try {
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream fos = resolver.openOutputStream(imageUri);
                savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Toast toast1 = Toast.makeText(this, "Saved Successfully..",
                        Toast.LENGTH_SHORT);
                toast1.setGravity(Gravity.CENTER, 0, 0);
                toast1.show();
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            // Returns null without writing when PhotoSuits is missing and cannot be created.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "PhotoSuits");
            if (!file.exists() && !file.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
            // The name is IMG_ plus a yyyyMMdd_HHmmss stamp, so two saves within the same second
            // map to the same file, and FileOutputStream overwrites the earlier one.
            File mediaFile = new File(file.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            Log.e("PATH", mediaFile.getAbsolutePath());
            savedBitmap=AppState.saveBitmap;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mediaFile);
                savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Toast toast1 = Toast.makeText(this, "Saved Successfully..",
                        Toast.LENGTH_SHORT);
                toast1.setGravity(Gravity.CENTER, 0, 0);
                toast1.show();
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                // An open or write failure returns null, and the media scan is skipped.
                Log.e("GREC", e.getMessage(), e);
                return null;
            } catch (IOException e) {
                Log.e("GREC", e.getMessage(), e);
                return null;
            }
            // Registers the new file with the media scanner, with ScanCompletedListener as the
            // callback, and then returns its absolute path.
            MediaScannerConnection.scanFile(this, new String[]{mediaFile.getAbsolutePath()}, null, new ScanCompletedListener());
            return mediaFile.getAbsolutePath();
        }
        // Reached only after the Q branch, which has no file path to report, so on Q and later the
        // result is null even when the image was saved.
        Log.d("MyCameraApp", "failed to create directory");
        return null;
    }
    /**
     * Enables redo only when an entry exists after historyIndex. For example, with 3 entries and
     * historyIndex 1, 1 < 2 enables it; at index 2 the button is disabled and dimmed to half
     * alpha.
     */
    public final void updateRedoButton() {
        if (editView.pixelHistory != null && editView.pixelHistory.size() > 0
                && editView.historyIndex < editView.pixelHistory.size() - 1) {
            Log.e("TAG","updateRedoButton if");
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0F);
        } else {
            Log.e("TAG","updateRedoButton else");
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.5F);
        }
    }
    /**
     * Enables undo when historyIndex is above 0 in a non-empty history, for example index 1 of 3.
     * When the check fails, the button is left as it was, so callers that need it disabled set
     * that themselves, as the undo handler does.
     */
    public final void updateUndoButton() {
        if (editView.pixelHistory != null && editView.pixelHistory.size() > 0
                && editView.historyIndex > 0) {
            Log.e("TAG","updateUndoButton if");
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0F);
        } else {
            Log.e("TAG","updateUndoButton else");

        }
    }
    /**
     * With no image loaded, the screen just closes. Otherwise a dialog asks whether to save. Save
     * writes a capture and closes, discard closes without saving, and cancel is handled by
     * DialogCancelListener.
     */
    @Override
    public final void onBackPressed() {


        if (AppState.editBitmap != null) {
            final Dialog dialog = new Dialog(SuitBlur.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // R.layout.exit must contain textView, button, button1 and button2, since each is
            // looked up and used without a null check.
            dialog.setContentView(R.layout.exit);
            TextView text = (TextView) dialog.findViewById(R.id.textView);
            text.setText("Save this image?");
            text.setGravity(Gravity.CENTER);

            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(true);
            final TextView save = (TextView) dialog.findViewById(R.id.button);
            final TextView discard = (TextView) dialog.findViewById(R.id.button1);
            TextView cancel = (TextView) dialog.findViewById(R.id.button2);
            save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The capture runs while editView is in MOVING_MODE, and mode 0 is restored
                    // before the screen closes.
                    editView.switchMode(BlurCanvasView.MOVING_MODE);
                    final Bitmap mutatableBitmaps = editView.getEditedBitmap();
                    Bitmap sinBitmaps = Bitmap.createBitmap(mutatableBitmaps, 0, 0, mutatableBitmaps.getWidth(), mutatableBitmaps.getHeight());

                    // Drawing caches are built for mainLayout and blurImageView. The saved image
                    // itself comes from captureLayout, which draws mainLayout afresh into its own
                    // bitmap.
                    mainLayout.setDrawingCacheEnabled(true);
                    mainLayout.buildDrawingCache();
                    blurImageView.setDrawingCacheEnabled(true);
                    blurImageView.buildDrawingCache();

                    Bitmap alsoreplace = mainLayout.getDrawingCache();
                    Bitmap replaceBitmap = blurImageView.getDrawingCache();
                    Bitmap bitmap = SuitBlur.captureLayout(mainLayout);

                    Bitmap mutableBitmap = Bitmap.createBitmap(alsoreplace, 0, 0, alsoreplace.getWidth(),
                            alsoreplace.getHeight());


                    // Only blurImageView's drawing cache is destroyed here; caching stays enabled
                    // on mainLayout.
                    blurImageView.destroyDrawingCache();

                    // saveImage reads AppState.saveBitmap, so it must be assigned before that
                    // call.
                    AppState.saveBitmap = bitmap;

                    saveImage();
                    editView.switchMode(0);
                    dialog.dismiss();
                    finish();
                }
            });


            discard.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    finish();
                }

            });

            cancel.setOnClickListener(new DialogCancelListener(dialog));

            dialog.show();
        } else {
            finish();
        }
    }
    /**
     * Wires every button and seek bar and shows an initial blur of AppState.editBitmap at radius
     * 10. When an image exists, it also registers GlobalLayoutListener to run after mainLayout is
     * laid out.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_blur1);
        // Asks the runtime to run finalizers and collect garbage before this screen allocates its
        // bitmaps.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        // The app cache directory is cleared at start. Any exception while deleting is ignored, so
        // the screen still opens.
        try
        {
            File cacheDir = super.getCacheDir();
            deleteRecursive(cacheDir);
        }
        catch (Exception ignored)
        {}

        importButton = (LinearLayout) findViewById(R.id.imprt);
        eraseButton = (LinearLayout) findViewById(R.id.erase);
        // Erase is the highlighted tool when the screen opens.
        eraseButton.setBackgroundResource(R.drawable.blurstickerslc);
        blurImageView = (ImageView) findViewById(R.id.imageblur);
        eraseButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                eraseButton.setBackgroundResource(R.drawable.blurstickerslc);
                magicButton.setBackgroundResource(0);
                repairButton.setBackgroundResource(0);
                importButton.setBackgroundResource(0);
                // Each tool button highlights itself and clears the others' backgrounds. It
                // changes editView's mode and panels only when an image is loaded, and removes any
                // touch listener on editView before switching.
                if(AppState.editBitmap != null)
                {
                    SuitBlur.editView.setOnTouchListener(null);
                    SuitBlur.editView.switchMode(0);
                    brushPanel.setVisibility(View.VISIBLE);
                    barsLayout.setVisibility(View.VISIBLE);
                    magicPanel.setVisibility(View.GONE);
                }
            }
        });

        magicButton = (LinearLayout)findViewById(R.id.magic);

        magicButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                magicButton.setBackgroundResource(R.drawable.blurstickers);
                eraseButton.setBackgroundResource(0);
                repairButton.setBackgroundResource(0);
                importButton.setBackgroundResource(0);
                if(AppState.editBitmap != null)
                {
                    SuitBlur.editView.setOnTouchListener(null);
                    SuitBlur.editView.switchMode(BlurCanvasView.MAGIC_MODE);
                    magicPanel.setVisibility(View.VISIBLE);
                    barsLayout.setVisibility(View.VISIBLE);
                    brushPanel.setVisibility(View.GONE);
                    // Entering magic mode disables and dims undo and redo regardless of what the
                    // history holds.
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5F);
                    redoButton.setEnabled(false);
                    redoButton.setAlpha(0.5F);
                }
            }
        });
        repairButton = (LinearLayout)findViewById(R.id.repair);
        repairButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                repairButton.setBackgroundResource(R.drawable.blurstickers);
                eraseButton.setBackgroundResource(0);
                magicButton.setBackgroundResource(0);
                importButton.setBackgroundResource(0);
                if(AppState.editBitmap != null)
                {
                    SuitBlur.editView.setOnTouchListener(null);
                    SuitBlur.editView.switchMode(BlurCanvasView.UNERASE_MODE);
                    brushPanel.setVisibility(View.VISIBLE);
                    barsLayout.setVisibility(View.VISIBLE);
                    magicPanel.setVisibility(View.GONE);
                }
            }
        });
        mainLayout = findViewById(R.id.mainLayout);

        Context context = getApplicationContext();
        ProgressDialog progressDialog=new ProgressDialog(context);
        SharedPreferences pref=context.getSharedPreferences("MyPrefs",MODE_PRIVATE);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        redoButton = (LinearLayout)findViewById(R.id.redo);
        undoButton = (LinearLayout)findViewById(R.id.undo);
        resetButton = findViewById(R.id.reset);

        // Undo and redo start disabled at half alpha.
        undoButton.setEnabled(false);
        undoButton.setAlpha(0.5F);
        redoButton.setEnabled(false);
        redoButton.setAlpha(0.5F);

        eraseSizeBar = (SeekBar) findViewById(R.id.sbEraseSize);
        smoothBar = (SeekBar) findViewById(R.id.sb_Smooth);
        offsetBar = (SeekBar) findViewById(R.id.sb_Offset);
        autoErasePortionBar = (SeekBar) findViewById(R.id.sb_AutoErasePortion);
        barsLayout = (LinearLayout)findViewById(R.id.bars);
        barsLayout.setOnClickListener(new BarsClickListener());



        // blurBitmap returns null when there is no image, and setImageBitmap(null) leaves the blur
        // view empty.
        int radius = 10;
        Bitmap blur=SuitBlur.blurBitmap(SuitBlur.this, AppState.editBitmap, radius);
        blurImageView.setImageBitmap(blur);

        redoButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                Log.e("TAG", "onClickRedo");
                Log.d(editView.logTag, "Redo: " + editView.originalPixels);
                // beforeHistoryChange is called before historyIndex or canvasBitmap change, as in
                // the undo and reset handlers.
                BlurCanvasView.beforeHistoryChange();
                if (editView.pixelHistory != null && editView.pixelHistory.size() > 0
                        && editView.historyIndex < editView.pixelHistory.size() - 1) {
                    // Redo moves forward one entry. If that entry was recorded as a flip,
                    // originalBitmap is mirrored again before the entry's pixels are copied in.
                    // For example, with 3 entries at index 0, the index moves to 1 and
                    // mirrorFlags[1] is checked.
                    editView.historyIndex++;
                    // Mirror the original bitmap again when this step was a flip
                    if (editView.mirrorFlags.get(editView.historyIndex)) {
                        Matrix matrix = new Matrix();
                        // preScale(-1, 1) mirrors about the vertical axis, and createBitmap
                        // applies it with filtering to give a new bitmap of the same size.
                        matrix.preScale(-1.0F, 1.0F);
                        editView.originalBitmap = Bitmap.createBitmap(editView.originalBitmap, 0, 0,
                                editView.originalBitmap.getWidth(), editView.originalBitmap.getHeight(), matrix, true);
                        // originalPixels is refilled from the mirrored bitmap, so it must hold at
                        // least width*height ints.
                        editView.originalBitmap.getPixels(editView.originalPixels, 0, editView.originalBitmap.getWidth(),
                                0, 0, editView.originalBitmap.getWidth(), editView.originalBitmap.getHeight());
                    }
                    // Each history entry is a full pixel array with stride bitmapWidth, so
                    // bitmapWidth and bitmapHeight must match canvasBitmap's size.
                    editView.canvasBitmap.setPixels(editView.pixelHistory.get(editView.historyIndex), 0,
                            editView.bitmapWidth, 0, 0, editView.bitmapWidth, editView.bitmapHeight);
                    editView.invalidate();
                }
                updateUndoButton();
                updateRedoButton();
            }
        });
        this.undoButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                Log.e("TAG", "onClickUndo");
                Log.d(editView.logTag, "Undo: " + editView.originalPixels);
                BlurCanvasView.beforeHistoryChange();
                if (editView.pixelHistory != null && editView.pixelHistory.size() > 0
                        && editView.historyIndex > 0) {
                    // Undo steps back one entry but checks the flag of the entry being left,
                    // historyIndex + 1. Going from 2 to 1 reads mirrorFlags[2], and a second
                    // mirror restores the earlier orientation.
                    editView.historyIndex--;
                    // Undo a flip by mirroring the original bitmap back
                    if (editView.mirrorFlags.get(editView.historyIndex + 1)) {
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0F, 1.0F);
                        editView.originalBitmap = Bitmap.createBitmap(editView.originalBitmap, 0, 0,
                                editView.originalBitmap.getWidth(), editView.originalBitmap.getHeight(), matrix, true);
                        editView.originalBitmap.getPixels(editView.originalPixels, 0, editView.originalBitmap.getWidth(),
                                0, 0, editView.originalBitmap.getWidth(), editView.originalBitmap.getHeight());
                    }
                    editView.canvasBitmap.setPixels(editView.pixelHistory.get(editView.historyIndex), 0,
                            editView.bitmapWidth, 0, 0, editView.bitmapWidth, editView.bitmapHeight);
                    editView.invalidate();
                }
                // The undo button is set from the new index here, then both helpers recheck it.
                // For example, undoing to index 0 with 3 entries disables undo and enables redo.
                if (editView.pixelHistory != null && editView.pixelHistory.size() > 0
                        && editView.historyIndex > 0) {
                    Log.e("TAG", "if");
                    undoButton.setEnabled(true);
                    undoButton.setAlpha(1.0F);
                } else {
                    Log.e("TAG", "else");
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5F);
                }
                updateUndoButton();
                updateRedoButton();
            }
        });


        resetButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                Log.e("TAG", "onClickRedo");
                // Later entries stay in pixelHistory; only historyIndex moves back to 0.
                if (AppState.editBitmap != null) {
                    Log.d(editView.logTag,"reset: " + String.valueOf(editView.pixelHistory.get(editView.historyIndex)));
                    Log.d(editView.logTag,"reset: " + String.valueOf(editView.pixelHistory.size()));
                    BlurCanvasView.beforeHistoryChange();
                    editView.historyIndex = 0;
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1.0F, 1.0F);
                    // canvasBitmap is pointed at initialBitmap and then overwritten with entry 0's
                    // pixels, so from this point both fields refer to the same bitmap holding
                    // those pixels.
                    editView.canvasBitmap = editView.initialBitmap;
                    editView.canvasBitmap.setPixels((int[])editView.pixelHistory.get(0), 0, editView.bitmapWidth, 0, 0, editView.bitmapWidth, editView.bitmapHeight);
                    editView.invalidate();

                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5F);
                    redoButton.setEnabled(false);
                    redoButton.setAlpha(0.5F);
                    // The bars return to their defaults. setProgress notifies a listener only when
                    // the value changes, so setEraseOffset(30) is also called directly to apply
                    // the erase offset even if the bar was already at 30.
                    autoErasePortionBar.setProgress(5);
                    eraseSizeBar.setProgress(30);
                    editView.setEraseOffset(30);
                    smoothBar.setProgress(0);
                    offsetBar.setProgress(0);
                }
            }
        });

        // GlobalLayoutListener receives this activity. It is added only when an image exists and
        // only while the observer is still alive.
        if (AppState.editBitmap != null) {
            ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
            }
        }

        sourceBitmap = AppState.editBitmap;



        LinearLayout back = (LinearLayout)findViewById(R.id.imgback);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        importButton.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View arg0) {
                // editView is switched to MOVING_MODE before the capture and back to mode 0 after
                // it.
                editView.switchMode(BlurCanvasView.MOVING_MODE);


                if (AppState.editBitmap != null) {
                    // Capture steps match the back dialog's save, but here the result replaces
                    // AppState.editBitmap instead of being written to storage.
                    final Bitmap mutatableBitmaps = editView.getEditedBitmap();
                    Bitmap sinBitmaps = Bitmap.createBitmap(mutatableBitmaps, 0, 0, mutatableBitmaps.getWidth(), mutatableBitmaps.getHeight());
                    mainLayout.setDrawingCacheEnabled(true);
                    mainLayout.buildDrawingCache();
                    blurImageView.setDrawingCacheEnabled(true);
                    blurImageView.buildDrawingCache();

                    Bitmap alsoreplace = mainLayout.getDrawingCache();
                    Bitmap replaceBitmap = blurImageView.getDrawingCache();
                    Bitmap bitmap = SuitBlur.captureLayout(mainLayout);
                    Bitmap mutableBitmap = Bitmap.createBitmap(alsoreplace, 0, 0, alsoreplace.getWidth(),
                            alsoreplace.getHeight());
                    blurImageView.destroyDrawingCache();
                    AppState.editBitmap = bitmap;
                    Log.i("Ads not loaded","Ads not loaded");
                    editView.switchMode(0);

                    // returnTarget 1 to 4 picks whose static backImage shows the new bitmap, and
                    // it is reset to 0 afterwards. Any other value just closes the screen.
                    if (AppState.returnTarget == 1) {
                        AppState.returnTarget = 0;
                        ColorsView.backImage.setImageBitmap(AppState.editBitmap);

                    } else if (AppState.returnTarget == 2) {
                        AppState.returnTarget = 0;
                        ColorsView1.backImage
                                .setImageBitmap(AppState.editBitmap);

                    } else if (AppState.returnTarget == 3) {
                        AppState.returnTarget = 0;
                        landView.backImage.setImageBitmap(AppState.editBitmap);

                    } else if (AppState.returnTarget == 4) {
                        AppState.returnTarget = 0;
                        landframes.backImage.setImageBitmap(AppState.editBitmap);

                    }
                    finish();


                }
            }
        });


        ((LinearLayout)findViewById(R.id.done)).setOnClickListener(new View.OnClickListener() {

            // Done saves the capture through AppState.saveBitmap and saveImage like the back
            // dialog's save, but keeps the screen open and returns editView to mode 0.
            @Override
            public void onClick(View arg0) {
                editView.switchMode(BlurCanvasView.MOVING_MODE);
                if (AppState.editBitmap != null) {
                    final Bitmap mutatableBitmaps = editView.getEditedBitmap();
                    Bitmap sinBitmaps = Bitmap.createBitmap(mutatableBitmaps, 0, 0, mutatableBitmaps.getWidth(), mutatableBitmaps.getHeight());
                    mainLayout.setDrawingCacheEnabled(true);
                    mainLayout.buildDrawingCache();
                    blurImageView.setDrawingCacheEnabled(true);
                    blurImageView.buildDrawingCache();
                    Bitmap alsoreplace = mainLayout.getDrawingCache();
                    Bitmap replaceBitmap = blurImageView.getDrawingCache();
                    Bitmap bitmap = SuitBlur.captureLayout(mainLayout);
                    Bitmap mutableBitmap = Bitmap.createBitmap(alsoreplace, 0, 0, alsoreplace.getWidth(),
                            alsoreplace.getHeight());
                    blurImageView.destroyDrawingCache();
                    AppState.saveBitmap = bitmap;
                    saveImage();
                    Log.i("Ads not loaded","Ads not loaded");
                    editView.switchMode(0);


                }


            }
        });

        brushPanel = (LinearLayout)findViewById(R.id.main1);
        magicPanel = (LinearLayout)findViewById(R.id.main2);

        // eraseSizeBar feeds setEraseOffset through EraseOffsetListener. offsetBar feeds
        // setCircleSpace through CircleSpaceListener, which acts only in mode 0 and unerase mode.
        eraseSizeBar.setOnSeekBarChangeListener(new EraseOffsetListener());
        offsetBar.setOnSeekBarChangeListener(new CircleSpaceListener());
        smoothBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move re-blurs the whole editBitmap from scratch at radius progress+1, so
                // progress 0 gives radius 1. The radius must stay within RenderScript's limit of
                // 25.
                Bitmap blur = blurBitmap(getBaseContext(),AppState.editBitmap,  progress+1);
                blurImageView.setImageBitmap(blur);
            }
        });
        autoErasePortionBar.setOnSeekBarChangeListener(new AutoErasePortionListener());
    }

    // Drops the saved state so the editor is not restored from it
    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        // super fills the bundle first and clear then empties it; clearing before the super call
        // would leave the saved view state in place.
        super.onSaveInstanceState(bundle);
        bundle.clear();
    }
}
