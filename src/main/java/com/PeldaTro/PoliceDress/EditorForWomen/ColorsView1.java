/*
 * Runs a photo-editing screen: a bitmap found in BitmapHolder becomes AppState.sourceBitmap and is
 * shown in backImage under an effect overlay, while text stickers are stacked above them in the
 * same container. onCreate looks up the views first, and only then does toolButton5Click attach
 * the handlers, because those handlers dereference the view fields. Most tools first check
 * AppState.sourceBitmap and make cameraLayout blink when it is null. Otherwise they pass the
 * current image to another activity through AppState or BitmapHolder statics, and the colour
 * splash screen answers through onActivityResult with request 900. The static currentSticker and
 * currentTextSticker pointers mark the overlay in edit mode, and most handlers switch that mode
 * off before acting. Saving captures drawingLayout's drawing cache, then either returns a cropped
 * copy to the caller or writes a PNG to shared storage.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import helpers.AdRequestFactory;
import helpers.DialogThemes;
import common.AppState;
import common.ScanCompletedListener;
import common.StickerDialogBackListener;
import common.StickerItem;
import common.TextStickerOperationListener;
import shared.BitmapHolder;
import sticker.StickerController;
import sticker.StickerPopup;
import sticker.StickerView;
import sticker.TextStickerView;

/**
 * The activity's own onClick and onTouch do nothing; each button gets its own anonymous or
 * separate listener in toolButton5Click instead.
 */
