package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import imagefx.ImageEffects;

/** Pixel lab (editor tool 8): the photo pixelated in square blocks; the bar sets the block size. */
public class PixlabActivity extends EffectToolActivity {
    public static Bitmap sourceBitmap;

    @Override
    protected Bitmap source() {
        return sourceBitmap;
    }

    @Override
    protected String title() {
        return "PIXLAB";
    }

    @Override
    protected void setUpBar(SeekBar seekBar) {
        // Progress 0..48 gives blocks of 2 to 50 px, starting at 14 px.
        seekBar.setMax(48);
        seekBar.setProgress(12);
    }

    /** Each block of (progress + 2) pixels takes its mean colour. */
    @Override
    protected Bitmap effect(int progress) {
        // The +2 keeps blocks at least 2 px, even at progress 0.
        return ImageEffects.mosaic(sourceBitmap, progress + 2);
    }
}
