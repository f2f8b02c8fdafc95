/*
 * Hosts a BlurCanvasView over the photo in ColorsView1.backImage for erasing, repairing and magic
 * erasing. The view needs the layout's size, so a one-shot global layout listener scales the photo
 * to fit, creates and centres the view, starts it in erase mode and syncs the undo and redo
 * buttons. The button and bar handlers all call that editView, and undo or redo re-check both
 * buttons after each step.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import common.AppState;
import editor.BlurCanvasView;

/**
 * Background remover of the suit screens (AppState.removerCaller): erase, repair and magic-erase
 * the photo; done puts the result (transparent where erased) back into backImage.
 */
public class BGRemoverActivity extends AppCompatActivity {
    public BlurCanvasView editView;
    private RelativeLayout mainLayout;
    private LinearLayout undoButton, redoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_remover);
        mainLayout = findViewById(R.id.mainLayout);
        undoButton = findViewById(R.id.undo);
        redoButton = findViewById(R.id.redo);
        final Bitmap photo = ((BitmapDrawable) ColorsView1.backImage.getDrawable()).getBitmap();
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the view is created once, even though layout passes repeat.
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = mainLayout.getWidth(), h = mainLayout.getHeight();
                // Fit-inside scale: a 1080 x 1920 area and a 2000 x 1000 photo give min(0.54,
                // 1.92) = 0.54, so the copy is 1080 x 540.
                float scale = Math.min((float) w / photo.getWidth(), (float) h / photo.getHeight());
                // At least one pixel per side, so a very thin photo still gives a valid bitmap
                // size.
                int bw = Math.max(1, Math.round(photo.getWidth() * scale));
                int bh = Math.max(1, Math.round(photo.getHeight() * scale));
                editView = new BlurCanvasView(BGRemoverActivity.this, Bitmap.createScaledBitmap(photo, bw, bh, true), bw, bh, w, h);
                // The view fills the whole area; the scaled bitmap is handed to it with both its
                // size and the area's size.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mainLayout.addView(editView, params);
                editView.switchMode(0);
                updateUndoButton();
                updateRedoButton();
            }
        });
        findViewById(R.id.erase).setOnClickListener(v -> editView.switchMode(0));
        findViewById(R.id.repair).setOnClickListener(v -> editView.switchMode(BlurCanvasView.UNERASE_MODE));
        findViewById(R.id.magic).setOnClickListener(v -> editView.switchMode(BlurCanvasView.MAGIC_MODE));
        undoButton.setOnClickListener(v -> {
            editView.undo();
            updateUndoButton();
            updateRedoButton();
        });
        redoButton.setOnClickListener(v -> {
            editView.redo();
            updateUndoButton();
            updateRedoButton();
        });
        ((SeekBar) findViewById(R.id.sbEraseSize)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editView.setEraseOffset(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((SeekBar) findViewById(R.id.sb_AutoErasePortion)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only magic mode reruns at once; in other modes the threshold is just stored.
                editView.setMagicThreshold(progress);
                if (editView.getMode() == BlurCanvasView.MAGIC_MODE) {
                    editView.magicEraseBitmap();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.imgback).setOnClickListener(v -> finish());
        findViewById(R.id.done).setOnClickListener(v -> {
            // editView stays null until the first layout, and then done finishes without writing;
            // after a write removerCaller is reset to 0.
            if (editView != null && AppState.removerCaller != 0) {
                ColorsView1.backImage.setImageBitmap(editView.getEditedBitmap());
                AppState.removerCaller = 0;
            }
            finish();
        });
    }

    public void updateUndoButton() {
        boolean on = editView.checkUndoEnable();
        undoButton.setEnabled(on);
        // Disabled buttons are shown at half opacity.
        undoButton.setAlpha(on ? 1f : 0.5f);
    }

    public void updateRedoButton() {
        boolean on = editView.checkRedoEnable();
        redoButton.setEnabled(on);
        redoButton.setAlpha(on ? 1f : 0.5f);
    }
}
