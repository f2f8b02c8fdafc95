package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A movable, scalable item drawn over the photo. initialMatrix is the live matrix that maps the
 * sticker's own 0..width x 0..height box onto the view; setMatrix updates it and drags start
 * from it.
 */
public abstract class Sticker {
    public boolean visible = true;
    /**
     * final and only changed through set(), which copies values, so callers' matrices are never
     * shared.
     */
    public final Matrix initialMatrix = new Matrix();
    /** true after a horizontal flip; draw mirrors the content inside its box */
    public boolean flippedHorizontally;
    public boolean flippedVertically;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setAlpha(int alpha);

    public abstract int getAlpha();

    public Sticker setMatrix(Matrix matrix) {
        this.initialMatrix.set(matrix);
        return this;
    }

    /** Concatenates the live matrix and the flips onto the canvas; pair with canvas.restore(). */
    protected final void applyTransform(Canvas canvas) {
        canvas.save();
        canvas.concat(this.initialMatrix);
        if (this.flippedHorizontally || this.flippedVertically) {
            // Mirroring about the box centre keeps flipped content inside the same 0..width x
            // 0..height box.
            canvas.scale(this.flippedHorizontally ? -1f : 1f, this.flippedVertically ? -1f : 1f,
                    getWidth() / 2f, getHeight() / 2f);
        }
    }

    /** Sets dst to the sticker's centre mapped into view space; mapped and src are scratch arrays. */
    public void initTransform(PointF dst, float[] mapped, float[] src) {
        src[0] = getWidth() / 2f;
        src[1] = getHeight() / 2f;
        this.initialMatrix.mapPoints(mapped, src);
        dst.set(mapped[0], mapped[1]);
    }

    /** The four corners (x, y pairs: top-left, top-right, bottom-left, bottom-right) in view space. */
    public float[] getMappedBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        // Corner order: top-left, top-right, bottom-left, bottom-right, as x, y pairs.
        float[] points = {0f, 0f, w, 0f, 0f, h, w, h};
        this.initialMatrix.mapPoints(points);
        return points;
    }

    public RectF getMappedBound() {
        RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
        // mapRect returns axis-aligned bounds, so a rotated sticker's rect is larger than its box.
        this.initialMatrix.mapRect(rect);
        return rect;
    }

    /** true when the view point (point[0], point[1]) falls on the sticker's box. */
    public boolean containsPoint(float[] point) {
        Matrix inverse = new Matrix();
        // A non-invertible matrix, for example one scaled to zero, is never hit.
        if (!this.initialMatrix.invert(inverse)) {
            return false;
        }
        float[] local = {point[0], point[1]};
        inverse.mapPoints(local);
        // Edges count as inside.
        return local[0] >= 0f && local[0] <= getWidth() && local[1] >= 0f && local[1] <= getHeight();
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        this.initialMatrix.getValues(values);
        // Length of the first matrix column. For scale 2 rotated 90°, MSCALE_X is 0 and MSKEW_Y is
        // 2, giving 2. This holds for uniform scale plus rotation.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] values = new float[9];
        this.initialMatrix.getValues(values);
        // Result is in degrees, -180..180. With the values above, atan2(2, 0) gives 90.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }
}
