package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.graphics.Bitmap;

import java.util.Random;

/** Drip: the subject's colours run down in drops below its lower edge. */
public class DripActivity extends CutoutEffectActivity {
    public static Bitmap sourceBitmap;
    /** The cut-out, set by StickerEraseActivity. */
    public static Bitmap cutoutBitmap;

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
        return "openFromDrip";
    }

    @Override
    protected String title() {
        return "Drip";
    }

    /**
     * Columns are grouped into drops; every drop that is not a gap gets a length, rounded at its
     * sides. Below the lowest subject pixel of each column the subject's colour there runs down the
     * drop's length over the photo; the subject is drawn on top.
     */
    @Override
    protected Bitmap compose(Bitmap source, Bitmap cutout) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] out = pixels(source);
        int[] cut = pixels(cutout);
        // Example: w 480 gives drops 20 columns wide; h 640 gives a longest drop of 160 px. Drops
        // are never narrower than 3 px or shorter than 8 px.
        int dropWidth = Math.max(3, w / 24);
        int maxLength = Math.max(8, h / 4);
        // The fixed seed gives the same drops on every compose.
        Random random = new Random(7);
        // The extra slot covers the narrower last drop when w is not a multiple of dropWidth.
        int[] lengths = new int[w / dropWidth + 1];
        for (int i = 0; i < lengths.length; i++) {
            // About one drop in three is a gap; the rest run 30% to 100% of maxLength.
            lengths[i] = random.nextInt(3) == 0 ? 0 : Math.round(maxLength * (0.3f + 0.7f * random.nextFloat()));
        }
        for (int x = 0; x < w; x++) {
            int bottom = -1;
            for (int y = h - 1; y >= 0; y--) {
                if ((cut[y * w + x] >>> 24) > 127) {
                    bottom = y;
                    break;
                }
            }
            if (bottom < 0) {
                continue;
            }
            // across goes from near -1 at a drop's left column to near 1 at its right, so the sqrt
            // makes a half-ellipse tip. Example: dropWidth 20, first column: 0.5 / 20 * 2 - 1 =
            // -0.975.
            float across = ((x % dropWidth) + 0.5f) / dropWidth * 2 - 1;
            int length = Math.round(lengths[x / dropWidth] * (float) Math.sqrt(Math.max(0, 1 - across * across)));
            // The edge pixel may be the soft rim of the cut, which keeps the background's colour;
            // the colour comes from the lowest fully kept pixel of the subject above it.
            int solid = bottom;
            // Stops at row 0, at an opaque pixel, or when the pixel above is half transparent or
            // more.
            while (solid > 0 && (cut[solid * w + x] >>> 24) < 255 && (cut[(solid - 1) * w + x] >>> 24) > 127) {
                solid--;
            }
            // The run is made opaque even when the pixel it is taken from is not.
            int color = cut[solid * w + x] | 0xFF000000;
            for (int y = bottom + 1; y <= Math.min(h - 1, bottom + length); y++) {
                out[y * w + x] = color;
            }
        }
        // The subject is blended last, so drops never cover it.
        for (int i = 0; i < out.length; i++) {
            out[i] = over(cut[i], out[i]);
        }
        return toBitmap(out, w, h);
    }
}
