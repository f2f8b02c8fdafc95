package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import editorui.BaseActivity;
import shared.BitmapHolder;

/**
 * The one-bar effect screens the editor starts for result 900 (Pixlab, Profile): the effect of the
 * photo, a bar that sets its strength, Save returning the result in BitmapHolder and Close.
 */
public abstract class EffectToolActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public ImageView imageView;
    public Bitmap resultBitmap;

    /** The photo the editor handed over (the subclass's static sourceBitmap). */
    protected abstract Bitmap source();

    protected abstract String title();

    /** Prepares the screen's images before the first render. */
    protected void prepare(Bitmap source) {
    }

    /** Makes resultBitmap for the bar's progress. */
    protected abstract Bitmap effect(int progress);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_tool);
        // No photo: the screen closes with no result set, which reaches the editor as
        // RESULT_CANCELED.
        if (source() == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.textViewEffectTitle)).setText(title());
        // prepare runs before setUpBar and render, so effect can use what it builds.
        prepare(source());
        imageView = findViewById(R.id.imageViewEffect);
        SeekBar seekBar = findViewById(R.id.seekBarEffect);
        // The listener is set before setUpBar, so a progress change there already renders. The
        // render call after it covers a start value equal to the bar's current progress.
        seekBar.setOnSeekBarChangeListener(this);
        setUpBar(seekBar);
        render(seekBar.getProgress());

        findViewById(R.id.imageViewEffectSave).setOnClickListener(v -> {
            // Saves the last rendered bitmap, so it matches the bar's position.
            BitmapHolder.bitmap = resultBitmap;
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        });
        // Close sets no result, so the editor sees a cancel.
        findViewById(R.id.imageViewEffectClose).setOnClickListener(v -> finish());
    }

    /** Sets the bar's max and starting progress. */
    protected abstract void setUpBar(SeekBar seekBar);

    public void render(int progress) {
        resultBitmap = effect(progress);
        imageView.setImageBitmap(resultBitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Renders on every change, set in code or by drag, not only when the drag stops.
        render(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
