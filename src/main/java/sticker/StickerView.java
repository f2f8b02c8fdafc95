/*
 * Keeps one Matrix that maps bitmap pixels to view coordinates; drawing, hit tests and both
 * handles all go through it. The first draw or touch once the view has a size lays the bitmap out
 * with place. ACTION_DOWN picks the gesture (delete from the top-left handle, scale and rotate
 * from the bottom-right one, or drag from inside) and moves then apply it. The listener hears
 * onEdit and onTop when a drag starts, and onClick for a drag that never left the touch slop.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap sticker spanning its container: drag it, scale and rotate it by the bottom-right
 * handle, delete it by the top-left one. The frame and handles show while it is in edit.
 * Touches outside the sticker pass to the views below.
 */
public class StickerView extends View {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView view);

        void onClick(StickerView view);

        void onTop(StickerView view);
    }

    /**
     * Null means nothing is drawn and every touch is declined.
     */
    protected Bitmap bitmap;
    protected final Matrix matrix = new Matrix();
    /**
     * Cleared with the matrix by setBitmap; replaceBitmap keeps both, so a new picture reuses the
     * old scale and position.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener listener;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final float touchSlop;
    /**
     * 0 idle or after delete, 1 drag, 2 scale and rotate from the handle.
     */
    private int touchMode;
    private boolean moved;
    private float lastX, lastY, downX, downY, startDistance, startAngle, centerX, centerY;
    /**
     * Snapshot taken when the handle is pressed; each move rebuilds the matrix from it, so
     * rounding does not pile up across moves.
     */
    private final Matrix startMatrix = new Matrix();

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = 4 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        matrix.reset();
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /** Swaps the picture and keeps where it is. */
    protected void replaceBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** First placement: half the container's smaller side, centred. */
    private void place() {
        // Waits until the view has been measured; called from both onDraw and onTouchEvent so
        // whichever runs first lays the sticker out.
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // E.g. view 1080x1920, bitmap 400x200: scale 1080 / 2 / 400 = 1.35, giving 540x270, moved
        // by (270, 825) to the centre.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    /** Corners (left-top, right-top, right-bottom, left-bottom) on screen. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The order fixes the handles: entries 0-1 are the delete corner, 4-5 the scale corner.
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], framePaint);
            }
            float r = handleRadius, d = r / 2.5f;
            handlePaint.setColor(0xFFE53935);
            canvas.drawCircle(c[0], c[1], r, handlePaint);
            canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, markPaint);
            canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, markPaint);
            handlePaint.setColor(0xFF1E88E5);
            canvas.drawCircle(c[4], c[5], r, handlePaint);
            canvas.drawCircle(c[4], c[5], d, markPaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean inside(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, makes every point count as
        // outside.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Testing in bitmap coordinates follows the rotated shape, not its screen bounding box.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Placing here too lets a touch before the first draw find the handles.
        place();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] c = corners();
                // Delete is tested before the scale handle, so it wins where the two overlap on a
                // small sticker.
                if (inEdit && near(x, y, c[0], c[1])) {
                    touchMode = 0;
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    touchMode = 2;
                    startMatrix.set(matrix);
                    float[] mid = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(mid);
                    centerX = mid[0];
                    centerY = mid[1];
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    return true;
                }
                // Declining the down means the rest of this gesture is not delivered here.
                if (!inside(x, y)) {
                    return false;
                }
                touchMode = 1;
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                if (listener != null) {
                    listener.onEdit(this);
                    listener.onTop(this);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // Incremental: each move shifts by the step since the previous event.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    // Once set, moved stays true for the gesture, so coming back near the start is
                    // still not a click.
                    if (Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                    }
                } else if (touchMode == 2 && startDistance > 0) {
                    // E.g. pressed 100 px from the centre at 30 degrees, now 150 px away at 75
                    // degrees: scale 1.5 and rotate 45 about the centre.
                    float scale = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, centerX, centerY);
                    matrix.postRotate(angle, centerX, centerY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (touchMode == 1 && !moved && listener != null) {
                    listener.onClick(this);
                }
                touchMode = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                return true;
        }
        // Other actions, such as further pointers, are consumed only while a gesture is under way.
        return touchMode != 0;
    }
}
