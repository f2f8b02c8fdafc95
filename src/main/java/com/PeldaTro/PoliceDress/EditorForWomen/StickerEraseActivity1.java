/*
 * Runs the sticker eraser screen: onCreate binds the toolbar views, seek bars and click handlers,
 * then after one second sets a default background and starts an image import on a worker thread
 * behind a non-cancelable progress dialog. Until editorView is set, onClick blocks every button
 * except back. Tool buttons switch editorView between numbered modes and show the matching option
 * panel through selectTool, while the background button cycles six patterns through the static
 * backgroundIndex. Saving takes editorView's final bitmap, fits it to scaledWidth by scaledHeight,
 * merges it with sourceBitmap into AppState.editBitmap and opens PhotoEditorActivity. onDestroy
 * drops the pending import and frees cachedBitmap.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;
import helpers.BitmapUtils;
import helpers.DialogViews;
import helpers.ProcessImageRunnable;
import helpers.DismissListener;
import helpers.BrushOffsetChangeListener;
import helpers.OffsetChangeListener;
import helpers.ExtractOffsetChangeListener;
import helpers.SizeChangeListener;
import helpers.ThresholdChangeListener;
import helpers.ToolButtons;

/**
 * Acts as its own click listener: onCreate registers this activity on every toolbar button, so
 * onClick dispatches on the clicked view's id.
 */
public class StickerEraseActivity1 extends editorui.BaseActivity implements View.OnClickListener {


    public TextView brushSizeText, brushOffsetText, offsetText, extractOffsetText;

    public ImageView redoImage, undoImage, backgroundCover, backgroundCoverExtra;

    public RelativeLayout seekBarLayout, eraserLayout, autoLayout, restoreLayout, extractLayout, zoomLayout, mainLayout, insideCutLayout, outsideCutLayout, backgroundLayout;

    public LinearLayout backButton, eraserLinearLayout, autoLinearLayout, lassoCutLayout, saveImageButton;

    /**
     * Passed as the first argument to BitmapUtils.combineBitmaps when saving; it is not assigned
     * anywhere in this class.
     */
    public Bitmap sourceBitmap;

    /**
     * Static, so the result of the last save outlives this activity; each step of the save
     * pipeline in onClick reassigns it.
     */
    public static Bitmap savedBitmap;


    /**
     * Static bitmap that onDestroy recycles and clears if present, so nothing may draw it once
     * this activity is destroyed.
     */
    public static Bitmap cachedBitmap;

    /**
     * Display width, and display height minus 120 dp, both computed in onCreate and passed to
     * every BitmapUtils.loadBackground call.
     */
    public int backgroundWidth, backgroundHeight;
    /** The import posted in onCreate; onDestroy takes it back if the screen goes before it runs. */
    public Runnable delayedImport;
    /**
     * backgroundIndex is static and so shared by every instance, which is why onCreate resets it
     * to 1. scaledWidth and scaledHeight give the output size of a saved image and are not
     * assigned in this class.
     */
    public static int backgroundIndex, scaledWidth, scaledHeight;

    public SeekBar brushOffsetSeekBar, thresholdSeekBar, extractOffsetSeekBar, offsetSeekBar, sizeSeekBar;

    /**
     * Not assigned in this class; onClick refuses every button except back while it is null.
     */
    public EraserView editorView;



    /**
     * Starts true, but onCreate sets it to false before posting the import, and the delayed import
     * reads it.
     */
    public boolean imageReady = true;
    /**
     * Cleared by the delayed import just before the import thread starts.
     */
    public boolean busy = false;

    static {
        // Same starting value that onCreate assigns, so the first background click loads tbg1.
        backgroundIndex = 1;
    }


