package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Motion: a trail of fading copies of the cut-out subject behind it, to the left. */
public class Motion extends CutoutEffectActivity {
    public static Bitmap sourceBitmap;
    /** The cut-out, set by StickerEraseActivity. */
    public static Bitmap cutoutBitmap;

    private static final int COPIES = 4;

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
        return "openFromMotion";
    }

    @Override
    protected String title() {
        return "Motion";
    }

    /** Copies every step of a sixth of the subject's width, the farthest faintest. */
    @Override
    protected Bitmap compose(Bitmap source, Bitmap cutout) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // The step is never under 4 px; example: a subject 300 px wide gives copies every 50 px.
        float step = Math.max(4, subjectBounds(cutout).width() / 6f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The farthest copy is drawn first so nearer copies cover it.
        for (int k = COPIES; k >= 1; k--) {
            // Alpha runs from 40 for the farthest copy (k 4) to 160 for the nearest (k 1).
            paint.setAlpha(200 * (COPIES + 1 - k) / (COPIES + 1));
            canvas.drawBitmap(cutout, -k * step, 0, paint);
        }
        // The subject itself goes last, at full opacity and unshifted.
        canvas.drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
