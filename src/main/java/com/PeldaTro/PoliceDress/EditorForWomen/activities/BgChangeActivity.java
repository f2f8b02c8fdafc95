/*
 * Fills in CutoutEffectActivity's hooks for the background screen: static source and cut-out
 * bitmaps set from outside, the openFromBG key, the title, and three background drawables. compose
 * hands the source, the cut-out and the background at index choice to the inherited behind helper.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.graphics.Bitmap;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/** Background change: the cut-out subject on the chosen background. */
public class BgChangeActivity extends CutoutEffectActivity {
    public static Bitmap sourceBitmap;
    /** The cut-out, set by StickerEraseActivity. */
    public static Bitmap cutoutBitmap;

    private static final int[] BACKGROUNDS = {R.drawable.bg_change1, R.drawable.bg_change2, R.drawable.bg_change3};

    @Override
    protected Bitmap sourceBitmap() {
        return sourceBitmap;
    }

    @Override
    protected Bitmap cutoutResult() {
        return cutoutBitmap;
    }

    @Override
    protected String openFrom() {
        return "openFromBG";
    }

    @Override
    protected String title() {
        return "Background";
    }

    @Override
    protected int[] artChoices() {
        return BACKGROUNDS;
    }

    @Override
    protected Bitmap compose(Bitmap source, Bitmap cutout) {
        // choice indexes BACKGROUNDS, so it must be 0 to 2 here.
        return behind(source, cutout, art(BACKGROUNDS[choice]));
    }
}
