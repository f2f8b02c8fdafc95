/*
 * Runs the cutout editing screen: it binds the tool bar, option panels and seek bars, then one
 * second after creation shows a progress dialog while an ImportImageTask runs on a worker thread
 * with this activity and that dialog. Tool buttons go through onClick, which sets the EraserView
 * mode and calls selectTool to highlight the button and show the matching panel; the zoom tool
 * hands touches to a ZoomTouchListener on mainLayout instead of the editor. Saving takes the
 * editor's bitmap, scales it with a margin, crops the margin off, fits it to canvasWidth ×
 * canvasHeight and combines it with originalBitmap. The result goes to the screen named by the
 * openFrom extra. Several fields are public static, so they outlive one instance; onCreate resets
 * backgroundIndex and onDestroy recycles cachedBitmap.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.PeldaTro.PoliceDress.EditorForWomen.activities.ArtActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.BgChangeActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.DripActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.Motion;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.NeonActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.WingActivity;

import editorui.BaseActivity;
import helpers.BitmapUtils;
import helpers.BrushOffsetSeekBarListener;
import helpers.BrushSizeSeekBarListener;
import helpers.ExtractOffsetSeekBarListener;
import helpers.ImportDismissListener;
import helpers.ImportImageTask;
import helpers.OffsetSeekBarListener;
import helpers.ThresholdSeekBarListener;
import shared.BitmapHolder;

public class StickerEraseActivity extends BaseActivity implements View.OnClickListener{

    public static  BitmapShader shader;
    /**
     * Position in the six-step background cycle run by the background button, from 1 to 6;
     * onCreate sets it back to 1 because a static value keeps the last screen's choice.
     */
    public static int backgroundIndex = 1;
    public ImageView undoImage;
    public ImageView redoImage;
    public LinearLayout backButton;
    public LinearLayout saveButton;
    /**
     * Not assigned in this class, and null until something sets it; onClick refuses every button
     * except back while it is null.
     */
    public EraserView editor;
    public RelativeLayout autoLayout;
    public RelativeLayout eraserLayout;
    public RelativeLayout restoreLayout;
    public RelativeLayout extractLayout;
    public RelativeLayout zoomLayout;
    public RelativeLayout insideCutLayout;
    public RelativeLayout outsideCutLayout;
    public LinearLayout autoPanel;
    public LinearLayout eraserPanel;
    public LinearLayout lassoLayout;
    public RelativeLayout seekBarLayout;
    public RelativeLayout backgroundLayout;
    public SeekBar brushSizeSeekBar;
    public TextView brushSizeText;

    public ImageView previewImage;
    public ImageView backgroundCover;

    public RelativeLayout mainLayout;
    public SeekBar brushOffsetSeekBar;
    public TextView brushOffsetText;
    public SeekBar offsetSeekBar;
    public TextView offsetText;
    public SeekBar extractOffsetSeekBar;
    public TextView extractOffsetText;
    public SeekBar thresholdSeekBar;
    /**
     * Starts true, and onCreate sets it to false before it posts the delayed import.
     */
    public boolean isReady = true;
    /**
     * Set to false when the delayed import starts.
     */
    public boolean isImporting = false;
    /**
     * Static, so it outlives the activity; onDestroy recycles it and clears it so no later code
     * draws a recycled bitmap.
     */
    public static Bitmap cachedBitmap;
    public String openFrom;
    /**
     * Holds each step of the save pipeline in turn; after an OutOfMemoryError it keeps whichever
     * step last succeeded.
     */
    public static Bitmap finalBitmap;
    /**
     * canvasWidth and canvasHeight are the output size of the saved cutout; the save pipeline
     * scales to exactly this size and sizes its margin around it.
     */
    public static int canvasWidth;
    public static int canvasHeight;
    /**
     * The base image that combineBitmaps merges with the edited cutout on save.
     */
    public Bitmap originalBitmap;
    public int screenWidth;
    /**
     * Set in onCreate to the display height less 120 dp, and passed with screenWidth to
     * loadBackground for every background image.
     */
    public int screenHeight;
    /** The import posted in onCreate; onDestroy takes it back if the screen goes before it runs. */
    public Runnable delayedImport;


    /**
     * Marks one tool as active: its button gets mcolor1 and the other five tool buttons get
     * mcolor. It shows the eraser panel, the auto panel, the lasso panel or none, and moves that
     * panel's seek bar to the editor's current offset. The checks are separate ifs on distinct
     * ids, so at most one branch runs. An id with no branch, the background button included,
     * changes nothing. onClick sets the background button's color itself.
     */
    @SuppressLint("WrongConstant")
    public final void selectTool(int id) {
        if (id == R.id.relativeLayoutEraser) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The seek bar shows offset + 150, so an offset of 0 puts the bar at 150 and an offset
            // of −20 puts it at 130; eraser and restore both use brushOffsetSeekBar.
            this.brushOffsetSeekBar.setProgress(this.editor.getOffset() + 150);
            // Eraser and restore share the eraser panel.
            this.eraserPanel.setVisibility(View.VISIBLE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutAuto) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The auto tool keeps its own offset bar, offsetSeekBar, set with the same +150 shift.
            this.offsetSeekBar.setProgress(this.editor.getOffset() + 150);
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.VISIBLE);
            this.lassoLayout.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutExtract) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            // The extract tool shows the lasso panel and syncs extractOffsetSeekBar with the same
            // +150 shift.
            this.extractOffsetSeekBar.setProgress(this.editor.getOffset() + 150);
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoLayout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.relativeLayoutRestore) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            this.brushOffsetSeekBar.setProgress(this.editor.getOffset() + 150);
            this.eraserPanel.setVisibility(View.VISIBLE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoLayout.setVisibility(View.GONE);
        }
        // Zoom hides all three panels and moves no seek bar, because it has no brush settings.
        if (id == R.id.relativeLayoutZoom) {
            findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
            findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor1));
            findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor));
            this.eraserPanel.setVisibility(View.GONE);
            this.autoPanel.setVisibility(View.GONE);
            this.lassoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks before leaving instead of calling super, so the back key alone never closes the screen.
     * Yes calls finish() without setting a result, so a caller waiting for one gets
     * RESULT_CANCELED. No cancels the dialog and the screen stays open.
     */
    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("Do you want to exit this page?");
        textView.setGravity(Gravity.CENTER);
        // A transparent window background lets the exit1 layout's own shape show, without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView yes = dialog.findViewById(R.id.button);
        TextView no = dialog.findViewById(R.id.button1);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        no.setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }

    /**
     * Click handler that cancels the dialog it was built with. Because the class is static, it
     * holds only that dialog and no reference to the activity.
     */
    public static final class CancelDialogListener implements View.OnClickListener{

        public final Dialog dialog;
        public CancelDialogListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    }

    /**
     * Handles every button on the screen by view id.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // Until the editor exists, only the back button passes; any other click falls through to
        // the import warning toast.
        if (this.editor != null || view.getId() == R.id.btn_back) {

            switch (view.getId()) {

                case R.id.imageViewUndo:

                    // Undo shows a modal progress dialog, and a worker thread posts editor.undo()
                    // to the UI thread because the view must be changed there. The thread then
                    // sleeps 500 ms, so the dialog stays up at least half a second.
                    final ProgressDialog pg = ProgressDialog.show(this, "", getString(com.PeldaTro.PoliceDress.EditorForWomen.R.string.undoing) + "...", true);
                    pg.setCancelable(false);
                    new Thread(new Runnable() {
                        public final void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    public final void run() {
                                        editor.undo();
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            // Runs after the try/catch, so the dialog closes even if the sleep is
                            // interrupted.
                            pg.dismiss();
                        }
                    }).start();
                    return;
                case R.id.btn_back:
                    onBackPressed();
                    return;
                case R.id.imageViewRedo:

                    // Redo follows the same steps as undo: a modal dialog, editor.redo() posted to
                    // the UI thread, a 500 ms sleep, then dismiss.
                    final ProgressDialog pg1 = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                    pg1.setCancelable(false);
                    new Thread(new Runnable() {
                        public final void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    public final void run() {
                                        editor.redo();
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                            pg1.dismiss();
                        }
                    }).start();
                    return;
                // Inside cut and outside cut only flip the editor's flag and stop any animation on
                // both buttons; neither changes the mode or the panel.
                case R.id.inside_cut_lay:
                    this.editor.setInsideCut(true);
                    this.insideCutLayout.clearAnimation();
                    this.outsideCutLayout.clearAnimation();
                    return;
                case R.id.outside_cut_lay:
                    this.editor.setInsideCut(false);
                    this.insideCutLayout.clearAnimation();
                    this.outsideCutLayout.clearAnimation();
                    return;
                // Every drawing tool does the same four steps: select the tool, let the editor
                // take touches, remove the zoom listener from mainLayout, and set a mode. Here the
                // mode is 2; eraser uses 1, extract 3 and restore 4. invalidate() redraws the
                // editor in the new mode.
                case R.id.relativeLayoutAuto:
                    selectTool(R.id.relativeLayoutAuto);
                    this.editor.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editor.setMODE(2);
                    this.editor.invalidate();
                    return;
                // Cycles the backdrop behind the cutout. Index 1 shows tbg1 and moves to 2, and so
                // on until index 5 shows tbg5 and moves to 6. Index 6 shows tbg and goes back to
                // 1. onCreate shows tbg2 at index 1, so the first tap switches to tbg1.
                case R.id.relativeLayoutBackground:
                    findViewById(R.id.relativeLayoutEraser).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutAuto).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutExtract).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutRestore).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutZoom).setBackgroundColor(getResources().getColor(R.color.mcolor));
                    findViewById(R.id.relativeLayoutBackground).setBackgroundColor(getResources().getColor(R.color.mcolor1));
                    if (StickerEraseActivity.backgroundIndex == 1) {
                        StickerEraseActivity.backgroundIndex = 2;
                        // Clearing the view first means it no longer holds the old bitmap while
                        // the next one is decoded, because the argument on the following line is
                        // only evaluated after this call returns.
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(null);
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg1, screenWidth, screenHeight));
                        // The same drawable is also passed to loadPattern, so each step updates
                        // both the image view and that helper.
                        BitmapUtils.loadPattern(this, R.drawable.tbg1);
                    } else if (StickerEraseActivity.backgroundIndex == 2) {
                        StickerEraseActivity.backgroundIndex = 3;
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(null);
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg2, screenWidth, screenHeight));
                        BitmapUtils.loadPattern(this, R.drawable.tbg2);
                    } else if (StickerEraseActivity.backgroundIndex == 3) {
                        StickerEraseActivity.backgroundIndex = 4;
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(null);
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg3, screenWidth, screenHeight));
                        BitmapUtils.loadPattern(this, R.drawable.tbg3);
                    } else if (StickerEraseActivity.backgroundIndex == 4) {
                        StickerEraseActivity.backgroundIndex = 5;
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(null);
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg4, screenWidth, screenHeight));
                        BitmapUtils.loadPattern(this, R.drawable.tbg4);
                    } else if (StickerEraseActivity.backgroundIndex == 5) {
                        StickerEraseActivity.backgroundIndex = 6;
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(null);
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg5, screenWidth, screenHeight));
                        BitmapUtils.loadPattern(this, R.drawable.tbg5);
                    } else if (StickerEraseActivity.backgroundIndex == 6) {
                        StickerEraseActivity.backgroundIndex = 1;
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(null);
                        StickerEraseActivity.this.backgroundCover.setImageBitmap(BitmapUtils.loadBackground(this, R.drawable.tbg, screenWidth, screenHeight));
                        BitmapUtils.loadPattern(this, R.drawable.tbg);
                    }
                    return;
                case R.id.relativeLayoutEraser:
                    selectTool(R.id.relativeLayoutEraser);
                    this.editor.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editor.setMODE(1);
                    this.editor.invalidate();
                    return;
                case R.id.relativeLayoutExtract:
                    selectTool(R.id.relativeLayoutExtract);
                    this.editor.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editor.setMODE(3);
                    this.editor.invalidate();
                    return;
                case R.id.relativeLayoutRestore:
                    selectTool(R.id.relativeLayoutRestore);
                    this.editor.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editor.setMODE(4);
                    this.editor.invalidate();
                    return;
                // Zoom is the only tool that turns off the editor's touch handling and gives
                // gestures to mainLayout. The other tools undo this by clearing mainLayout's
                // listener.
                case R.id.relativeLayoutZoom:
                    this.editor.setTouchEnabled(false);
                    this.mainLayout.setOnTouchListener(new ZoomTouchListener());
                    selectTool(R.id.relativeLayoutZoom);
                    this.editor.setMODE(0);
                    this.editor.invalidate();
                    return;

                // A null result from the editor finishes the screen without a result, as back
                // would.
                case R.id.save_image_btn:
                    finalBitmap = this.editor.getFinalBitmap();
                    if (finalBitmap != null) {
                        try {
                            // A margin of 42 dp, in pixels, is put around the canvas and then
                            // cropped off.
                            int bias = BitmapUtils.dpToPx(this, 42.0f);

                            // Example: if bias is 84 and the canvas is 600 × 800, the bitmap is
                            // resized to 768 × 968. The crop then starts at (84, 84) and takes 600
                            // × 800. The final scale makes the output exactly canvasWidth ×
                            // canvasHeight, whatever size resizeBitmap actually returned.
                            finalBitmap = BitmapUtils.resizeBitmap(finalBitmap, canvasWidth + bias + bias, canvasHeight + bias + bias);
                            finalBitmap = Bitmap.createBitmap(finalBitmap, bias, bias, finalBitmap.getWidth() - (bias + bias), finalBitmap.getHeight() - (bias + bias));
                            finalBitmap = Bitmap.createScaledBitmap(finalBitmap, canvasWidth, canvasHeight, true);
                            // The cropped cutout is merged with originalBitmap, and every caller
                            // below receives this merged bitmap, not the raw editor output.
                            finalBitmap = BitmapUtils.combineBitmaps(originalBitmap, finalBitmap);

                            // The caller is chosen by the openFrom extra, compared without regard
                            // to case. An unknown or missing value leaves the screen open and sets
                            // no result. Each known caller receives the bitmap through its own
                            // static field and RESULT_OK.
                            if (openFrom != null) {
                                if (openFrom.equalsIgnoreCase("openFromNeon")) {
                                    NeonActivity.cutoutBitmap = finalBitmap;
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (openFrom.equalsIgnoreCase("openFromDrip")) {
                                    DripActivity.cutoutBitmap = finalBitmap;
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (openFrom.equalsIgnoreCase("openFromWing")) {
                                    WingActivity.cutoutBitmap = finalBitmap;
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (openFrom.equalsIgnoreCase("openFromBG")) {
                                    BgChangeActivity.cutoutBitmap = finalBitmap;
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (openFrom.equalsIgnoreCase("openFromMotion")) {
                                    Motion.cutoutBitmap = finalBitmap;
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (openFrom.equalsIgnoreCase("openFromART")) {
                                    ArtActivity.cutoutBitmap = finalBitmap;
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (openFrom.equalsIgnoreCase("openFromEdit")) {
                                    if (finalBitmap != null) {
                                        BitmapHolder.bitmap = finalBitmap;
                                    }
                                    // The intent names PhotoEditorActivity but is only the result
                                    // data; setResult returns it to whichever screen started this
                                    // one and does not launch that activity. The bitmap itself
                                    // travels in BitmapHolder, not in the intent.
                                    Intent intent = new Intent(StickerEraseActivity.this, PhotoEditorActivity.class);
                                    intent.putExtra("MESSAGE", "done");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                            return;
                        } catch (OutOfMemoryError e2) {
                            e2.printStackTrace();
                            Toast.makeText(this, "Not enough memory to save the image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        finish();
                        return;
                    }
                // Any other id is ignored.
                default:
                    return;
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the views, makes this activity the click listener for every button, attaches a helper
     * listener to each seek bar, measures the screen, and schedules the image import one second
     * later.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hiding the status bar gives the editing canvas the full display height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);
        // May be null; save then finishes nothing and sets no result.
        this.openFrom = getIntent().getStringExtra("openFrom");
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);

        this.seekBarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSeekBar);

        this.autoLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAuto);
        this.eraserLayout = (RelativeLayout) findViewById(R.id.relativeLayoutEraser);
        this.restoreLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRestore);
        this.extractLayout = (RelativeLayout) findViewById(R.id.relativeLayoutExtract);
        this.zoomLayout = (RelativeLayout) findViewById(R.id.relativeLayoutZoom);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        this.autoPanel = (LinearLayout) findViewById(R.id.linearLayoutAuto);
        this.eraserPanel = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        this.lassoLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        this.insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        this.outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);
        this.undoImage = (ImageView) findViewById(R.id.imageViewUndo);
        this.redoImage = (ImageView) findViewById(R.id.imageViewRedo);

        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.saveButton = (LinearLayout) findViewById(R.id.save_image_btn);

        this.backgroundLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBackground);

        this.backgroundCover = (ImageView) findViewById(R.id.imageViewBackgroundCover);

        this.brushSizeText = (TextView) findViewById(R.id.textViewBrushSize);
        this.brushOffsetText = (TextView) findViewById(R.id.textViewBrushOffset);
        this.offsetText = (TextView) findViewById(R.id.textViewOffset);
        this.extractOffsetText = (TextView) findViewById(R.id.textViewExtractOffset);

        // All buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        this.backButton.setOnClickListener(this);
        this.undoImage.setOnClickListener(this);
        this.redoImage.setOnClickListener(this);
        // Undo and redo start disabled; a disabled view gets no click, so onClick cannot reach the
        // editor through them.
        this.undoImage.setEnabled(false);
        this.redoImage.setEnabled(false);
        this.saveButton.setOnClickListener(this);

        this.backgroundLayout.setOnClickListener(this);

        this.eraserLayout.setOnClickListener(this);
        this.autoLayout.setOnClickListener(this);
        this.extractLayout.setOnClickListener(this);
        this.zoomLayout.setOnClickListener(this);
        this.restoreLayout.setOnClickListener(this);

        this.insideCutLayout.setOnClickListener(this);
        this.outsideCutLayout.setOnClickListener(this);


        this.brushOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
        this.offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        this.extractOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarExtractOffset);

        // Each seek bar helper receives this activity, so the helper can reach its public fields.
        this.brushOffsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetSeekBarListener(this));
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener(this));
        this.extractOffsetSeekBar.setOnSeekBarChangeListener(new ExtractOffsetSeekBarListener(this));

        this.brushSizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this));

        this.thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));

        this.isReady = false;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        this.screenWidth = dm.widthPixels;
        // Example: on a display 2000 px tall, if dpToPx(120) returns 360, then screenHeight is
        // 1640. This space is left for the bars above and below the canvas.
        this.screenHeight = height - BitmapUtils.dpToPx(this, 120.0f);

        StickerEraseActivity.backgroundIndex = 1;
        // The import runs one second later on mainLayout's queue. The runnable is kept in
        // delayedImport so onDestroy can cancel it if the screen closes first.
        mainLayout.postDelayed(delayedImport = new Runnable() {
            @Override
            public void run() {
                if (isReady) {

                    // The first backdrop is tbg2, shown before the import begins, while
                    // backgroundIndex stays 1.
                    backgroundCover.setImageBitmap(BitmapUtils.loadBackground(StickerEraseActivity.this, R.drawable.tbg2, screenWidth, screenHeight));
                    BitmapUtils.loadPattern(StickerEraseActivity.this, R.drawable.tbg2);
                } else {
                    backgroundCover.setImageBitmap(BitmapUtils.loadBackground(StickerEraseActivity.this, R.drawable.tbg2, screenWidth, screenHeight));
                    BitmapUtils.loadPattern(StickerEraseActivity.this, R.drawable.tbg2);
                }

                isImporting = false;
                // The dialog cannot be cancelled by the user. It is given to ImportImageTask, and
                // ImportDismissListener runs when the dialog is dismissed.
                final ProgressDialog pg = ProgressDialog.show(StickerEraseActivity.this, "", getResources().getString(R.string.importing_image), true);
                pg.setCancelable(false);
                new Thread(new ImportImageTask(StickerEraseActivity.this, pg)).start();
                pg.setOnDismissListener(new ImportDismissListener(StickerEraseActivity.this));
            }
        }, 1000);
    }

    /**
     * Cancels the pending import, frees the shared cached bitmap, and closes the editor's loading
     * dialog, in that order, before the activity is torn down.
     */
    @Override
    public final void onDestroy() {
        // Without this, the posted import could run after the activity is destroyed and show a
        // dialog on a dead window.
        mainLayout.removeCallbacks(delayedImport);
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        try {
            // The loading dialog is dismissed only when the activity is destroyed without
            // finishing, such as on a configuration change, so its window does not leak.
            if (!isFinishing()) {
                if (!(this.editor.loadingDialog == null || !this.editor.loadingDialog.isShowing())) {
                    this.editor.loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        // The parent is called last, after this screen's own cleanup.
        super.onDestroy();
    }
}