    /**
     * Highlights one tool button and shows its option panel. Each branch nests five
     * ToolButtons.colorAndFindNext calls. The innermost call gets the chosen button with mcolor2.
     * Each outer call gets the view returned by the call inside it, with mcolor1. The last
     * returned view is set to mcolor1 directly, leaving the five other buttons in mcolor1. An id
     * that matches no branch changes nothing.
     */
    @SuppressLint("WrongConstant")
    public final void selectTool(int id) {

        // Tint the chosen tool button and reset the other buttons
        if (id == R.id.relativeLayoutEraser) {


            ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor2, findViewById(R.id.relativeLayoutEraser),
                    R.id.relativeLayoutAuto), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore),
                    R.id.relativeLayoutZoom), R.id.relativeLayoutBackground)
                    .setBackgroundColor(getResources().getColor(R.color.mcolor1));


            // The seek bar shows the offset shifted by 150, so an offset of -150 is progress 0 and
            // an offset of 0 is progress 150; the other offset bars use the same shift.
            brushOffsetSeekBar.setProgress(editorView.getOffset() + 150);

            // Eraser and Restore share the eraser panel and brushOffsetSeekBar, so switching
            // between them keeps the same brush offset display.
            eraserLinearLayout.setVisibility(View.VISIBLE);
            autoLinearLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutAuto) {


            ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor2, findViewById(R.id.relativeLayoutAuto),
                    R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore),
                    R.id.relativeLayoutZoom), R.id.relativeLayoutBackground)
                    .setBackgroundColor(getResources().getColor(R.color.mcolor1));


            // Auto shows its own panel and syncs offsetSeekBar with the same +150 shift.
            offsetSeekBar.setProgress(editorView.getOffset() + 150);


            eraserLinearLayout.setVisibility(View.GONE);
            autoLinearLayout.setVisibility(View.VISIBLE);
            lassoCutLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutExtract) {


            ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor2, findViewById(R.id.relativeLayoutExtract),
                    R.id.relativeLayoutEraser), R.id.relativeLayoutAuto), R.id.relativeLayoutRestore),
                    R.id.relativeLayoutZoom), R.id.relativeLayoutBackground)
                    .setBackgroundColor(getResources().getColor(R.color.mcolor1));


            // Extract shows the lasso cut panel and syncs extractOffsetSeekBar.
            extractOffsetSeekBar.setProgress(editorView.getOffset() + 150);

            eraserLinearLayout.setVisibility(View.GONE);
            autoLinearLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.relativeLayoutRestore) {


            ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor2, findViewById(R.id.relativeLayoutRestore),
                    R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutAuto),
                    R.id.relativeLayoutZoom), R.id.relativeLayoutBackground)
                    .setBackgroundColor(getResources().getColor(R.color.mcolor1));


            brushOffsetSeekBar.setProgress(editorView.getOffset() + 150);

            eraserLinearLayout.setVisibility(View.VISIBLE);
            autoLinearLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }
        // Zoom updates no seek bar and hides all three option panels.
        if (id == R.id.relativeLayoutZoom) {


            ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                    ToolButtons.colorAndFindNext(this, R.color.mcolor2, findViewById(R.id.relativeLayoutZoom),
                    R.id.relativeLayoutEraser), R.id.relativeLayoutExtract), R.id.relativeLayoutRestore),
                    R.id.relativeLayoutAuto), R.id.relativeLayoutBackground)
                    .setBackgroundColor(getResources().getColor(R.color.mcolor1));

            eraserLinearLayout.setVisibility(View.GONE);
            autoLinearLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog; only the yes button leaves the
     * screen.
     */
    @Override
    public final void onBackPressed() {

        final Dialog alertDialog = new Dialog(this);

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.exit1);



        // The nested DialogViews calls receive the dialog, the message text, centre gravity and a
        // transparent colour, and the view they return for R.id.button serves as the yes button.
        TextView btnYes = (TextView) DialogViews.setBackgroundAndFind(Color.TRANSPARENT,
                DialogViews.setTextAndGetWindow((TextView) alertDialog.findViewById(R.id.textView),
                "Do you want to exit this page?", Gravity.CENTER, alertDialog), alertDialog, R.id.button);
        TextView btnNo = (TextView) alertDialog.findViewById(R.id.button1);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // The no button only cancels the dialog, keeping the user on this screen.
        btnNo.setOnClickListener(new CancelDialogListener(alertDialog));
        alertDialog.show();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Back stays usable before an image is loaded; every other button shows the import warning
        // and returns, which keeps the editorView calls below from running on null.
        if (this.editorView == null && v.getId() != R.id.btn_back) {
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();

                break;

            case R.id.imageViewRedo:

                // Non-cancelable, so the user cannot interact while the redo runs.
                final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);

                dialog.setCancelable(false);


                // The worker thread posts redo to the UI thread, then sleeps 500 ms before
                // dismissing, so the dialog stays up about half a second; the sleep does not wait
                // for the posted redo itself.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    editorView.redo();


                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }).start();
                break;
            case R.id.imageViewUndo:

                // Same pattern as redo: undo runs on the UI thread, and the worker dismisses the
                // dialog after a 500 ms sleep.
                final ProgressDialog dialog2 = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);

                dialog2.setCancelable(false);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    editorView.undo();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog2.dismiss();
                    }
                }).start();
                break;

            case R.id.inside_cut_lay:
                // Sets which side of the lasso outline is cut and stops any animation on both
                // choice buttons.
                editorView.setInsideCut(true);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                break;
            case R.id.outside_cut_lay:
                editorView.setInsideCut(false);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();
                break;
            // Each drawing tool highlights its button, gives touches back to editorView, removes
            // the zoom listener from mainLayout and sets a mode number: Eraser 1, Auto 2, Extract
            // 3, Restore 4, Zoom 0. The invalidate call then redraws the view.
            case R.id.relativeLayoutAuto:
                selectTool(R.id.relativeLayoutAuto);
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(2);
                editorView.invalidate();
                break;
            case R.id.relativeLayoutBackground:


                // Unlike selectTool, this chain ends with every button in mcolor1, including this
                // one, so no tool stays highlighted.
                ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                        ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                        ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                        ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                        ToolButtons.colorAndFindNext(this, R.color.mcolor1,
                        findViewById(R.id.relativeLayoutBackground), R.id.relativeLayoutAuto),
                        R.id.relativeLayoutEraser), R.id.relativeLayoutExtract),
                        R.id.relativeLayoutRestore), R.id.relativeLayoutZoom)
                        .setBackgroundColor(getResources().getColor(R.color.mcolor1));

                // Cycles backgroundIndex from 1 to 6 and back, and the drawable loaded is one
                // behind the new index. For example, a click at index 1 loads tbg1 and sets 2, and
                // a click at 6 loads tbg and wraps to 1. Each load clears the view's image first,
                // then decodes the new one at backgroundWidth by backgroundHeight and passes the
                // same drawable to loadPattern.
                if (backgroundIndex == 1) {


                    backgroundIndex = 2;
                    this.backgroundCover.setImageBitmap(null);

                    this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg1, backgroundWidth, backgroundHeight));
                    BitmapUtils.loadPattern(this, R.drawable.tbg1);

                } else if (backgroundIndex == 2) {

                    backgroundIndex = 3;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg2, backgroundWidth, backgroundHeight));
                    BitmapUtils.loadPattern(this, R.drawable.tbg2);

                } else if (backgroundIndex == 3) {

                    backgroundIndex = 4;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg3, backgroundWidth, backgroundHeight));
                    BitmapUtils.loadPattern(this, R.drawable.tbg3);

                } else if (backgroundIndex == 4) {

                    backgroundIndex = 5;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg4, backgroundWidth, backgroundHeight));
                    BitmapUtils.loadPattern(this, R.drawable.tbg4);

                } else if (backgroundIndex == 5) {

                    backgroundIndex = 6;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg5, backgroundWidth, backgroundHeight));
                    BitmapUtils.loadPattern(this, R.drawable.tbg5);

                } else if (backgroundIndex == 6) {

                    backgroundIndex = 1;
                    this.backgroundCover.setImageBitmap(null);
                    this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg, backgroundWidth, backgroundHeight));
                    BitmapUtils.loadPattern(this, R.drawable.tbg);

                }

                break;
            case R.id.relativeLayoutEraser:
                selectTool(R.id.relativeLayoutEraser);
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(1);
                editorView.invalidate();
                break;
            case R.id.relativeLayoutExtract:
                selectTool(R.id.relativeLayoutExtract);
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(3);
                editorView.invalidate();
                break;
            case R.id.relativeLayoutRestore:
                selectTool(R.id.relativeLayoutRestore);
                editorView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(4);
                editorView.invalidate();
                break;
            case R.id.relativeLayoutZoom:
                // Zoom disables editorView touches and hands gestures to a ZoomTouchListener on
                // mainLayout; the drawing tools undo both.
                editorView.setTouchEnabled(false);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                selectTool(R.id.relativeLayoutZoom);
                editorView.setMODE(0);
                editorView.invalidate();
                break;

            case R.id.save_image_btn:


                // A null final bitmap leaves nothing to save, so the else branch just finishes
                // without opening the editor.
                savedBitmap = this.editorView.getFinalBitmap();

                if (savedBitmap != null) {
                    // Pads, crops and rescales to scaledWidth by scaledHeight. Example: with
                    // scaledWidth 500 and dpToPx giving 84 px, the bitmap is resized to 668 wide,
                    // 84 px is cut from each side to leave 500, and the final scale targets 500.
                    try {

                        // Calculate the padding size in pixels
                        int paddingPixels = BitmapUtils.dpToPx(this, 42);

                        // Scale the bitmap to include the extra padding
                        savedBitmap = BitmapUtils.resizeBitmap(savedBitmap,
                                scaledWidth + 2 * paddingPixels, scaledHeight + 2 * paddingPixels);

                        // Crop the padding away again
                        savedBitmap = Bitmap.createBitmap(savedBitmap, paddingPixels, paddingPixels,
                                savedBitmap.getWidth() - (2 * paddingPixels),
                                savedBitmap.getHeight() - (2 * paddingPixels));

                        // Scale the result to the target size
                        savedBitmap = Bitmap.createScaledBitmap(savedBitmap, scaledWidth, scaledHeight, true);


                        // The cut-out is merged with sourceBitmap and stored in
                        // AppState.editBitmap before PhotoEditorActivity is started, and then this
                        // activity finishes.
                        savedBitmap = BitmapUtils.combineBitmaps(sourceBitmap, savedBitmap);
                        AppState.editBitmap = savedBitmap;

                        Intent intent = new Intent(getApplicationContext(), PhotoEditorActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (OutOfMemoryError error) {
                        // Running out of memory during any resize or merge leaves the user on this
                        // screen with a toast instead of ending the app.
                        error.printStackTrace();
                        Toast.makeText(this, "Not enough memory to save the image", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    finish();
                }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these calls come before it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);


        getIntent().getStringExtra("openFrom");


        AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_scale_anim);

        seekBarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSeekBar);

        autoLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAuto);

        eraserLayout = (RelativeLayout) findViewById(R.id.relativeLayoutEraser);
        restoreLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRestore);
        extractLayout = (RelativeLayout) findViewById(R.id.relativeLayoutExtract);
        zoomLayout = (RelativeLayout) findViewById(R.id.relativeLayoutZoom);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);

        autoLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutAuto);
        eraserLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutEraser);

        lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);

        insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);

        undoImage = (ImageView) findViewById(R.id.imageViewUndo);
        redoImage = (ImageView) findViewById(R.id.imageViewRedo);


        backButton = (LinearLayout) findViewById(R.id.btn_back);
        saveImageButton = (LinearLayout) findViewById(R.id.save_image_btn);

        backgroundLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBackground);
        backgroundCover = (ImageView) findViewById(R.id.imageViewBackgroundCover);


        brushSizeText = (TextView) findViewById(R.id.textViewBrushSize);
        brushOffsetText = (TextView) findViewById(R.id.textViewBrushOffset);
        offsetText = (TextView) findViewById(R.id.textViewOffset);
        extractOffsetText = (TextView) findViewById(R.id.textViewExtractOffset);

        this.backButton.setOnClickListener(this);
        this.undoImage.setOnClickListener(this);
        this.redoImage.setOnClickListener(this);
        // Undo and redo start disabled; nothing in this class enables them.
        undoImage.setEnabled(false);
        redoImage.setEnabled(false);

        this.saveImageButton.setOnClickListener(this);
        this.backgroundLayout.setOnClickListener(this);
        this.eraserLayout.setOnClickListener(this);
        this.autoLayout.setOnClickListener(this);

        this.extractLayout.setOnClickListener(this);
        this.zoomLayout.setOnClickListener(this);

        this.restoreLayout.setOnClickListener(this);

        this.insideCutLayout.setOnClickListener(this);
        this.outsideCutLayout.setOnClickListener(this);

        brushOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
        offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        extractOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarExtractOffset);

        // Each seek bar listener, here and for size and threshold below, is constructed with this
        // activity.
        this.brushOffsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetChangeListener(this));
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetChangeListener(this));
        this.extractOffsetSeekBar.setOnSeekBarChangeListener(new ExtractOffsetChangeListener(this));

        this.sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        this.sizeSeekBar.setOnSeekBarChangeListener(new SizeChangeListener(this));

        this.thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdChangeListener(this));


        // Marks the image as not ready before the import is scheduled.
        imageReady = false;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // 120 dp is taken off the display height to leave room for the toolbars.
        int displayHeight = metrics.heightPixels;

        backgroundWidth = metrics.widthPixels;
        // Example: on a 1920 px tall display where 120 dp converts to 360 px, the background
        // height is 1560 px.
        backgroundHeight = displayHeight - BitmapUtils.dpToPx(this, 120);
        // Resets the shared index so each new screen starts the background cycle at 1, even if a
        // previous instance moved it.
        backgroundIndex = 1;


        // Posted on mainLayout with a 1000 ms delay. Both branches set tbg2 as the starting
        // background, while the click cycle still starts from index 1.
        mainLayout.postDelayed(delayedImport = new Runnable() {
            @Override
            public void run() {
                if (imageReady) {

                    StickerEraseActivity1.this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(StickerEraseActivity1.this, R.drawable.tbg2, backgroundWidth, backgroundHeight));
                    BitmapUtils.loadPattern(StickerEraseActivity1.this, R.drawable.tbg2);

                } else {

                    StickerEraseActivity1.this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(StickerEraseActivity1.this, R.drawable.tbg2, backgroundWidth, backgroundHeight));
                    BitmapUtils.loadPattern(StickerEraseActivity1.this, R.drawable.tbg2);

                }

                busy = false;

                // The non-cancelable progress dialog is handed to ProcessImageRunnable on a new
                // thread, and a DismissListener built with this activity is attached after the
                // thread starts.
                final ProgressDialog dialog = ProgressDialog.show(StickerEraseActivity1.this, "", getResources().getString(R.string.importing_image), true);
                dialog.setCancelable(false);
                new Thread(new ProcessImageRunnable(StickerEraseActivity1.this, dialog)).start();
                dialog.setOnDismissListener(new DismissListener(StickerEraseActivity1.this));
            }
        }, 1000);


    }

    @Override
    public final void onDestroy() {
        mainLayout.removeCallbacks(delayedImport);
        // cachedBitmap is static, so it is freed here rather than left to the next instance;
        // nulling it after recycling keeps later code from seeing a recycled bitmap.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        try {
            // The loading dialog is dismissed only when the activity is destroyed without
            // finishing, such as on a configuration change. A null editorView lands in the
            // NullPointerException catch, which only logs.
            if (!StickerEraseActivity1.this.isFinishing()) {
                if (this.editorView.loadingDialog != null && this.editorView.loadingDialog.isShowing()) {
                    this.editorView.loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException nullpointerexception) {
            nullpointerexception.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // super.onDestroy is called last, after cleanup, whether or not an exception was caught.
        super.onDestroy();
    }
}
