/*
 * Sticker backed by a Drawable. draw pushes the live matrix and flips onto the canvas, paints the
 * drawable over its width-by-height box and pops the canvas again. Alpha is read from and written
 * to the drawable itself.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker showing a drawable at its intrinsic size, moved by the live matrix. */
public class DrawableSticker extends Sticker {
    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        applyTransform(canvas);
        this.drawable.setBounds(0, 0, getWidth(), getHeight());
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // Drawables without an intrinsic size report -1, so the box is clamped to at least 1
        // pixel.
        return Math.max(1, this.drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, this.drawable.getIntrinsicHeight());
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public Sticker setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return this.drawable.getAlpha();
    }
}
