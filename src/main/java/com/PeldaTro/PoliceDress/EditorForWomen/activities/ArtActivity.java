/*
 * Fills in CutoutEffectActivity's hooks for the art screen: static source and cut-out bitmaps set
 * from outside, the openFromART key, the title, and two art drawables. compose hands the source,
 * the cut-out and the art drawable picked by choice to the inherited behind helper.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.graphics.Bitmap;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/** Art: the cut-out subject on the chosen art background. */
public class ArtActivity extends CutoutEffectActivity {
    public static Bitmap sourceBitmap;
    /** The cut-out, set by StickerEraseActivity. */
    public static Bitmap cutoutBitmap;

    private static final int[] ART = {R.drawable.art_bg1, R.drawable.art_bg2};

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
        return "openFromART";
    }

    @Override
    protected String title() {
        return "Art";
    }

    @Override
    protected int[] artChoices() {
        return ART;
    }

    @Override
    protected Bitmap compose(Bitmap source, Bitmap cutout) {
        // choice indexes ART, so it must be 0 or 1 here.
        return behind(source, cutout, art(ART[choice]));
    }
}
