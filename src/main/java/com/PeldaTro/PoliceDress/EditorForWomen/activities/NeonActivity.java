/*
 * Builds the neon effect for the cut-out screen. It hands its own static source and cut-out fields
 * to the base class and offers four colour options. compose reads the base's choice index to pick
 * the glow colour.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.graphics.Bitmap;

/** Neon: a glowing outline in the chosen colour around the cut-out subject. */
public class NeonActivity extends CutoutEffectActivity {
    public static Bitmap sourceBitmap;
    /** The cut-out, set by StickerEraseActivity. */
    public static Bitmap cutoutBitmap;

    private static final int[] COLORS = {0xFF00E5FF, 0xFFFF00E5, 0xFF76FF03, 0xFFFFEA00};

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
        return "openFromNeon";
    }

    @Override
    protected String title() {
        return "Neon";
    }

    @Override
    protected int[] colorChoices() {
        return COLORS;
    }

    /**
     * Distance from the subject by a 3-4 chamfer pass; the glow is full at the edge and fades to
     * nothing at radius, blended over the photo, with the subject drawn on top.
     */
    @Override
    protected Bitmap compose(Bitmap source, Bitmap cutout) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] out = pixels(source);
        int[] cut = pixels(cutout);
        // Glow reach in pixels: a twelfth of the shorter side, but at least 4. For example,
        // 600x900 gives 50.
        int radius = Math.max(4, Math.min(w, h) / 12);
        // Half of MAX_VALUE leaves room to add the +3 and +4 steps without int overflow.
        int far = Integer.MAX_VALUE / 2;
        int[] d = new int[w * h];
        for (int i = 0; i < d.length; i++) {
            d[i] = (cut[i] >>> 24) > 127 ? 0 : far;
        }
        // Forward pass: each pixel keeps the smallest of its own value and its left, top, top-left
        // and top-right neighbours plus 3 (straight) or 4 (diagonal).
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                if (x > 0) d[i] = Math.min(d[i], d[i - 1] + 3);
                if (y > 0) {
                    d[i] = Math.min(d[i], d[i - w] + 3);
                    if (x > 0) d[i] = Math.min(d[i], d[i - w - 1] + 4);
                    if (x < w - 1) d[i] = Math.min(d[i], d[i - w + 1] + 4);
                }
            }
        }
        // The backward pass covers the other four neighbours. Together the two passes give the
        // distance in thirds of a pixel.
        for (int y = h - 1; y >= 0; y--) {
            for (int x = w - 1; x >= 0; x--) {
                int i = y * w + x;
                if (x < w - 1) d[i] = Math.min(d[i], d[i + 1] + 3);
                if (y < h - 1) {
                    d[i] = Math.min(d[i], d[i + w] + 3);
                    if (x < w - 1) d[i] = Math.min(d[i], d[i + w + 1] + 4);
                    if (x > 0) d[i] = Math.min(d[i], d[i + w - 1] + 4);
                }
            }
        }
        // The alpha is stripped so that each pixel can get its own glow alpha.
        int color = COLORS[choice] & 0xFFFFFF;
        for (int i = 0; i < out.length; i++) {
            float dist = d[i] / 3f;
            if (dist > 0 && dist <= radius) {
                // With radius 50: d 3 gives dist 1 and alpha 255, d 6 gives dist 2 and
                // round(255*(1-1/50)) = 250, and dist 50 gives 5.
                int alpha = Math.round(255 * (1 - (dist - 1) / radius));
                out[i] = over((Math.max(0, Math.min(255, alpha)) << 24) | color, out[i]);
            }
            // Runs for every pixel, not only glow pixels, so the subject always ends up above the
            // glow.
            out[i] = over(cut[i], out[i]);
        }
        return toBitmap(out, w, h);
    }
}