public class ColorsView1 extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * Static and reassigned by each onCreate, so it refers to the view of the most recently
     * created instance; ClearSelectionListener is attached to it.
     */
    public static ImageView backImage;
    /**
     * Pixel size of the default display, read in onCreate and used there to place the initial
     * focus point.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Picker catalogue, refilled from stickerResIds each time the sticker dialog opens; each
     * StickerItem's index equals its position in that array.
     */
    public final ArrayList<StickerItem> stickerItems = new ArrayList<>();
    /**
     * Scale-then-translate transform, built once in onCreate, that centres the photo's intrinsic
     * size on (focusX, focusY).
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * Zoom factor read by the onCreate matrix setup; ScaleListener multiplies it per gesture step
     * and keeps it within 0.1 to 10.
     */
    public float scale = 1.0f;
    public ScaleAnimation zoomAnimation;
    public RecyclerView stickerRecycler;
    public LinearLayout closeButton;
    public LinearLayout adjustButton;
    public LinearLayout saveButton;
    /**
     * Recreated on each toolButton1 click; the yes and no handlers cancel whichever dialog the
     * field holds at the moment they run.
     */
    public Dialog wallpaperDialog;
    public WallpaperManager wallpaperManager;
    /**
     * Most recent drawing-cache capture written out by the save-to-gallery handler.
     */
    public Bitmap savedBitmap;
    /**
     * Built anew each time the stickers button opens the picker.
     */
    public Dialog stickerDialog;
    public StickerAdapter stickerAdapter;
    public AdView adView;
    public RelativeLayout drawingLayout;
    public RelativeLayout fabMenu;
    public ImageView toolButton1, toolButton2, toolButton3, toolButton4, fabToggle, toolButton6, toolButton7, toolButton8;
    public LinearLayout stickersButton;
    public LinearLayout backgroundsButton;
    public LinearLayout saveToGalleryButton;

    public static ImageView pictureImage;
    /**
     * Point the photo is centred on: half the screen width and the screen height divided by 2.4 in
     * onCreate, recomputed from the display in landscape by onConfigurationChanged.
     */
    public float focusX = 0.0f, focusY = 0.0f;
    public ViewGroup editorContainer;
    public static ImageView effectImage;
    /**
     * Drawable ids offered in the sticker picker; the position of an id in this array becomes its
     * StickerItem index.
     */
    public final int[] stickerResIds = {R.drawable.getpic,R.drawable.st01,R.drawable.st02,R.drawable.st03,R.drawable.st04,R.drawable.st05,R.drawable.st06,R.drawable.st07,R.drawable.st08,R.drawable.st09,R.drawable.st10,R.drawable.st11,R.drawable.st12,R.drawable.st13,R.drawable.st14,R.drawable.st15,R.drawable.st16,R.drawable.st17,R.drawable.st18,R.drawable.st19,R.drawable.st20,R.drawable.st21,R.drawable.st22,R.drawable.st23,R.drawable.st24,R.drawable.st25,R.drawable.st26,R.drawable.st27,R.drawable.st28,R.drawable.st29,R.drawable.st30,R.drawable.st31,R.drawable.st32,R.drawable.st33,R.drawable.st34,R.drawable.st35,R.drawable.st36,R.drawable.st37,R.drawable.st38,R.drawable.st39,R.drawable.st40,R.drawable.st41,R.drawable.st42,R.drawable.st43,R.drawable.st44,R.drawable.st45,R.drawable.st46,R.drawable.st47,R.drawable.st48,R.drawable.st49,R.drawable.st50};
    /**
     * Image sticker in edit mode, or null; ClearSelectionListener and most handlers here read it
     * to switch that mode off before acting.
     */
    public static StickerView currentSticker;
    /**
     * Text sticker in edit mode, or null; toolButton2's handler points it at each text sticker it
     * creates.
     */
    public static TextStickerView currentTextSticker;
    /**
     * Holds the drawing-cache capture that the wallpaper dialog's yes button sets as the
     * wallpaper.
     */
    public Bitmap drawingBitmap;
    public int imageHeight;
    public StickerPopup overlayManager;
    /**
     * Each text sticker added by toolButton2's handler, in creation order; replaced with an empty
     * list in each onCreate.
     */
    public static ArrayList<View> stickerViews;

    /**
     * Camera prompt area that blinks when a tool needs a photo; onCreate hides it when
     * BitmapHolder already holds a bitmap.
     */
    public static RelativeLayout cameraLayout;
    /**
     * Created in onCreate and given an empty Listener there.
     */
    public static StickerController toolHelper;
    public static colorpicker.ColorPickerDialog colorPickerDialog;

    /**
     * Deletes a file, or a directory after its children depth-first, and reports whether that
     * worked. It returns false at the first child that fails, leaving the remaining children in
     * place, and it also returns false for null or for a path that is neither a file nor a
     * directory. Example: for a directory holding a.txt and sub/b.txt, b.txt goes before sub, and
     * the directory itself goes last, with siblings handled in the order list() returns.
     */
    public final boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                boolean success = deleteRecursive(new File(fileOrDirectory, child));
                if (!success) {
                    return false;
                }
            }
            // Reached only after every child was removed, because a directory can be deleted only
            // once it is empty.
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the gallery pick started from pictureImage's handler; 1888 is accepted the
        // same way.
        boolean imageTaken = requestCode == 1888 || requestCode == 1;

        // Cancelled picks fall through.
        if (imageTaken && resultCode == RESULT_OK) {
            Uri mImageUri;
            boolean isCamera = true;

            // A result carrying a data URI counts as a capture only when its action is
            // ACTION_IMAGE_CAPTURE; when data or its URI is null, isCamera stays true.
            if (data != null && data.getData() != null) {
                String action = data.getAction();
                isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }

            if (isCamera) {
                // For a capture, the image is taken to be the file in the external cache
                // directory, exposed through this FileProvider authority; with no external cache
                // the URI stays null.
                File externalCacheDir = getExternalCacheDir();
                mImageUri = externalCacheDir != null
                        ? FileProvider.getUriForFile(this, "com.PeldaTro.PoliceDress.EditorForWomen", new File(externalCacheDir.getPath(), " img.jpg"))
                        : null;
            } else {
                // data and its URI are known to be non-null here, because isCamera can only be
                // false once that check has passed.
                mImageUri = data.getData();
            }
        }

        // The colour splash screen (b7) answers request 900 with its result in BitmapHolder.
        if (requestCode == 900 && resultCode == RESULT_OK && data != null && "done".equals(data.getStringExtra("MESSAGE"))
                && BitmapHolder.bitmap != null) {
            // Both the stored source and the shown image take the returned bitmap, so later tools
            // start from the splash result.
            AppState.sourceBitmap = BitmapHolder.bitmap;
            backImage.setImageBitmap(AppState.sourceBitmap);
        }
    }


    /**
     * Attaches the listeners for the floating tool menu, the bottom bar and the two image views.
     * It dereferences every view field it uses, so it must run after onCreate's findViewById
     * calls.
     */
    private void toolButton5Click() {
        // Toggles the floating menu. toolButton1's visibility stands for the state of the whole
        // menu, so all seven tool buttons are shown and hidden together.
        fabToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorsView1 activity = ColorsView1.this;
                Animation enter = AnimationUtils.loadAnimation(activity, R.anim.enter_from_bottom);
                Animation exit = AnimationUtils.loadAnimation(activity, R.anim.exit_from_top);

                if (activity.toolButton1.getVisibility() == View.GONE) {
                    Transition transition = new AutoTransition();
                    transition.setDuration(250L);

                    // beginDelayedTransition has to run before the visibility changes so that the
                    // 250 ms transition animates fabMenu's layout change.
                    TransitionManager.beginDelayedTransition(activity.fabMenu, transition);

                    activity.toolButton1.startAnimation(enter);
                    activity.toolButton2.startAnimation(enter);
                    activity.toolButton3.startAnimation(enter);
                    activity.toolButton4.startAnimation(enter);
                    activity.toolButton6.startAnimation(enter);
                    activity.toolButton7.startAnimation(enter);
                    activity.toolButton8.startAnimation(enter);

                    activity.toolButton1.setVisibility(View.VISIBLE);
                    activity.toolButton2.setVisibility(View.VISIBLE);
                    activity.toolButton3.setVisibility(View.VISIBLE);
                    activity.toolButton4.setVisibility(View.VISIBLE);
                    activity.toolButton6.setVisibility(View.VISIBLE);
                    activity.toolButton7.setVisibility(View.VISIBLE);
                    activity.toolButton8.setVisibility(View.VISIBLE);

                    // Open ends at 180 degrees with the minus icon and closed at 90 degrees with
                    // the plus icon; rotation is absolute, so repeated toggles alternate between
                    // these two angles.
                    activity.fabToggle.animate().rotation(180.0f).start();
                    activity.fabToggle.setImageResource(R.drawable.minus);
                } else {
                    Transition transition = new AutoTransition();
                    transition.setDuration(250L);
                    TransitionManager.beginDelayedTransition(activity.fabMenu, transition);

                    activity.toolButton1.startAnimation(exit);
                    activity.toolButton2.startAnimation(exit);
                    activity.toolButton3.startAnimation(exit);
                    activity.toolButton4.startAnimation(exit);
                    activity.toolButton6.startAnimation(exit);
                    activity.toolButton7.startAnimation(exit);
                    activity.toolButton8.startAnimation(exit);

                    activity.toolButton1.setVisibility(View.GONE);
                    activity.toolButton2.setVisibility(View.GONE);
                    activity.toolButton3.setVisibility(View.GONE);
                    activity.toolButton4.setVisibility(View.GONE);
                    activity.toolButton6.setVisibility(View.GONE);
                    activity.toolButton7.setVisibility(View.GONE);
                    activity.toolButton8.setVisibility(View.GONE);

                    activity.fabToggle.animate().rotation(90.0f).start();
                    activity.fabToggle.setImageResource(R.drawable.plus);
                }
            }
        });


        // Starts the background remover. The intent carries nothing; the only context passed is
        // AppState.removerCaller, set to 2.
        toolButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (AppState.sourceBitmap != null) {

                    Intent intent = new Intent(ColorsView1.this, BGRemoverActivity.class);
                    AppState.removerCaller = 2;
                    startActivity(intent);
                    // overridePendingTransition has to follow startActivity to replace the default
                    // transition of that launch with fin/fout.
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }else{
                    // Without a photo the tool does nothing except make the camera prompt blink.
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });
        // Mirrors the shown photo left to right. Scaling x by -1 sends column 0 to column width-1,
        // and createBitmap shifts the result back into a bitmap of the same size. Only backImage
        // changes while AppState.sourceBitmap keeps its image, so a second flip restores the view.
        toolButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppState.sourceBitmap != null) {

                    // The cast relies on backImage holding a BitmapDrawable, which setImageBitmap
                    // supplies.
                    Bitmap bitmap = ((BitmapDrawable) ColorsView1.backImage.getDrawable()).getBitmap();
                    Matrix flipMatrix = new Matrix();
                    flipMatrix.postScale(-1.0f, 1.0f);
                    Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flipMatrix, true);
                    ColorsView1.backImage.setImageBitmap(flippedBitmap);
                } else {
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));
                }
            }
        });
        // Creates a new text sticker over the photo and makes it the selected sticker in edit
        // mode.
        toolButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppState.sourceBitmap != null) {
                    StickerView stickerView2 = currentSticker;
                    if (stickerView2 != null) {
                        stickerView2.setInEdit(false);
                    }
                    TextStickerView textSticker2 = currentTextSticker;
                    if (textSticker2 != null) {
                        textSticker2.setInEdit(false);
                    }

                    System.out.println("textview sticker");
                    TextStickerView textSticker = new TextStickerView(ColorsView1.this);
                    textSticker.setImageResource(R.drawable.tr);

                    textSticker.setOperationListener(new TextStickerOperationListener(ColorsView1.this, textSticker));
                    // The sticker is attached to overlayManager and the popup is shown before the
                    // view itself is added to the container.
                    overlayManager.attach(textSticker);
                    overlayManager.show();
                    // The sticker view spans the whole container and handles its own hit testing.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // Added to the same parent as effectImage and after it, so the sticker draws
                    // over both the photo and the effect.
                    stickerViews.add(textSticker);
                    editorContainer.addView(textSticker, layoutParams);

                    if (currentSticker != null) {
                        currentSticker.setInEdit(false);
                    }
                    if (currentTextSticker != null) {
                        currentTextSticker.setInEdit(false);
                    }
                    // The new sticker becomes current only after the earlier selections are
                    // switched off, so the previous text sticker does not stay in edit mode.
                    currentTextSticker = textSticker;
                    textSticker.setInEdit(true);


                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));
                }
            }
        });
        // Opens SuitBlur after setting AppState.returnTarget to 2; it passes the bitmap shown now,
        // which may already be flipped or recoloured, not AppState.sourceBitmap.
        toolButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppState.sourceBitmap != null) {

                    Intent intent = new Intent(ColorsView1.this, SuitBlur.class);
                    // SuitBlur blurs AppState.editBitmap, so it gets the photo as shown now.
                    AppState.editBitmap = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
                    AppState.returnTarget = 2;
                    startActivity(intent);
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));
                }
            }
        });
        // Opens the colour splash screen for a result; the reply comes back to onActivityResult
        // with request code 900.
        toolButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppState.sourceBitmap != null) {

                    Intent intent = new Intent(ColorsView1.this, SplashActivity.class);
                    AppState.splashCaller = 2;
                    // SplashActivity reads BitmapHolder and answers by setResult (onActivityResult, 900).
                    BitmapHolder.bitmap = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });
        // Opens GalleryActivity after setting AppState.target to 2; no result is awaited here.
        toolButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (AppState.sourceBitmap != null) {

                    Intent intent = new Intent(ColorsView1.this, GalleryActivity.class);
                    AppState.target = 2;
                    startActivity(intent);
                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });
        // Asks for confirmation, then sets the composed editor layout as the system wallpaper.
        toolButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppState.sourceBitmap != null) {
                    StickerView stickerView2 = currentSticker;
                    if (stickerView2 != null) {
                        stickerView2.setInEdit(false);
                    }
                    TextStickerView textSticker2 = currentTextSticker;
                    if (textSticker2 != null) {
                        textSticker2.setInEdit(false);
                    }
                    wallpaperDialog = new Dialog(ColorsView1.this);
                    // The feature has to be requested before setContentView.
                    wallpaperDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window lets only the layout's own background show.
                    wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    wallpaperDialog.setContentView(R.layout.setwall);
                    TextView dialogText = wallpaperDialog.findViewById(R.id.textView);
                    dialogText.setText("Do You Want to set Wallpaper?");
                    dialogText.setGravity(Gravity.CENTER);
                    wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    wallpaperDialog.setCancelable(true);
                    TextView yesButton = wallpaperDialog.findViewById(R.id.button);
                    TextView noButton = wallpaperDialog.findViewById(R.id.button1);
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Drops the reference to any earlier capture before taking a new one.
                            if (drawingBitmap != null) {
                                drawingBitmap = null;
                            }

                            // With the drawing cache enabled, getDrawingCache returns a bitmap of
                            // drawingLayout as currently drawn, taken after the edit-mode switches
                            // above.
                            drawingLayout.setDrawingCacheEnabled(true);
                            drawingBitmap = drawingLayout.getDrawingCache();

                            if (wallpaperManager != null) {
                                wallpaperManager = null;
                            }

                            // A fresh WallpaperManager is fetched on each confirmation, and the
                            // capture's own size is suggested as the wallpaper's desired
                            // dimensions.
                            wallpaperManager = WallpaperManager.getInstance(ColorsView1.this);
                            wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
                            wallpaperManager.suggestDesiredDimensions(drawingBitmap.getWidth(), drawingBitmap.getHeight());
                            try {
                                // setBitmap can throw IOException; in both outcomes the cache is
                                // turned off and the dialog closed, and only the toast text
                                // differs.
                                wallpaperManager.setBitmap(drawingBitmap);
                                drawingLayout.setDrawingCacheEnabled(false);
                                Toast toast = Toast.makeText(ColorsView1.this, "Setwall Done .", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                wallpaperDialog.cancel();
                            } catch (IOException e) {
                                drawingLayout.setDrawingCacheEnabled(false);
                                Toast.makeText(ColorsView1.this, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
                                wallpaperDialog.cancel();
                            }
                        }
                    });
                    noButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            wallpaperDialog.cancel();
                        }
                    });
                    wallpaperDialog.show();
                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });

        // Opens the full-screen sticker picker, with the catalogue rebuilt from stickerResIds.
        stickersButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppState.sourceBitmap != null) {

                    StickerView stickerView2 = currentSticker;
                    if (stickerView2 != null) {
                        stickerView2.setInEdit(false);
                    }
                    TextStickerView textSticker2 = currentTextSticker;
                    if (textSticker2 != null) {
                        textSticker2.setInEdit(false);
                    }
                    ArrayList<StickerItem> stickerList = stickerItems;

                    // Stops the list from growing on repeated openings. The first time it is empty
                    // and gets one item per id; the next time its size equals
                    // stickerResIds.length, so it is cleared and refilled to that same length.
                    if (stickerList.size() >= stickerResIds.length) {
                        stickerList.clear();
                    }

                    for (int i = 0; i < stickerResIds.length; i++) {
                        int resId = stickerResIds[i];
                        Log.d("contdada " + i, "k:asasas " + resId);
                        stickerList.add(new StickerItem(i, resId));
                    }

                    Log.d("First click " + stickerList, "String item:  " + stickerList.size());

                    // The style is applied when the dialog is constructed, and the no-title
                    // feature has to be requested before setContentView.
                    stickerDialog = new Dialog(ColorsView1.this, R.style.dialog_style);
                    stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    stickerDialog.setContentView(R.layout.stick_search);
                    // The dialog fills the window on an opaque white background.
                    stickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    stickerDialog.setCancelable(true);
                    stickerDialog.setCanceledOnTouchOutside(true);
                    stickerDialog.show();

                    stickerRecycler = (RecyclerView) stickerDialog.findViewById(R.id.recyclerView1);
                    stickerRecycler.setVisibility(View.VISIBLE);
                    LinearLayout backButton = (LinearLayout) stickerDialog.findViewById(R.id.imgBack);
                    TextView txtTitle = (TextView) stickerDialog.findViewById(R.id.txtTitle);
                    txtTitle.setText("Stickers");

                    backButton.setOnClickListener(new StickerDialogBackListener(ColorsView1.this));

                    // Three columns that scroll vertically; setHasFixedSize tells the RecyclerView
                    // that its own size does not depend on the adapter's contents.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    stickerRecycler.setLayoutManager(layoutManager);
                    stickerRecycler.setHasFixedSize(true);
                    stickerAdapter = new StickerAdapter(ColorsView1.this, stickerList);
                    stickerRecycler.setAdapter(stickerAdapter);
                    stickerAdapter.clickListener = new StickerClickHandler(ColorsView1.this);

                    stickerDialog.show();

                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });

        // Opens Adjust after setting AppState.adjustCaller to 2.
        adjustButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppState.sourceBitmap != null) {
                    Intent intent = new Intent(ColorsView1.this, Adjust.class);
                    AppState.adjustCaller = 2;
                    startActivity(intent);
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });

        // Opens inneroffframeActivity with a plain intent after switching off any edit mode.
        backgroundsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppState.sourceBitmap != null) {

                    StickerView stickerView2 = currentSticker;
                    if (stickerView2 != null) {
                        stickerView2.setInEdit(false);
                    }
                    TextStickerView textSticker2 = currentTextSticker;
                    if (textSticker2 != null) {
                        textSticker2.setInEdit(false);
                    }
                    startActivity(new Intent(ColorsView1.this, inneroffframeActivity.class));

                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });

        // The background image takes touches through ZoomTouchListener, and a tap clears the
        // sticker selection.
        backImage.setOnTouchListener(new ZoomTouchListener());

        backImage.setOnClickListener(new ClearSelectionListener());

        // Starts the system gallery picker; its result comes back to onActivityResult as request
        // 1.
        pictureImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                StickerView stickerView2 = currentSticker;
                if (stickerView2 != null) {
                    stickerView2.setInEdit(false);
                }
                TextStickerView textSticker2 = currentTextSticker;
                if (textSticker2 != null) {
                    textSticker2.setInEdit(false);
                }

                File externalCacheDir = ColorsView1.this.getExternalCacheDir();
                Uri tempImageUri = externalCacheDir != null
                        ? FileProvider.getUriForFile(ColorsView1.this, "com.PeldaTro.PoliceDress.EditorForWomen", new File(externalCacheDir.getPath(), " img.jpg"))
                        : null;
                Intent pickPhotoIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ColorsView1.this.startActivityForResult(pickPhotoIntent, 1);
            }
        });
        // Switches off edit mode, then goes through the same exit path as the back key.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StickerView stickerView2 = currentSticker;
                if (stickerView2 != null) {
                    stickerView2.setInEdit(false);
                }
                TextStickerView textSticker2 = currentTextSticker;
                if (textSticker2 != null) {
                    textSticker2.setInEdit(false);
                }
                // Goes through this activity's onBackPressed, so the exit confirmation shows only
                // when a source bitmap exists; otherwise the screen closes.
                ColorsView1.this.onBackPressed();
            }
        });
        // Returns the edited picture to the caller: the composed drawingLayout is trimmed to its
        // non-transparent area, placed in AppState.croppedBitmap and BitmapHolder.bitmap, and the
        // activity finishes with RESULT_OK.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StickerView stickerView2 = currentSticker;
                if (stickerView2 != null) {
                    stickerView2.setInEdit(false);
                }
                TextStickerView textSticker2 = currentTextSticker;
                if (textSticker2 != null) {
                    textSticker2.setInEdit(false);
                }

                if (AppState.sourceBitmap != null) {
                    // buildDrawingCache makes the capture reflect the layout as it is drawn now,
                    // after the edit-mode switches above.
                    drawingLayout.setDrawingCacheEnabled(true);
                    drawingLayout.buildDrawingCache();

                    Bitmap originalBitmap = drawingLayout.getDrawingCache();

                    // The bounds start inverted, with min at the size and max at -1, so the first
                    // opaque pixel sets all four; if none is found, max stays below min.
                    int minX = originalBitmap.getWidth();
                    int minY = originalBitmap.getHeight();
                    int maxX = -1;
                    int maxY = -1;

                    // Find the bounds of the non-transparent pixels
                    for (int y = 0; y < originalBitmap.getHeight(); y++) {
                        for (int x = 0; x < originalBitmap.getWidth(); x++) {
                            // Shifting right by 24 and masking with 0xFF extracts the alpha byte
                            // of the ARGB pixel, and any alpha above 0 counts as content. Every
                            // pixel is read with getPixel, so the time taken grows with the
                            // layout's area.
                            if ((originalBitmap.getPixel(x, y) >> 24 & 0xFF) > 0) {
                                if (x < minX) minX = x;
                                if (x > maxX) maxX = x;
                                if (y < minY) minY = y;
                                if (y > maxY) maxY = y;
                            }
                        }
                    }

                    // A fully transparent capture yields null. BitmapHolder.bitmap then
                    // keeps its previous value.
                    if ((maxX < minX) || (maxY < minY)) {
                        AppState.croppedBitmap = null;
                    } else {
                        // Example: in a 4 by 3 capture whose only opaque pixels are (1,1) and
                        // (2,1), minX=1, maxX=2 and minY=maxY=1, giving a 2 by 1 crop starting at
                        // (1,1).
                        AppState.croppedBitmap = Bitmap.createBitmap(originalBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
                    }
                    // The cache is released once the crop has been cut from it.
                    drawingLayout.destroyDrawingCache();
                    Bitmap bitmap = AppState.croppedBitmap;
                    if (bitmap != null) {
                        BitmapHolder.bitmap = bitmap;
                    }
                    // With the effect bitmap cleared, the next onCreate of this screen falls back
                    // to the f1 drawable for the overlay.
                    AppState.effectBitmap = null;
                    // The intent carries MESSAGE=done through setResult, the same extra value this
                    // class itself checks for request 900.
                    Intent intent = new Intent(ColorsView1.this, PhotoEditorActivity.class);
                    intent.putExtra("MESSAGE", "done");
                    setResult(RESULT_OK, intent);
                    finish();

                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });
        // Writes the composed drawingLayout as a PNG named after the current time. On Android 10
        // and later it goes through MediaStore into DCIM/EditorPhotos; on older versions it goes
        // into an EditorPhotos folder at the root of external storage.
        saveToGalleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StickerView stickerView2 = currentSticker;
                if (stickerView2 != null) {
                    stickerView2.setInEdit(false);
                }
                TextStickerView textSticker2 = currentTextSticker;
                if (textSticker2 != null) {
                    textSticker2.setInEdit(false);
                }
                if (AppState.sourceBitmap != null) {
                    drawingLayout.setDrawingCacheEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        drawingLayout.setDrawingCacheEnabled(true);
                        savedBitmap = drawingLayout.getDrawingCache();
                        ContentResolver resolver = getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        // The name uses SimpleDateFormat with the default locale and time zone,
                        // down to the second, so on the older path a second save within the same
                        // second overwrites the first file.
                        String fileName = File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "image/png");
                        contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "EditorPhotos");
                        try {
                            // resolver.insert creates the MediaStore entry first, and the stream
                            // opened on it receives the PNG bytes.
                            OutputStream fos = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                            // PNG is lossless, so the quality argument 100 has no effect on its
                            // output.
                            savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            drawingLayout.setDrawingCacheEnabled(false);
                            fos.flush();
                            fos.close();
                            Toast toast = Toast.makeText(ColorsView1.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "EditorPhotos");
                        // mkdirs is tried only when the folder is missing; if it cannot be
                        // created, the handler falls through to the log below.
                        if (dir.exists() || dir.mkdirs()) {
                            File file = new File(dir.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
                            Log.e("PATH", file.getAbsolutePath());
                            OutputStream fos2;
                            drawingLayout.setDrawingCacheEnabled(true);
                            savedBitmap = drawingLayout.getDrawingCache();
                            try {
                                fos2 = new FileOutputStream(file);
                                savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos2);
                                drawingLayout.setDrawingCacheEnabled(false);
                                fos2.flush();
                                fos2.close();
                                Toast toast2 = Toast.makeText(ColorsView1.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                                toast2.setGravity(Gravity.CENTER, 0, 0);
                                toast2.show();
                            } catch (FileNotFoundException e3) {
                                Log.e("GREC", e3.getMessage(), e3);
                            } catch (IOException e4) {
                                Log.e("GREC", e4.getMessage(), e4);
                            }
                            // Scanning runs after the try block whatever its outcome, and
                            // ScanCompletedListener receives the scanner's completion callback.
                            MediaScannerConnection.scanFile(ColorsView1.this, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
                            file.getAbsolutePath();
                            // Returning here keeps the older save path from reaching the
                            // directory-failure log below.
                            return;
                        }
                    }
                    Log.d("MyCameraApp", "failed to create directory");
                }else{
                    cameraLayout.startAnimation(AnimationUtils.loadAnimation(ColorsView1.this, R.anim.blink));

                }
            }
        });
    }



    /**
     * closeButton's handler calls this directly, so the back key and the close button share the
     * exit flow.
     */
    @Override
    public final void onBackPressed() {
        // With a source bitmap, leaving happens only through the dialog's first button; without
        // one the screen closes at once.
        if (AppState.sourceBitmap != null) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.exit1);
            TextView textView = (TextView) dialog.findViewById(R.id.textView);
            textView.setText("Do you want to exit this page?");
            textView.setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            TextView exitButton = dialog.findViewById(R.id.button);
            TextView cancelButton = dialog.findViewById(R.id.button1);
            exitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clearing effectBitmap before finishing means the next onCreate shows the f1
                    // drawable as the effect.
                    AppState.effectBitmap = null;
                    dialog.cancel();
                    ColorsView1.this.finish();
                }
            });
            // The second button only closes the dialog, and the screen stays open.
            cancelButton.setOnClickListener(new DialogCancelListener(dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }



    /**
     * outState is cleared after super has written to it, so a recreated instance receives an empty
     * bundle and no view or fragment state is restored from it.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.clear();
    }






    /**
     * Runs only when the activity handles configuration changes itself; otherwise the activity is
     * recreated and onCreate computes the focus point again.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Portrait keeps the focus computed in onCreate.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the display height gives focusX and the width gives focusY: on a 1920
            // by 1080 landscape display, focusX = 1080 / 2 = 540 and focusY = 1920 / 2.4 = 800.
            // imageMatrix is not rebuilt here.
            Display mWinMgr = getWindowManager().getDefaultDisplay();
            focusX = mWinMgr.getHeight() / 2.0f;
            focusY = ((float) mWinMgr.getWidth()) / 2.4f;
            Log.d("mFocusX:Landscape: " + focusX, "mFocusX: Landscape " + focusY);
        }
    }


    /**
     * Sets up the screen in a fixed order: banner, cache cleanup, permissions, source bitmap,
     * display metrics, view lookups, listeners, and then the photo matrix and overlays.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_colors_view1);

        this.adView = (AdView) findViewById(R.id.adView);
        // The banner request is built by AdRequestFactory and loaded before the rest of the setup.
        AdRequest adRequest = AdRequestFactory.create();
        this.adView.loadAd(adRequest);
        Resources mResources = getResources();
        DisplayMetrics mDm = mResources.getDisplayMetrics();
        // Finalization and garbage collection are requested before the cache is emptied; the
        // runtime is free to ignore these requests.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Deletes the app's internal cache directory together with its contents; any exception
            // is swallowed, so a failed cleanup does not stop the screen from opening.
            deleteRecursive(getCacheDir());
        } catch (Exception ignored) {
        }

        toolHelper  = new StickerController(this);

        // Both permission requests share code 112, so their results cannot be told apart by
        // request code. The second check runs on every API level; a request made while the first
        // is pending is dropped, so the first asks for write as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck1 = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int permissionCheck2 = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
            boolean result1 = permissionCheck1 == PackageManager.PERMISSION_GRANTED;
            boolean result2 = permissionCheck2 == PackageManager.PERMISSION_GRANTED;
            if (result1 && result2) {
                Log.d("Permision granted", "permissioon granted");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 112);
            }
        }

        boolean result1 = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean result3 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

        if (!result1 || !result3) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 112);
        }

        cameraLayout = (RelativeLayout) findViewById(R.id.camphoto);
        // A bitmap left in BitmapHolder becomes the source and hides the camera prompt; otherwise
        // AppState.sourceBitmap keeps its earlier value, which is what the tools check.
        Bitmap b = BitmapHolder.bitmap;
        if (b != null) {
            AppState.sourceBitmap = b;
            cameraLayout.setVisibility(View.GONE);
        }

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Pixel sizes of the default display as reported by getMetrics.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        Log.d("mScreenwidth" + screenWidth, "mScreenheight" + screenHeight);

        getWindowManager().getDefaultDisplay();

        // Example: a 1080 by 1920 portrait screen gives focusX = 540 and focusY = 1920 / 2.4 =
        // 800, a point above the vertical middle.
        focusX = screenWidth / 2.0f;
        focusY = ((float) screenHeight) / 2.4f;
        Log.d("mFocusX:value: " + focusX, "mFocusX: mFocusY " + focusY);


        RelativeLayout seekbarlayout = (RelativeLayout) findViewById(R.id.seekbarlayout);



        effectImage = (ImageView) findViewById(R.id.iv_effect_img);
        // f2 is shown first and is replaced a few lines below by either the stored effect bitmap
        // or f1.
        effectImage.setImageResource(R.drawable.f2);


        adjustButton = (LinearLayout) findViewById(R.id.adjust);
        saveButton = (LinearLayout) findViewById(R.id.save);
        saveToGalleryButton = (LinearLayout) findViewById(R.id.save1);
        closeButton = (LinearLayout) findViewById(R.id.close);
        stickersButton = (LinearLayout) findViewById(R.id.stickers);
        backgroundsButton = (LinearLayout) findViewById(R.id.backgrounds);

        fabMenu = (RelativeLayout) findViewById(R.id.fabmenu);
        toolButton1 = (ImageView) findViewById(R.id.b1);
        toolButton2 = (ImageView) findViewById(R.id.b2);
        toolButton3 = (ImageView) findViewById(R.id.b3);
        toolButton4 = (ImageView) findViewById(R.id.b4);
        fabToggle = (ImageView) findViewById(R.id.b5);
        toolButton6 = (ImageView) findViewById(R.id.b6);
        toolButton7 = (ImageView) findViewById(R.id.b7);
        toolButton8 = (ImageView) findViewById(R.id.b8);



        // An anonymous Listener with no members, so StickerController's listener is not null.
        toolHelper.listener = new StickerController.Listener() {

        };


        backImage = (ImageView) findViewById(R.id.iv_back_img);

        pictureImage = (ImageView) findViewById(R.id.picimg);
        // When AppState.sourceBitmap is null the view shows no photo and the camera prompt stays
        // visible.
        backImage.setImageBitmap(AppState.sourceBitmap);
        pictureImage.setVisibility(View.GONE);

        // An effect bitmap produced earlier is reused; otherwise the f1 drawable is decoded as the
        // default overlay.
        Bitmap bitmap = AppState.effectBitmap;
        if (bitmap != null) {
            effectImage.setImageBitmap(bitmap);
        } else {

            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
            effectImage.setImageBitmap(bitmap2);
        }

        // Listeners are attached only now, because they dereference the views found above.
        toolButton5Click();

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
        int widthPixels = getResources().getDisplayMetrics().widthPixels;

        // The static list is replaced with a new one on each onCreate, so text stickers of an
        // earlier instance are no longer tracked.
        stickerViews = new ArrayList<>();
        stickerViews.clear();

        // Text stickers are added to this parent of effectImage so they are laid out and drawn
        // together with the photo and the effect.
        editorContainer = (ViewGroup) effectImage.getParent();


        int mTheme = 0;

        mTheme = DialogThemes.resolve(this, mTheme);

        int bubbleTheme = 0;

        bubbleTheme = DialogThemes.resolve(this, mTheme);
        Context bubbleThemeContext = new ContextThemeWrapper(this, bubbleTheme);
        LayoutInflater mInflater = (LayoutInflater) bubbleThemeContext.getSystemService("layout_inflater");

        // The layout that the wallpaper, save and save-to-gallery handlers capture through its
        // drawing cache.
        drawingLayout = (RelativeLayout) findViewById(R.id.relAllDraw);

        // imageMatrix centres the scaled intrinsic size on the focus point: with scale 1, a 1000
        // by 800 image and a focus of (540, 800), the translation is (540 - 500, 800 - 400) = (40,
        // 400).
        Drawable d = backImage.getDrawable();
        int intrinsicHeight = d.getIntrinsicHeight();
        imageHeight = intrinsicHeight;

        float imageWidth = d.getIntrinsicWidth();
        float halfScaledHeight = imageHeight * scale / 2.0f;
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(focusX - ((imageWidth * scale) / 2.0f), focusY - halfScaledHeight);
        new ScaleGestureDetector(this, new ScaleListener());
        // The StickerPopup receives each new text sticker from toolButton2's handler, and its
        // callback is an empty ToolCallback.
        overlayManager = new StickerPopup(this);
        overlayManager.callback = new ToolCallback();


        Typeface face = Typeface.createFromAsset(getAssets(),
                "fonts/ABeeZee-Italic.ttf");
   seekbarlayout = (RelativeLayout) findViewById(R.id.seekbarlayout);

        // Shrinks the view to 90% around its centre in 150 ms; three reverse repeats make four
        // runs, 600 ms in all, ending back at full size.
        zoomAnimation =
                new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomAnimation.setDuration(150);
        zoomAnimation.setInterpolator(new LinearInterpolator());
        zoomAnimation.setRepeatCount(3);
        zoomAnimation.setRepeatMode(Animation.REVERSE);

    }

    /**
     * Multiplies scale by each gesture step's factor and clamps the result to 0.1 to 10. At scale
     * 8 a factor of 1.5 gives 12, which is stored as 10; at 0.2 a factor of 0.25 gives 0.05, which
     * is stored as 0.1. Returning true marks the step as handled, so the detector's next factor is
     * measured from this step.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = scale;
            scale = detector.getScaleFactor() * mScaleFactor;
            scale = Math.max(0.1f, Math.min(scale, 10.0f));
            return true;
        }
    }

    /**
     * Does nothing; every button of the screen has its own listener.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Returns false, so every touch passed here is left unconsumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
