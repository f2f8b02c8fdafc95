/*
 * Builds the wings effect. Its two art options map to the base's choice index. compose decodes the
 * chosen drawable on each call, scales it from the subject's bounds, and draws it between the
 * photo and the cut-out.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/** Wings: the chosen wing art behind the cut-out subject, over the photo. */
public class WingActivity extends CutoutEffectActivity {
    public static Bitmap sourceBitmap;
    /** The cut-out, set by StickerEraseActivity. */
    public static Bitmap cutoutBitmap;

    private static final int[] WINGS = {R.drawable.wing_art1, R.drawable.wing_art2};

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
        return "openFromWing";
    }

    @Override
    protected String title() {
        return "Wings";
    }

    @Override
    protected int[] artChoices() {
        return WINGS;
    }

    /** Wings 1.8 times the subject's width, centred a third of the way down it. */
    @Override
    protected Bitmap compose(Bitmap source, Bitmap cutout) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Bitmap wings = art(WINGS[choice]);
        Rect subject = subjectBounds(cutout);
        float width = subject.width() * 1.8f;
        // The height keeps the art's aspect ratio. A subject 200 wide gives wings 360 wide, and
        // art of 400x200 then gives a height of 180.
        float height = width * wings.getHeight() / wings.getWidth();
        // The rectangle may extend past the bitmap's edges, and the canvas drops whatever falls
        // outside.
        canvas.drawBitmap(wings, null, centred(subject.exactCenterX(), subject.top + subject.height() / 3f, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        // The cut-out is drawn last so the subject covers the wings.
        canvas.drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
