/*
 * Copies the photo from BitmapHolder, makes a blurred copy of it, and sets up BlurView through the
 * static fields plus its public brushSize, touchMode and originalBitmap. The three tool buttons
 * switch what the brush paints from, or switch to pan and zoom. The brush bar changes the brush
 * size while dragging, and the blur bar changes the blur strength on release. Save puts BlurView's
 * canvasBitmap into BitmapHolder and returns RESULT_OK with MESSAGE "done"; close finishes without
 * setting a result.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.draw.BlurBrushView;
import com.PeldaTro.PoliceDress.EditorForWomen.draw.BlurView;

import editorui.BaseActivity;
import helpers.BitmapUtils;
import shared.BitmapHolder;

/**
 * Brush blur screen (editor tool 2). The photo from BitmapHolder is shown in a BlurView; the brush
 * paints its blurred copy (or, in Restore, the clear photo) into it. Save hands the result back.
 */
public class BlurActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /** Read by BlurView: brush size bar, brush preview, blurred copy, clear photo, screen width. */
    public static SeekBar brushSeekBar;
    public static BlurBrushView blurBrushView;
    public static Bitmap originalImage;
    public static Bitmap sourceBitmap;
    public static int displayWidth;

    public BlurView blurView;
    public SeekBar blurSeekBar;
    public TextView blurButton, restoreButton, zoomButton;
    public Bitmap blurredBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_brush);
        // Finishing here leaves the result unset, which the caller receives as RESULT_CANCELED.
        if (BitmapHolder.bitmap == null) {
            finish();
            return;
        }
        displayWidth = getResources().getDisplayMetrics().widthPixels;
        // Bitmap.copy gives a new mutable ARGB_8888 bitmap, so blurring works on this copy and not
        // on the one held by BitmapHolder.
        sourceBitmap = BitmapHolder.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        blurSeekBar = findViewById(R.id.seekBarBlurAmount);
        blurSeekBar.setProgress(10);
        // The blur argument is progress + 1: the default progress 10 blurs at 11, and progress 0
        // still blurs at 1.
        blurredBitmap = BitmapUtils.blur(sourceBitmap, blurSeekBar.getProgress() + 1);
        // Starting from the blurred copy means the brush paints blur until Restore is picked.
        originalImage = blurredBitmap;

        brushSeekBar = findViewById(R.id.seekBarBrushSize);
        brushSeekBar.setProgress(50);
        blurBrushView = findViewById(R.id.blurBrushView);
        blurView = findViewById(R.id.blurView);
        // The brush size is progress + 50, so the default progress 50 gives 100.
        blurView.brushSize = brushSeekBar.getProgress() + 50;
        blurView.initDrawing();
        brushSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);

        blurButton = findViewById(R.id.textViewBlurBrush);
        restoreButton = findViewById(R.id.textViewBlurRestore);
        zoomButton = findViewById(R.id.textViewBlurZoom);
        // Blur and Restore both use mode 0 and differ only in the bitmap painted from. Zoom passes
        // null, so the brush source stays as it was. Each lambda reads blurredBitmap when tapped,
        // so a later blur strength is picked up.
        blurButton.setOnClickListener(v -> selectTool(blurButton, 0, blurredBitmap));
        restoreButton.setOnClickListener(v -> selectTool(restoreButton, 0, sourceBitmap));
        zoomButton.setOnClickListener(v -> selectTool(zoomButton, 1, null));

        findViewById(R.id.imageViewBlurSave).setOnClickListener(v -> {
            BitmapHolder.bitmap = blurView.canvasBitmap;
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        });
        findViewById(R.id.imageViewBlurClose).setOnClickListener(v -> finish());
    }

    /** Mode 0 paints from the given bitmap (blurred or clear), mode 1 pans and zooms. */
    public void selectTool(TextView selected, int mode, Bitmap brushSource) {
        for (TextView t : new TextView[]{blurButton, restoreButton, zoomButton}) {
            t.setBackgroundResource(t == selected ? R.drawable.background_selected_color : R.drawable.background_unslelected);
        }
        blurView.touchMode = mode;
        // Only the painting tools pass a bitmap. BlurView gets its own mutable copy and rebuilds
        // its shader from it, while originalImage records which source is active for the check in
        // onStopTrackingTouch.
        if (brushSource != null) {
            originalImage = brushSource;
            blurView.originalBitmap = brushSource.copy(Bitmap.Config.ARGB_8888, true);
            blurView.applyBlurShader();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Blur bar changes are ignored while dragging and applied once in onStopTrackingTouch,
        // since each change re-blurs the whole photo.
        if (seekBar == brushSeekBar) {
            // Dividing by blurView.scale sizes the brush for the current zoom: progress 50 at
            // scale 2 gives (50 + 50) / 2 = 50.
            blurView.brushSize = (progress + 50) / blurView.scale;
            blurView.updateBrushWidth();
            blurBrushView.setShapeRadiusRatio(blurView.brushSize);
            blurBrushView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The brush preview is visible only while the brush bar is being dragged.
        if (seekBar == brushSeekBar) {
            blurBrushView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == brushSeekBar) {
            blurBrushView.setVisibility(View.GONE);
        } else {
            // a new blur strength: the brush paints from the new blurred copy
            blurredBitmap = BitmapUtils.blur(sourceBitmap, seekBar.getProgress() + 1);
            // In Restore mode the brush paints from sourceBitmap, so the new blur is only stored.
            // It becomes the brush source when Blur is tapped again, because that button passes
            // the current blurredBitmap.
            if (originalImage != sourceBitmap) {
                originalImage = blurredBitmap;
                // BlurView gets a mutable copy, while originalImage keeps the uncopied bitmap that
                // the identity check above compares against.
                blurView.originalBitmap = blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                blurView.applyBlurShader();
            }
        }
    }
}
