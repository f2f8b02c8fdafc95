/*
 * Eye-retouching screen that loads the image named by the "imagePath" intent extra into an
 * EditorView and applies one of four effects around both eyes: a tinted lens, an enlarge mask, an
 * outline stroke or a glow fill. At startup EyeDetectTask reads face rectangles and landmarks from
 * static fields of BeautyActivity, keeps the largest face, takes two six-point landmark groups as
 * the eyes, and then on the UI thread builds the bitmaps, rectangles, paths and paints that each
 * effect task reads from the view. Choosing a tool, picking a lens colour or releasing the size
 * slider queues the matching AsyncTask on the serial executor. Each task first repaints baseBitmap
 * onto resultCanvas and then draws its effect, so rerunning an effect replaces its earlier result
 * instead of stacking on it. The save button makes the current output the new baseBitmap, and the
 * final save hands the saved file back to the caller through setResult.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import a3.ImageUtils;
import b3.ItemTouchListener;
import helpers.AdRequestFactory;
import m2.EditorView;
import m2.PathUtils;
import m3.EyeRegionData;
import editorui.BaseActivity;
import q2.ColorAdapter;
import q2.ToolAdapter;

public class EyeEditorActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ToolAdapter.ToolClickListener {
    /**
     * Passed to setResult on the final save, so the caller receives 100 as the result code instead
     * of RESULT_OK.
     */
    public final int resultCode = 100;
    /**
     * Multiplies strength to get the lens paint alpha. With the slider capped at 35 the largest
     * alpha is 175, and the default strength of 23 gives 115, both inside the 0..255 range.
     */
    public final int opacityFactor = 5;
    /**
     * Used three ways: halving lensSize to centre the lens on an eye, doubling strength into the
     * outline width in StrokeTask, and raising the face rectangle's top by half its height.
     */
    public final int divisorFactor = 2;
    /**
     * Maximum of the size slider. Every close and save path sets it again.
     */
    public final int maxSize = 35;
    /**
     * Built with this activity as its ToolClickListener, so taps on the tool grid arrive in
     * onToolSelected.
     */
    public final ToolAdapter toolAdapter = new ToolAdapter(this);
    /**
     * Press-and-hold comparison control handled in onTouch. If it is GONE, the first click or tool
     * pick shows it with the slide-up animation.
     */
    public ImageView beforeAfterView;
    public ImageView saveButton;
    public ImageView saveFinalButton;
    public ImageView closeFinalButton;
    public ImageView closeButton;
    public ConstraintLayout editorLayout;
    public SeekBar sizeSeekBar;
    public LinearLayout bottomLayout;
    public RecyclerView colorRecycler;
    public AdView adView;
    public TextView titleView;
    public RecyclerView toolsRecycler;
    public LinearLayout canvasLayout;
    public Animation slideUpAnimation;
    public EditorView editorView;
    /**
     * Index into ImageUtils.lensColors. It is set from the row position of the colour list, so the
     * adapter and ColorApplyTask must use the same array.
     */
    public int selectedColor = 0;
    /**
     * Slider value shared with every task. A task copies it only when it runs, so dragging the
     * slider changes nothing on screen until a task is queued again.
     */
    public int strength = 23;
    public Bitmap sourceBitmap;
    /**
     * Landmark list taken from BeautyActivity.faceLandmarks and passed unchanged to EyeRegionData.
     */
    public ArrayList regionList = new ArrayList();
    public String filePath;
    /**
     * Current tool, 1 to 4. It stays 0 until a tool is chosen, and while it is 0 slider releases
     * and colour picks start no task.
     */
    public int mode = 0;
    /**
     * Left, top, right and bottom of the largest face rectangle, clamped to the bitmap. It stays
     * all zero when no rectangle has a positive area.
     */
    public int[] regionBounds;
    /**
     * Reference to this activity, passed as the context to ItemTouchListener from inside the
     * anonymous listener.
     */
    public final EyeEditorActivity activity = this;

    @Override
    public void onClick(View view) {
        // Any of the four buttons reveals the comparison control if it is still hidden.
        if (this.beforeAfterView.getVisibility() == View.GONE) {
            this.beforeAfterView.setVisibility(View.VISIBLE);
            this.beforeAfterView.startAnimation(this.slideUpAnimation);
        }
        int id = view.getId();
        int maxSize = this.maxSize;
        // Close leaves the screen only when the tool grid is showing, meaning no effect is open.
        // Otherwise it drops the uncommitted effect by repainting baseBitmap over the display
        // canvas and returns to the grid.
        if (id == R.id.imageViewClose) {
            this.sizeSeekBar.setMax(maxSize);
            if (this.toolsRecycler.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                this.editorLayout.setVisibility(View.VISIBLE);
                EditorView editorView = this.editorView;
                editorView.displayCanvas.drawBitmap(editorView.baseBitmap, 0.0f, 0.0f, (Paint) null);
                this.bottomLayout.setVisibility(View.GONE);
                this.toolsRecycler.setVisibility(View.VISIBLE);
                this.toolsRecycler.startAnimation(this.slideUpAnimation);
            }
        } else if (id == R.id.imageViewCloseFinal) {
            onBackPressed();
        } else if (id == R.id.imageViewSave) {
            this.editorLayout.setVisibility(View.VISIBLE);
            EditorView editorView2 = this.editorView;
            // Commits the effect: the path returned by saveToFile is decoded into baseBitmap.
            // Later tasks start from baseBitmap, so committed effects accumulate while uncommitted
            // ones are replaced.
            editorView2.baseBitmap = BitmapFactory.decodeFile(editorView2.saveToFile());
            this.bottomLayout.setVisibility(View.GONE);
            this.toolsRecycler.setVisibility(View.VISIBLE);
            this.toolsRecycler.startAnimation(this.slideUpAnimation);
            this.sizeSeekBar.setMax(maxSize);
        } else if (id == R.id.imageViewSaveFinal) {
            this.sizeSeekBar.setMax(maxSize);
            // The saved path goes back to the caller twice, as the "filePath" extra and as a file
            // Uri in the intent data.
            this.filePath = this.editorView.saveToFile();
            Intent intent = new Intent();
            intent.putExtra("filePath", this.filePath);
            intent.setData(Uri.fromFile(new File(this.filePath)));
            setResult(this.resultCode, intent);
            finish();
        }
    }

    /**
     * Takes a View so it can act as a click handler. It has the same effect as pressing back.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /** A tool cell: 1 lens colour, 2 enlarge, 3 brighten, 4 dark circles. */
    @Override
    public void onToolSelected(int tool) {
        if (this.beforeAfterView.getVisibility() == View.GONE) {
            this.beforeAfterView.setVisibility(View.VISIBLE);
            this.beforeAfterView.startAnimation(this.slideUpAnimation);
        }
        this.mode = tool;
        // The title follows the tool number; any value other than 1, 2 or 3 shows "DARK CIRCLE".
        this.titleView.setText(tool == 1 ? "COLOR" : tool == 2 ? "ENLARGE" : tool == 3 ? "BRIGHTEN" : "DARK CIRCLE");
        // setProgress also fires onProgressChanged, so strength becomes 15 before the task below
        // is queued. onStopTrackingTouch does not fire for a programmatic change, so no second
        // task is started.
        this.sizeSeekBar.setProgress(15);
        this.editorLayout.setVisibility(View.GONE);
        this.toolsRecycler.setVisibility(View.GONE);
        // The colour strip is shown only for the lens tool, the only effect that reads
        // selectedColor.
        this.colorRecycler.setVisibility(tool == 1 ? View.VISIBLE : View.GONE);
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.startAnimation(this.slideUpAnimation);
        if (tool == 1) {
            // All effect tasks run on SERIAL_EXECUTOR, so their background passes run one after
            // another and never draw into the shared resultCanvas at the same time.
            new ColorApplyTask(this.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        } else if (tool == 2) {
            new MaskDrawTask(this.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        } else if (tool == 3) {
            new StrokeTask(this.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        } else if (tool == 4) {
            new GlowTask(this.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because a window feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_eyes);
        getWindowManager();
        this.adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        this.adView.loadAd(adRequest);
        // If the extra is missing or cannot be decoded, decodeFile yields null.
        // sourceBitmap.getWidth inside the try then throws, and the catch below shows a toast and
        // finishes the activity.
        String path = getIntent().getStringExtra("imagePath");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_tools);
        this.toolsRecycler = recyclerView;
        // Four grid columns, one cell for each tool number handled in onToolSelected.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        this.toolsRecycler.setAdapter(this.toolAdapter);
        this.toolsRecycler.setHasFixedSize(true);
        this.canvasLayout = (LinearLayout) findViewById(R.id.beautyLayout);
        this.titleView = (TextView) findViewById(R.id.textViewTitle);
        this.editorLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        ImageView imageView = (ImageView) findViewById(R.id.beforeAfterEyeLayout);
        this.beforeAfterView = imageView;
        // Touches on the comparison control drive onTouch, which swaps the displayed stage.
        imageView.setOnTouchListener(this);
        this.saveButton = (ImageView) findViewById(R.id.imageViewSave);
        this.saveFinalButton = (ImageView) findViewById(R.id.imageViewSaveFinal);
        this.closeFinalButton = (ImageView) findViewById(R.id.imageViewCloseFinal);
        this.closeButton = (ImageView) findViewById(R.id.imageViewClose);
        this.saveButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.closeFinalButton.setOnClickListener(this);
        this.saveFinalButton.setOnClickListener(this);
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        try {
            this.sourceBitmap = BitmapFactory.decodeFile(path);
            // The canvas container is sized to the bitmap's pixel dimensions.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
            // Centred in its parent. Because the container is sized in raw pixels, the EditorView
            // covers exactly the bitmap.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.canvasLayout.setLayoutParams(layoutParams);
            RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.my_recycler_view);
            this.colorRecycler = recyclerView2;
            recyclerView2.setHasFixedSize(true);
            this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Row positions map directly to indexes in ImageUtils.lensColors, the same array
            // ColorApplyTask reads.
            this.colorRecycler.setAdapter(new ColorAdapter(ImageUtils.lensColors));
            this.colorRecycler.addOnItemTouchListener(new ItemTouchListener(this.activity, new ItemTouchListener.ItemSelectListener() {
                @Override
                public final void onItemSelected(int position) {
                    EyeEditorActivity eyeEditorActivity = EyeEditorActivity.this;
                    eyeEditorActivity.selectedColor = position;
                    // A new colour is applied at once only while the lens tool is open. In other
                    // modes the index is stored and takes effect the next time the lens tool runs.
                    if (eyeEditorActivity.mode == 1) {
                        new ColorApplyTask(eyeEditorActivity.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                    }
                }
            }));
            // The view is created and attached before detection starts, because EyeDetectTask
            // writes all of its results into this view.
            this.editorView = new EditorView(this, this.sourceBitmap);
            this.canvasLayout.addView(this.editorView);
            // Plain execute() uses AsyncTask's default serial executor, the same one the effect
            // tasks use. Detection's background pass therefore finishes before any effect's
            // background pass begins.
            new EyeDetectTask(this.editorView).execute(new Void[0]);
            this.sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
            this.bottomLayout = (LinearLayout) findViewById(R.id.bottmLayout);
            this.sizeSeekBar.setMax(maxSize);
            // Starts at 23 of 35. onToolSelected resets it to 15 each time a tool is chosen.
            this.sizeSeekBar.setProgress(this.strength);
            this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for both user drags and programmatic setProgress calls, so strength
                    // always matches the slider.
                    EyeEditorActivity.this.strength = progress;
                }

                @Override
                public final void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public final void onStopTrackingTouch(SeekBar seekBar) {
                    // re-apply the effect of the current mode with the new strength
                    EyeEditorActivity eyeEditorActivity = EyeEditorActivity.this;
                    // With mode 0, before any tool has been picked, releasing the slider starts
                    // nothing.
                    int mode = eyeEditorActivity.mode;
                    if (mode == 1) {
                        new ColorApplyTask(eyeEditorActivity.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                    } else if (mode == 2) {
                        new MaskDrawTask(eyeEditorActivity.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                    } else if (mode == 3) {
                        new StrokeTask(eyeEditorActivity.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                    } else if (mode == 4) {
                        new GlowTask(eyeEditorActivity.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup, including a null bitmap, shows this toast and ends the
            // activity instead of leaving a half-built screen.
            Toast.makeText(getApplicationContext(), "Image not supported ", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Pressing shows the earlier stage and releasing shows the later one. While an effect is
        // being edited (tools hidden), the stages are committed image versus effect result.
        // Otherwise they are the original source versus the committed image.
        int action = motionEvent.getAction();
        // Only DOWN and UP repaint. MOVE and CANCEL fall through without drawing anything.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                if (this.toolsRecycler.getVisibility() != View.VISIBLE) {
                    EditorView editorView2 = this.editorView;
                    // Releasing while editing shows resultBitmap, the output of the last effect
                    // task.
                    editorView2.displayCanvas.drawBitmap(editorView2.resultBitmap, 0.0f, 0.0f, (Paint) null);
                    this.editorView.invalidate();
                } else {
                    EditorView editorView3 = this.editorView;
                    // Releasing from the tool grid shows the committed baseBitmap again.
                    editorView3.displayCanvas.drawBitmap(editorView3.baseBitmap, 0.0f, 0.0f, (Paint) null);
                    this.editorView.invalidate();
                }
            }
        } else if (this.toolsRecycler.getVisibility() != View.VISIBLE) {
            EditorView editorView4 = this.editorView;
            editorView4.displayCanvas.drawBitmap(editorView4.baseBitmap, 0.0f, 0.0f, (Paint) null);
            this.editorView.invalidate();
        } else {
            EditorView editorView5 = this.editorView;
            // Pressing from the tool grid shows the untouched sourceBitmap, so all committed edits
            // can be compared against the original.
            editorView5.displayCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, (Paint) null);
            editorView5.invalidate();
        }
        // Returning true consumes ACTION_DOWN. Without that the view would not receive the
        // matching ACTION_UP and the original stage would stay on screen.
        return true;
    }

    /**
     * Lens tint task. It recolours the lens mask, lays it over the lens image, clips the lens to
     * each eye outline inside that eye's lens rectangle, and blends both eyes onto resultCanvas
     * with a strength-based alpha and a soft blur.
     */
    public final class ColorApplyTask extends AsyncTask {
        public final EditorView view;

        public ColorApplyTask(EditorView editorView) {
            this.view = editorView;
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            EditorView editorView = this.view;
            // Starting from baseBitmap discards any previous tint before the new one is drawn.
            editorView.resultCanvas.drawBitmap(editorView.baseBitmap, 0.0f, 0.0f, (Paint) null);
            int[] maskPixels = editorView.maskPixels;
            if (maskPixels != null) {
                // tint every non-transparent mask pixel with the selected color
                int color = ImageUtils.lensColors[EyeEditorActivity.this.selectedColor];
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                for (int p = 0; p < maskPixels.length; p++) {
                    if (maskPixels[p] != 0) {
                        maskPixels[p] = Color.argb(Color.alpha(maskPixels[p]), red, green, blue);
                    }
                }
                // Copies the recoloured array back into maskBitmap so the draw below uses the new
                // colour.
                editorView.maskBitmap.setPixels(editorView.maskPixels, 0, editorView.maskBitmap.getWidth(), 0, 0, editorView.maskBitmap.getWidth(), editorView.maskBitmap.getHeight());
                Bitmap bitmap = editorView.lensBitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The canvas wraps lensBitmap itself, so the mask drawn next is painted onto
                    // the shared lens image and not onto a copy.
                    editorView.lensCanvas = new Canvas(editorView.lensBitmap);
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                    Bitmap bitmap2 = editorView.maskBitmap;
                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                        editorView.lensCanvas.drawBitmap(editorView.maskBitmap, 0.0f, 0.0f, (Paint) null);
                        // Every later step is nested inside the checks before it, so the right eye
                        // is processed only if every left-eye bitmap, point list and centre
                        // exists.
                        Bitmap bitmap3 = editorView.leftEyeBitmap;
                        if (bitmap3 != null && !bitmap3.isRecycled()) {
                            Canvas canvas = new Canvas(editorView.leftEyeBitmap);
                            // Copies the base pixels inside leftLensRect into leftEyeBitmap. That
                            // bitmap was created in detection with exactly the rectangle's width
                            // and height, so the copy fills it one to one.
                            canvas.drawBitmap(editorView.baseBitmap, editorView.leftLensRect, new Rect(0, 0, editorView.leftLensRect.width(), editorView.leftLensRect.height()), (Paint) null);
                            ArrayList arrayList = editorView.leftEyePoints;
                            if (arrayList != null && arrayList.size() != 0) {
                                // A local path: the eye paths of the view stay the outline
                                // paths the brighten pass draws with.
                                Path path = ImageUtils.pathFromPoints(arrayList);
                                Rect rect = editorView.leftLensRect;
                                // Moves the outline from image coordinates into the crop's
                                // coordinates, whose origin is the rectangle's top-left corner.
                                path.offset((float) (-rect.left), (float) (-rect.top));
                                // With an inverse fill, the CLEAR draw below erases everything
                                // outside the eye outline and keeps only the pixels inside it.
                                path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                                Paint paint2 = new Paint();
                                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                canvas.drawPath(path, paint2);
                                Paint paint3 = new Paint();
                                // SRC_IN keeps lens pixels only where the crop still has alpha, so
                                // the lens appears only inside the eye outline.
                                paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                Bitmap bitmap4 = editorView.lensBitmap;
                                if (bitmap4 != null && !bitmap4.isRecycled()) {
                                    Point point = editorView.leftEyeCenter;
                                    if (point != null) {
                                        Bitmap bitmap5 = editorView.lensBitmap;
                                        int leftCenterX = point.x;
                                        // Places the lens square centred on the eye, in crop
                                        // coordinates. For example, with lensSize 60, centre
                                        // (200,150) and rectangle corner (170,120), the offset is
                                        // (200-30-170, 150-30-120) = (0,0). The lens rectangle
                                        // always contains that square, so both offsets are zero or
                                        // positive.
                                        int halfLens = editorView.lensSize / EyeEditorActivity.this.divisorFactor;
                                        Rect leftRect = editorView.leftLensRect;
                                        canvas.drawBitmap(bitmap5, (float) ((leftCenterX - halfLens) - leftRect.left), (float) ((point.y - halfLens) - leftRect.top), paint3);
                                        // Clears resultCanvas back to the committed image just
                                        // before the eye crops are pasted on.
                                        editorView.resultCanvas.drawBitmap(editorView.baseBitmap, 0.0f, 0.0f, (Paint) null);
                                        Paint paint4 = new Paint();
                                        // Also copies strength into the view. The alpha is
                                        // strength × 5, so a strength of 15 blends the tinted eye
                                        // at 75 out of 255.
                                        paint4.setAlpha((editorView.strength = EyeEditorActivity.this.strength) * EyeEditorActivity.this.opacityFactor);
                                        // A 2-pixel normal blur softens the edges of the pasted
                                        // crop so it does not show a hard border.
                                        paint4.setMaskFilter(new BlurMaskFilter(2.0f, BlurMaskFilter.Blur.NORMAL));
                                        Bitmap bitmap6 = editorView.leftEyeBitmap;
                                        if (bitmap6 != null && !bitmap6.isRecycled()) {
                                            // Pastes the crop back at leftLensRect's corner, which
                                            // undoes the earlier offset.
                                            editorView.resultCanvas.drawBitmap(editorView.leftEyeBitmap, (float) editorView.leftLensRect.left, (float) editorView.leftLensRect.top, paint4);
                                            Bitmap bitmap7 = editorView.rightEyeBitmap;
                                            if (bitmap7 != null && !bitmap7.isRecycled()) {
                                                // The right eye repeats the same steps and reuses
                                                // the CLEAR, SRC_IN and alpha paints built for the
                                                // left eye.
                                                Canvas canvas2 = new Canvas(editorView.rightEyeBitmap);
                                                canvas2.drawBitmap(editorView.baseBitmap, editorView.rightLensRect, new Rect(0, 0, editorView.rightLensRect.width(), editorView.rightLensRect.height()), (Paint) null);
                                                ArrayList arrayList2 = editorView.rightEyePoints;
                                                if (arrayList2 != null && arrayList2.size() != 0) {
                                                    Path path2 = ImageUtils.pathFromPoints(arrayList2);
                                                    Rect rect3 = editorView.rightLensRect;
                                                    path2.offset((float) (-rect3.left), (float) (-rect3.top));
                                                    path2.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                                                    canvas2.drawPath(path2, paint2);
                                                    Bitmap bitmap8 = editorView.lensBitmap;
                                                    if (bitmap8 != null && !bitmap8.isRecycled()) {
                                                        Point point2 = editorView.rightEyeCenter;
                                                        if (point2 != null) {
                                                            Bitmap bitmap9 = editorView.lensBitmap;
                                                            int rightCenterX = point2.x;
                                                            int rightHalfLens = editorView.lensSize / EyeEditorActivity.this.divisorFactor;
                                                            Rect rightRect = editorView.rightLensRect;
                                                            canvas2.drawBitmap(bitmap9, (float) ((rightCenterX - rightHalfLens) - rightRect.left), (float) ((point2.y - rightHalfLens) - rightRect.top), paint3);
                                                            Bitmap bitmap10 = editorView.rightEyeBitmap;
                                                            if (bitmap10 != null && !bitmap10.isRecycled()) {
                                                                editorView.resultCanvas.drawBitmap(editorView.rightEyeBitmap, (float) editorView.rightLensRect.left, (float) editorView.rightLensRect.top, paint4);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            EditorView editorView = this.view;
            // Runs on the UI thread after the background drawing, so the view's update and
            // invalidate happen off the worker thread.
            editorView.updateResult();
            editorView.invalidate();
        }
    }

    /**
     * Finds the eyes and prepares everything the effects need. The background pass picks the
     * largest face and the two eye point groups. The UI-thread pass builds, each behind its own
     * once-only flag, the lens bitmaps, the mask rectangles, the outline paths and the glow
     * bitmaps.
     */
    public final class EyeDetectTask extends AsyncTask {
        public final EditorView view;

        public EyeDetectTask(EditorView editorView) {
            this.view = editorView;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            EditorView editorView = this.view;
            EyeEditorActivity eyeEditorActivity = EyeEditorActivity.this;
            try {
                // Both inputs come from static fields of BeautyActivity. If faceRects is null,
                // reading its length throws and the catch below handles it.
                eyeEditorActivity.regionList = BeautyActivity.faceLandmarks;
                int[] faceRects = BeautyActivity.faceRects;
                eyeEditorActivity.regionBounds = new int[4];
                // keep the bounds of the rectangle with the largest area
                int largestArea = 0;
                // faceRects holds four ints per face, with indexes 0 and 2 on the x axis and 1 and
                // 3 on the y axis. For [10,20,110,170] the area is (170-20)*(110-10) = 15000. Only
                // a strictly larger area replaces the current choice, so the first of two equal
                // faces wins.
                for (int face = 0; face < faceRects.length / 4; face++) {
                    int base = face * 4;
                    int area = ((faceRects[base + 3] - faceRects[base + 1]) * (faceRects[base + 2] - faceRects[base + 0]));
                    if (area > largestArea) {
                        // Clamping keeps the chosen bounds inside the source bitmap. Coordinates
                        // below 0 become 0 and coordinates past an edge stop at it.
                        eyeEditorActivity.regionBounds[0] = Math.max(0, faceRects[base + 0]);
                        eyeEditorActivity.regionBounds[1] = Math.max(0, faceRects[base + 1]);
                        eyeEditorActivity.regionBounds[2] = Math.min(faceRects[base + 2], eyeEditorActivity.sourceBitmap.getWidth());
                        eyeEditorActivity.regionBounds[3] = Math.min(faceRects[base + 3], eyeEditorActivity.sourceBitmap.getHeight());
                        largestArea = area;
                    }
                }
                editorView.regionData = new EyeRegionData(eyeEditorActivity.regionList, eyeEditorActivity.regionBounds);
                // subList(11,17) and subList(17,23) each copy six points, indexes 11–16 and 17–22.
                // Any later eye step depends on these two lists being filled.
                editorView.leftEyePoints.addAll(editorView.regionData.points.subList(11, 17));
                editorView.rightEyePoints.addAll(editorView.regionData.points.subList(17, 23));
                // faceRect and regionData.bounds are now the same Rect object, so the widening
                // below changes both.
                editorView.faceRect = editorView.regionData.bounds;
                Rect rect = editorView.faceRect;
                // Each edge uses the size left by the edge before it. For a rectangle from
                // (100,100) to (300,300): left becomes 75 (width now 225), top becomes 0 (height
                // now 300), right becomes 328 and bottom becomes 337, each capped by the bitmap
                // size.
                rect.left = Math.max(0, rect.left - (rect.width() / 8));
                Rect rect2 = editorView.faceRect;
                rect2.top = Math.max(0, rect2.top - (rect2.height() / eyeEditorActivity.divisorFactor));
                editorView.faceRect.right = Math.max(0, Math.min(eyeEditorActivity.sourceBitmap.getWidth(), editorView.faceRect.right + (editorView.faceRect.width() / 8)));
                editorView.faceRect.bottom = Math.max(0, Math.min(eyeEditorActivity.sourceBitmap.getHeight(), editorView.faceRect.bottom + (editorView.faceRect.height() / 8)));
            } catch (Exception e) {
                // On any exception an EyeDetectErrorRunnable is posted to the UI thread. The task
                // still returns true, so onPostExecute runs with whatever fields were filled
                // before the failure.
                eyeEditorActivity.runOnUiThread(new EyeDetectErrorRunnable(this));
            }
            return true;
        }

        @Override
        public final void onPostExecute(Object obj) {
            if (((Boolean) obj).booleanValue()) {
                EyeEditorActivity eyeEditorActivity = EyeEditorActivity.this;
                EditorView editorView = eyeEditorActivity.editorView;
                // prepare the lens bitmaps and areas around both eyes
                if (!editorView.lensPrepared) {
                    ArrayList arrayList = editorView.leftEyePoints;
                    if (!(arrayList == null || arrayList.size() == 0)) {
                        ArrayList arrayList2 = editorView.rightEyePoints;
                        if (!(arrayList2 == null || arrayList2.size() == 0)) {
                            editorView.leftEyePath = ImageUtils.pathFromPoints(arrayList);
                            editorView.rightEyePath = ImageUtils.pathFromPoints(arrayList2);
                            editorView.leftEyeBounds = ImageUtils.pathBounds(editorView.leftEyePath, editorView.baseBitmap);
                            editorView.rightEyeBounds = ImageUtils.pathBounds(editorView.rightEyePath, editorView.baseBitmap);
                            if (editorView.lensSizePending) {
                                editorView.lensSizePending = false;
                                // The lens side is 1.5 times the left eye's bounding height, so a
                                // height of 40 gives a 60-pixel lens. Both eyes use this one size,
                                // and it is set only while lensSizePending is true.
                                editorView.lensSize = (int) (((float) editorView.leftEyeBounds.height()) * 1.5f);
                            }
                            // The centre is taken from the bounds only when none is set yet, so a
                            // centre already on the view is kept.
                            if (editorView.leftEyeCenter == null && editorView.leftEyeBounds != null) {
                                editorView.leftEyeCenter = new Point(editorView.leftEyeBounds.centerX(), editorView.leftEyeBounds.centerY());
                            }
                            editorView.leftLensRect = new Rect();
                            // Each edge takes the outer of the eye bounds and the lens square
                            // centred on the eye. The rectangle therefore holds the whole eye and
                            // the whole lens. For example, with centre x 200, lens 60 and bounds
                            // left 180, left becomes min(180,170) = 170.
                            editorView.leftLensRect.left = editorView.leftEyeBounds.left > editorView.leftEyeCenter.x - (editorView.lensSize / 2) ? editorView.leftEyeCenter.x - (editorView.lensSize / 2) : editorView.leftEyeBounds.left;
                            editorView.leftLensRect.top = editorView.leftEyeBounds.top > editorView.leftEyeCenter.y - (editorView.lensSize / 2) ? editorView.leftEyeCenter.y - (editorView.lensSize / 2) : editorView.leftEyeBounds.top;
                            editorView.leftLensRect.right = editorView.leftEyeBounds.right > editorView.leftEyeCenter.x + (editorView.lensSize / 2) ? editorView.leftEyeBounds.right : editorView.leftEyeCenter.x + (editorView.lensSize / 2);
                            editorView.leftLensRect.bottom = editorView.leftEyeBounds.bottom > editorView.leftEyeCenter.y + (editorView.lensSize / 2) ? editorView.leftEyeBounds.bottom : editorView.leftEyeCenter.y + (editorView.lensSize / 2);
                            if (editorView.rightEyeCenter == null && editorView.rightEyeBounds != null) {
                                editorView.rightEyeCenter = new Point(editorView.rightEyeBounds.centerX(), editorView.rightEyeBounds.centerY());
                            }
                            editorView.rightLensRect = new Rect();
                            editorView.rightLensRect.left = editorView.rightEyeBounds.left > editorView.rightEyeCenter.x - (editorView.lensSize / 2) ? editorView.rightEyeCenter.x - (editorView.lensSize / 2) : editorView.rightEyeBounds.left;
                            editorView.rightLensRect.top = editorView.rightEyeBounds.top > editorView.rightEyeCenter.y - (editorView.lensSize / 2) ? editorView.rightEyeCenter.y - (editorView.lensSize / 2) : editorView.rightEyeBounds.top;
                            editorView.rightLensRect.right = editorView.rightEyeBounds.right > editorView.rightEyeCenter.x + (editorView.lensSize / 2) ? editorView.rightEyeBounds.right : editorView.rightEyeCenter.x + (editorView.lensSize / 2);
                            editorView.rightLensRect.bottom = editorView.rightEyeBounds.bottom > editorView.rightEyeCenter.y + (editorView.lensSize / 2) ? editorView.rightEyeBounds.bottom : editorView.rightEyeCenter.y + (editorView.lensSize / 2);
                            // inMutable asks the decoder for bitmaps whose pixels can be written
                            // and drawn onto.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inMutable = true;
                            Bitmap bitmap = editorView.maskBitmap;
                            if (bitmap != null && !bitmap.isRecycled()) {
                                editorView.maskBitmap.recycle();
                            }
                            // The lens mask is scaled to a lensSize square and its pixels are read
                            // into maskPixels, width × height ints, for example 3600 for a
                            // 60-pixel lens. ColorApplyTask recolours this array.
                            editorView.maskBitmap = BitmapFactory.decodeResource(editorView.context.getResources(), R.drawable.eyelensmask, options);
                            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(editorView.maskBitmap, editorView.lensSize, editorView.lensSize, false);
                            editorView.maskBitmap = createScaledBitmap;
                            int width = createScaledBitmap.getWidth();
                            editorView.maskPixels = new int[(editorView.maskBitmap.getHeight() * width)];
                            editorView.maskBitmap.getPixels(editorView.maskPixels, 0, editorView.maskBitmap.getWidth(), 0, 0, editorView.maskBitmap.getWidth(), editorView.maskBitmap.getHeight());
                            if (editorView.lensBitmap != null && !editorView.maskBitmap.isRecycled()) {
                                editorView.lensBitmap.recycle();
                            }
                            // The lens image is scaled to the same square as the mask, so the two
                            // line up pixel for pixel when the mask is drawn at (0,0).
                            editorView.lensBitmap = BitmapFactory.decodeResource(editorView.context.getResources(), R.drawable.eye_lens, options);
                            editorView.lensBitmap = Bitmap.createScaledBitmap(editorView.lensBitmap, editorView.lensSize, editorView.lensSize, false);
                            if (editorView.leftEyeBitmap != null && !editorView.leftEyeBitmap.isRecycled()) {
                                editorView.leftEyeBitmap.recycle();
                            }
                            // The eye crops are sized to the lens rectangles. ARGB_8888 keeps the
                            // alpha channel, which the CLEAR and SRC_IN steps depend on.
                            editorView.leftEyeBitmap = Bitmap.createBitmap(editorView.leftLensRect.width(), editorView.leftLensRect.height(), Bitmap.Config.ARGB_8888);
                            if (editorView.rightEyeBitmap != null && !editorView.rightEyeBitmap.isRecycled()) {
                                editorView.rightEyeBitmap.recycle();
                            }
                            editorView.rightEyeBitmap = Bitmap.createBitmap(editorView.rightLensRect.width(), editorView.rightLensRect.height(), Bitmap.Config.ARGB_8888);
                            editorView.lensPrepared = true;
                        }
                    }
                }
                EditorView editorView2 = eyeEditorActivity.editorView;
                if (!editorView2.maskRectsPrepared) {
                    // Rectangles for the enlarge effect. MaskDrawTask skips an eye whose rectangle
                    // is empty.
                    editorView2.leftMaskRect = ImageUtils.maskRect(editorView2.leftEyePoints, editorView2.regionPoints, editorView2.overlayBitmap);
                    editorView2.rightMaskRect = ImageUtils.maskRect(editorView2.rightEyePoints, editorView2.regionPoints, editorView2.overlayBitmap);
                    editorView2.maskRectsPrepared = true;
                }
                EditorView editorView3 = eyeEditorActivity.editorView;
                // Replaces the leftEyePath used above for the lens bounds with a smoothed path,
                // padded by 5, shifted into its outline rectangle's local coordinates. StrokeTask
                // draws with this path.
                if (!editorView3.outlinePrepared) {
                    editorView3.outlinePrepared = true;
                    // SRC_IN on maskPaint is set in both this block and the glow block, so either
                    // one alone leaves the paint ready.
                    editorView3.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    editorView3.fillPaint.setColor(Color.WHITE);
                    editorView3.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    editorView3.fillPaint.setAntiAlias(true);
                    if (!(editorView3.leftEyePoints == null || editorView3.leftEyePoints.size() == 0)) {
                        editorView3.leftEyePath = ImageUtils.pathFromPoints(PathUtils.smoothPoints(false, editorView3.leftEyePoints));
                        editorView3.leftOutlineRect = ImageUtils.paddedBounds(editorView3.leftEyePath, editorView3.baseBitmap, 5);
                        editorView3.leftEyePath.offset((float) (-editorView3.leftOutlineRect.left), (float) (-editorView3.leftOutlineRect.top));
                        if (!(editorView3.rightEyePoints == null || editorView3.rightEyePoints.size() == 0)) {
                            editorView3.rightEyePath = ImageUtils.pathFromPoints(PathUtils.smoothPoints(false, editorView3.rightEyePoints));
                            editorView3.rightOutlineRect = ImageUtils.paddedBounds(editorView3.rightEyePath, editorView3.baseBitmap, 5);
                            editorView3.rightEyePath.offset((float) (-editorView3.rightOutlineRect.left), (float) (-editorView3.rightOutlineRect.top));
                        }
                    }
                }
                EditorView editorView4 = eyeEditorActivity.editorView;
                // Glow preparation. Each eye gets an outline path and its bounds, and a region
                // bitmap is drawn after fillPaint takes that region's average base colour.
                // fillPaint is shared, so after this block its colour is the right region's
                // average, and StrokeTask and GlowTask both receive that paint.
                if (!editorView4.glowPrepared) {
                    editorView4.glowPrepared = true;
                    editorView4.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    if (!(editorView4.leftEyePoints == null || editorView4.leftEyePoints.size() == 0)) {
                        editorView4.leftGlowPath = ImageUtils.toPath(PathUtils.outlinePoints(editorView4.leftEyePoints));
                        editorView4.leftGlowRect = ImageUtils.pathBounds(editorView4.leftGlowPath, editorView4.baseBitmap);
                        if (!(editorView4.rightEyePoints == null || editorView4.rightEyePoints.size() == 0)) {
                            editorView4.rightGlowPath = ImageUtils.toPath(PathUtils.outlinePoints(editorView4.rightEyePoints));
                            editorView4.rightGlowRect = ImageUtils.pathBounds(editorView4.rightGlowPath, editorView4.baseBitmap);
                            editorView4.fillPaint.setColor(ImageUtils.averageColor(editorView4.baseBitmap, editorView4.leftGlowRect));
                            editorView4.leftGlowBitmap = Bitmap.createBitmap(editorView4.leftGlowRect.width(), editorView4.leftGlowRect.height(), Bitmap.Config.ARGB_8888);
                            ImageUtils.drawRegion(editorView4.workCanvas, editorView4.leftGlowPath, editorView4.leftGlowRect, editorView4.baseBitmap, editorView4.leftGlowBitmap, editorView4.fillPaint);
                            editorView4.fillPaint.setColor(ImageUtils.averageColor(editorView4.baseBitmap, editorView4.rightGlowRect));
                            editorView4.rightGlowBitmap = Bitmap.createBitmap(editorView4.rightGlowRect.width(), editorView4.rightGlowRect.height(), Bitmap.Config.ARGB_8888);
                            ImageUtils.drawRegion(editorView4.workCanvas, editorView4.rightGlowPath, editorView4.rightGlowRect, editorView4.baseBitmap, editorView4.rightGlowBitmap, editorView4.fillPaint);
                            // The paths are shifted to local coordinates only after drawRegion,
                            // which receives them in image coordinates. GlowTask later uses them
                            // in the region bitmaps' own coordinates.
                            editorView4.leftGlowPath.offset((float) (-editorView4.leftGlowRect.left), (float) (-editorView4.leftGlowRect.top));
                            editorView4.rightGlowPath.offset((float) (-editorView4.rightGlowRect.left), (float) (-editorView4.rightGlowRect.top));
                        }
                    }
                }
            }
        }
    }

    /**
     * Enlarge task. From the committed image it draws ImageUtils.drawMask for each eye with a
     * non-empty mask rectangle, passing strength, the eye's points and the shared effect paint.
     */
    public final class MaskDrawTask extends AsyncTask {
        public final EditorView view;

        public MaskDrawTask(EditorView editorView) {
            this.view = editorView;
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            // The strength is copied when the task runs, so a slider release always redraws with
            // the latest value.
            this.view.strength = EyeEditorActivity.this.strength;
            EditorView editorView = this.view;
            editorView.resultCanvas.drawBitmap(editorView.baseBitmap, 0.0f, 0.0f, (Paint) null);
            EditorView editorView2 = this.view;
            // An empty rectangle means no usable area was found for that eye, so that eye is left
            // as in the base image.
            if (!editorView2.leftMaskRect.isEmpty()) {
                ImageUtils.drawMask(editorView2.strength, editorView2.resultBitmap, editorView2.resultCanvas, editorView2.effectPaint, editorView2.leftMaskRect, editorView2.leftEyePoints);
            }
            EditorView editorView3 = this.view;
            if (!editorView3.rightMaskRect.isEmpty()) {
                ImageUtils.drawMask(editorView3.strength, editorView3.resultBitmap, editorView3.resultCanvas, editorView3.effectPaint, editorView3.rightMaskRect, editorView3.rightEyePoints);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            EditorView editorView = this.view;
            editorView.updateResult();
            editorView.invalidate();
        }
    }

    /**
     * Brighten task. It draws each eye's smoothed outline through ImageUtils.drawOutline, using
     * the work canvas, the shared fill and mask paints, and a size tied to the strength.
     */
    public final class StrokeTask extends AsyncTask {
        public final EditorView view;

        public StrokeTask(EditorView editorView) {
            this.view = editorView;
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            this.view.strength = EyeEditorActivity.this.strength;
            EditorView editorView = this.view;
            editorView.resultCanvas.drawBitmap(editorView.baseBitmap, 0.0f, 0.0f, (Paint) null);
            EditorView editorView2 = this.view;
            int i = EyeEditorActivity.this.divisorFactor;
            if (editorView2.leftEyePath != null) {
                Canvas canvas = editorView2.resultCanvas;
                Canvas canvas2 = editorView2.workCanvas;
                Bitmap bitmap = editorView2.baseBitmap;
                Path path = editorView2.leftEyePath;
                Rect rect = editorView2.leftOutlineRect;
                Paint paint = editorView2.fillPaint;
                Paint paint2 = editorView2.maskPaint;
                // The last argument is twice the strength, so a strength of 15 passes 30.
                ImageUtils.drawOutline(canvas, canvas2, bitmap, path, rect, paint, paint2, editorView2.effectPaint, i * editorView2.strength);
            }
            EditorView editorView3 = this.view;
            int i2 = EyeEditorActivity.this.divisorFactor;
            // Each eye is checked on its own, so a missing right path still lets the left eye be
            // drawn.
            if (editorView3.rightEyePath != null) {
                Canvas canvas3 = editorView3.resultCanvas;
                Canvas canvas4 = editorView3.workCanvas;
                Bitmap bitmap2 = editorView3.baseBitmap;
                Path path2 = editorView3.rightEyePath;
                Rect rect2 = editorView3.rightOutlineRect;
                Paint paint3 = editorView3.fillPaint;
                Paint paint4 = editorView3.maskPaint;
                ImageUtils.drawOutline(canvas3, canvas4, bitmap2, path2, rect2, paint3, paint4, editorView3.effectPaint, i2 * editorView3.strength);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            EditorView editorView = this.view;
            editorView.updateResult();
            editorView.invalidate();
        }
    }

    /**
     * Dark-circle task. It builds a glow bitmap for each eye from the region bitmaps prepared
     * during detection and pastes it at its region's corner on resultCanvas.
     */
    public final class GlowTask extends AsyncTask {
        public final EditorView view;

        public GlowTask(EditorView editorView) {
            this.view = editorView;
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            EditorView editorView = this.view;
            editorView.resultCanvas.drawBitmap(editorView.baseBitmap, 0.0f, 0.0f, (Paint) null);
            // The strength is read straight from the activity, not copied into the view as the
            // other tasks do.
            Bitmap leftGlow = ImageUtils.glowBitmap(editorView.workCanvas, editorView.leftGlowBitmap, editorView.leftGlowPath, editorView.fillPaint, editorView.maskPaint, EyeEditorActivity.this.strength);
            if (leftGlow != null && !leftGlow.isRecycled()) {
                editorView.resultCanvas.drawBitmap(leftGlow, (float) editorView.leftGlowRect.left, (float) editorView.leftGlowRect.top, (Paint) null);
                // The right eye is processed only when the left glow bitmap was produced and is
                // still usable.
                Bitmap rightGlow = ImageUtils.glowBitmap(editorView.workCanvas, editorView.rightGlowBitmap, editorView.rightGlowPath, editorView.fillPaint, editorView.maskPaint, EyeEditorActivity.this.strength);
                if (rightGlow != null && !rightGlow.isRecycled()) {
                    editorView.resultCanvas.drawBitmap(rightGlow, (float) editorView.rightGlowRect.left, (float) editorView.rightGlowRect.top, (Paint) null);
                    // The right glow bitmap is recycled right after it is pasted, so it is not
                    // used again after this point.
                    rightGlow.recycle();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            EditorView editorView = this.view;
            editorView.updateResult();
            // As in the other tasks, the view refresh happens here on the UI thread once the
            // background pass has finished.
            editorView.invalidate();
        }
    }
}
