/*
 * A color-splash editing screen: it takes a bitmap from BitmapHolder, shows it on a SplashView,
 * and lets the user switch between grayscale, original, tinted-grayscale and zoom modes with
 * toolbar buttons. Slider changes feed the brush size and opacity into the drawing view and into
 * the brush preview. Picking from the color list rebuilds a tinted grayscale copy and swaps it
 * into the view. The view, sliders, brush preview and bitmaps are static so that other listeners,
 * such as FitClickListener, can reach them, and onCreate must run before those listeners fire.
 * Save puts the view's result into BitmapHolder and returns RESULT_OK.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.draw.SplashBrushView;
import com.PeldaTro.PoliceDress.EditorForWomen.draw.SplashView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import db.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import helpers.AdRequestFactory;

import adapter.ColorAdapter;

import shared.BitmapHolder;

import crash.CrashHandler;

import editorui.BaseActivity;
import ui.ResetClickListener;
import ui.SplashUpdateRunnable;

public class SplashActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ColorAdapter.ColorListener {

    /**
     * The unfiltered input image. onCreate replaces it only when BitmapHolder holds a bitmap, so a
     * null holder leaves whatever value this static field already has.
     */
    public static Bitmap sourceBitmap;
    public static SplashBrushView brushView;
    public static SeekBar sizeSeekBar;
    public static SeekBar opacitySeekBar;

    public RelativeLayout containerLayout;
    /**
     * Replaced with a new empty Vector on each onCreate.
     */
    public static Vector history;

    public TextView sizeValueText;
    public TextView opacityValueText;

    public RelativeLayout colorsLayout;
    public RecyclerView colorRecycler;
    /**
     * onColorSelected appends every picked ColorItem here, whichever branch runs.
     */
    public final ArrayList changeLog = new ArrayList<>();
    public static SplashView drawingView;

    /**
     * Display width in pixels, taken from Display.getSize in onCreate.
     */
    public static int screenWidth;
    /**
     * Rebuilt from sourceBitmap on each color pick and on creation, so tints never stack on an
     * earlier tint.
     */
    public static Bitmap workBitmap;

    public Runnable hideRunnable;

    public ImageView colorButton;
    public ImageView grayButton;
    public ImageView manualButton;
    public ImageView zoomButton;
    public AdView adView;

    /**
     * Both branches run the same steps, so the selected flag does not change the result: build a
     * grayscale copy, tint it in place, hand it to the view as splashBitmap and record the pick.
     */
    @Override
    public void onColorSelected(ColorAdapter.ColorItem touchColorEvent) {

        int color = touchColorEvent.color;
        ArrayList arrayList = this.changeLog;
        if (!touchColorEvent.selected) {
            // Starts again from a fresh grayscale copy of the source, which throws away any
            // earlier tint.
            workBitmap = toGrayscale(sourceBitmap);

            // createBitmap returns a mutable bitmap, which a Canvas needs in order to draw into
            // it.
            Canvas canvas = new Canvas(workBitmap);
            Paint paint = new Paint();
            // tints the grayscale copy with the chosen color's channels
            paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    Color.red(color) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, Color.green(color) / 255.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, Color.blue(color) / 255.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, Color.alpha(color) / 255.0f, 0.0f}));
            // Draws the bitmap onto itself through the filter; each channel is scaled by its color
            // component / 255, e.g. red 255 gives 1, so white stays fully white.
            canvas.drawBitmap(workBitmap, 0.0f, 0.0f, paint);
            // For example, picking (255, 128, 0) turns a gray pixel of 200 into red 200, green
            // about 100 and blue 0.
            SplashView drawing = drawingView;
            drawing.splashBitmap = workBitmap;
            // The Manual and Gray buttons use the same order: assign splashBitmap, copy the matrix
            // values, then call refreshBitmap.
            drawing.matrix.getValues(drawing.matrixValues);
            drawingView.refreshBitmap();
            arrayList.add(touchColorEvent);
        } else {

            workBitmap = toGrayscale(sourceBitmap);

            Canvas canvas = new Canvas(workBitmap);
            Paint paint = new Paint();
            // tints the grayscale copy with the chosen color's channels
            paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    Color.red(color) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, Color.green(color) / 255.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, Color.blue(color) / 255.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, Color.alpha(color) / 255.0f, 0.0f}));
            canvas.drawBitmap(workBitmap, 0.0f, 0.0f, paint);
            SplashView drawing = drawingView;
            drawing.splashBitmap = workBitmap;
            drawing.matrix.getValues(drawing.matrixValues);
            drawingView.refreshBitmap();
            arrayList.add(touchColorEvent);
        }
    }

    /**
     * Draws the input through a saturation-0 ColorMatrix into a new bitmap of the same size, so
     * the input is left unchanged. ARGB_4444 keeps 4 bits per channel, which means only 16 gray
     * levels. A null input throws NullPointerException at getHeight.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 2 with RESULT_OK takes this branch. Any other result that has no
        // intent or no data is only logged below.
        if (resultCode == RESULT_OK && requestCode == 2) {

            if (TextUtil.isNotEmpty(null)) {
                File file = new File((String) null);
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Uri.fromFile(file);
                    } else {
                        FileProvider.getUriForFile(this, "com.PeldaTro.PoliceDress.EditorForWomen", file);
                    }

                    // post runs the update on the UI thread after the container's pending layout
                    // pass.
                    containerLayout.post(new SplashUpdateRunnable(this));
                }
            }
        } else if (intent == null || intent.getData() == null) {
            Log.e("TAG", "");
        } else {
            if (requestCode == 3) {
                intent.getData();
            }
            if (TextUtil.isNotEmpty(null)) {
                containerLayout.post(new SplashUpdateRunnable(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_effect);
        // Replaces the process-wide default handler, so it covers every thread that has no handler
        // of its own.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = AdRequestFactory.create();
        adView.loadAd(adRequest);

        containerLayout = findViewById(R.id.relativeLayoutContainer);
        brushView = findViewById(R.id.brushView);

        history = new Vector();

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point apoint = new Point();
        defaultDisplay.getSize(apoint);
        screenWidth = apoint.x;

        drawingView = findViewById(R.id.drawingImageView);

        Bitmap bitmap = BitmapHolder.bitmap;
        // If the holder is null and no earlier source exists, toGrayscale below throws
        // NullPointerException.
        if (null != bitmap) {
            sourceBitmap = bitmap;
        }
        workBitmap = toGrayscale(sourceBitmap);

        colorButton = findViewById(R.id.imageViewColor);
        grayButton = findViewById(R.id.imageViewGray);
        manualButton = findViewById(R.id.imageViewManual);
        zoomButton = findViewById(R.id.imageViewZoom);

        sizeValueText = findViewById(R.id.textViewSizeValue);
        opacityValueText = findViewById(R.id.textViewOpacityValue);


        colorsLayout = findViewById(R.id.linearLayoutColors);

        sizeSeekBar = findViewById(R.id.seekBarSize);
        opacitySeekBar = findViewById(R.id.seekBarOpacity);
        // The slider offsets give a size of 10 to 110 and an alpha of 15 to 255, because 240 + 15
        // reaches the full alpha of 255.
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);
        // The progress is set before the listeners are attached, so these starting values do not
        // trigger SizeChnage.
        sizeSeekBar.setProgress((int) drawingView.brushSize);
        opacitySeekBar.setProgress(drawingView.brushOpacity);

        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);

        drawingView.initialize();

        // reposts itself every two seconds
        final Handler handler = new Handler();
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                // Only reschedules itself, until the activity is destroyed.
                if (!isDestroyed()) {
                    handler.postDelayed(hideRunnable, 2000);
                }
            }
        };

        // The first run is posted right away, and each run posts the next one.
        handler.post(hideRunnable);

        colorRecycler =  findViewById(R.id.recyclerViewColor);
        // The color swatches scroll horizontally, left to right.
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(this, this);
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.setVisibility(View.VISIBLE);

        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the view has no result yet, the holder keeps its previous bitmap, so the
                // caller reads that one.
                Bitmap bitmap = SplashActivity.drawingView.resultBitmap;
                if (bitmap != null) {
                    BitmapHolder.bitmap = bitmap;
                }
                // PhotoEditorActivity only names the intent's component. setResult returns this
                // intent to the caller and does not start anything.
                Intent intent = new Intent(SplashActivity.this, PhotoEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                SplashActivity.this.setResult(RESULT_OK, intent);
                SplashActivity.this.finish();
            }
        });

        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity.this.onBackPressed();
                SplashActivity.this.finish();
            }
        });

        findViewById(R.id.imageViewManual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Manual marks only its own button by background. Every icon gets the same
                // text_color filter, so the background alone shows which mode is selected.
                manualButton.setBackgroundResource(R.drawable.background_selected_color);
                colorButton.setBackgroundResource(R.drawable.background_unslelected);
                zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                grayButton.setBackgroundResource(R.drawable.background_unslelected);

                manualButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                colorButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                zoomButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                grayButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));

                // Manual is the only mode that shows the color list. Color and Gray hide it, and
                // Zoom leaves it as it is.
                colorsLayout.setVisibility(View.VISIBLE);
                drawingView.mode = 0;
                drawingView.splashBitmap = toGrayscale(sourceBitmap);
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.refreshBitmap();
                // getAdapter can return null, which is why both adapter uses are guarded.
                // Resetting selectedPosition to 0 and notifying makes the list redraw with the
                // first swatch marked.
                ColorAdapter colorAdapter = (ColorAdapter) colorRecycler.getAdapter();
                if (colorAdapter != null) {
                    colorAdapter.selectedPosition = 0;
                }

                if (colorAdapter != null) {
                    colorAdapter.notifyDataSetChanged();
                }


            }
        });

        findViewById(R.id.imageViewColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                colorButton.setBackgroundResource(R.drawable.background_selected_color);
                manualButton.setBackgroundResource(R.drawable.background_unslelected);
                zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                grayButton.setBackgroundResource(R.drawable.background_unslelected);

                colorButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                manualButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                zoomButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                grayButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));

                colorsLayout.setVisibility(View.GONE);
                drawingView.mode = 0;
                // Shows the unfiltered source directly, with no copy and no filter.
                drawingView.splashBitmap = sourceBitmap;
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.refreshBitmap();
            }
        });

        findViewById(R.id.imageViewGray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                grayButton.setBackgroundResource(R.drawable.background_selected_color);
                colorButton.setBackgroundResource(R.drawable.background_unslelected);
                zoomButton.setBackgroundResource(R.drawable.background_unslelected);
                manualButton.setBackgroundResource(R.drawable.background_unslelected);

                grayButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                colorButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                zoomButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                manualButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));

                colorsLayout.setVisibility(View.GONE);
                drawingView.mode = 0;
                // Each click makes a new grayscale copy instead of reusing workBitmap, so any tint
                // disappears.
                drawingView.splashBitmap = toGrayscale(sourceBitmap);
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.refreshBitmap();
            }
        });

        findViewById(R.id.imageViewReset).setOnClickListener(new ResetClickListener(this, 0));

        findViewById(R.id.imageViewFit).setOnClickListener(new FitClickListener());

        findViewById(R.id.imageViewZoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                zoomButton.setBackgroundResource(R.drawable.background_selected_color);

                manualButton.setBackgroundResource(R.drawable.background_unslelected);
                colorButton.setBackgroundResource(R.drawable.background_unslelected);
                grayButton.setBackgroundResource(R.drawable.background_unslelected);

                zoomButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                manualButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                colorButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));
                grayButton.setColorFilter(ContextCompat.getColor(SplashActivity.this, R.color.text_color));

                // zoom mode
                drawingView.mode = 1;

            }
        });
    }

    /**
     * Runs for user drags and for programmatic setProgress calls alike, because fromUser is
     * ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SizeChnage(seekBar, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
                int width = 300;
                Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
                Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888,true);
                Paint paintBrush = new Paint(Paint.ANTI_ALIAS_FLAG);
                paintBrush.setColor(Color.GREEN);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Tells the sliders apart by view id. The displayed text is the raw progress, without the +10
     * or +15 offset.
     */
    private void SizeChnage(SeekBar seekBar, int progress) {
        if (seekBar.getId() == R.id.seekBarOpacity) {
            brushView.hasOutline = false;
            // The preview is sized from the current brushSize, so opacity changes keep the preview
            // at the size already chosen.
            brushView.setShapeRadiusRatio(drawingView.brushSize);
            // Alpha is progress + 15, the same as drawingView.brushOpacity.
            brushView.shape.fillPaint.setAlpha(opacitySeekBar.getProgress() + 15);
            brushView.invalidate();
            // For example, progress 100 gives an opacity of 115.
            drawingView.brushOpacity = progress + 15;
            drawingView.updateBrush();
            opacityValueText.setText(String.valueOf(progress));

        } else if (seekBar.getId() == R.id.seekBarSize) {
            Log.wtf("radious :", sizeSeekBar.getProgress() + "");
            // Dividing by the view's scale makes the same slider value produce a smaller brushSize
            // when zoomed in. Progress 20 at scale 2 gives (20 + 10) / 2 = 15.
            drawingView.brushSize = ((float) (sizeSeekBar.getProgress() + 10)) / drawingView.scale;
            drawingView.updateBrush();
            sizeValueText.setText(String.valueOf(progress));
        }
    }

    /**
     * The default back behavior finishes the activity without setting a result, unlike Save, which
     * sets RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * hideRunnable checks isDestroyed before reposting, so it stops rescheduling once this
     * returns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
