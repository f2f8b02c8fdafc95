/*
 * An image view that either lets the user drag, pinch-scale and rotate one sticker over a base
 * bitmap (splashMode 0) or paint soft erasing strokes (any other splashMode). Touch events update
 * shared state, namely lastX/lastY, pivot, startDistance/startAngle, baseMatrix and transform.
 * ACTION_MOVE reads that state to rebuild the sticker matrix, or extends BPath until ACTION_UP
 * turns it into a stored stroke. onDraw renders the base image and then the sticker or the
 * strokes, and createMaskedBitmap repeats that layering off-screen onto a bitmap sized like a
 * given one. Drawing is skipped until setImageBitmap or setBitmap supplies a bitmap.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import stickers.Sticker;

import helpers.BitmapUtils;

import tasks.PlaceStickerTask;

import java.util.Random;
import java.util.Stack;

import brushes.Brush;

public class SplashSquareView extends AppCompatImageView {
    /**
     * Gesture state, read only in splashMode 0: 1 while one finger drags the sticker, 2 while a
     * second finger that landed on the sticker scales and rotates it, 0 otherwise.
     */
    public int touchMode = 0;
    /**
     * 0 selects sticker manipulation and any other value selects brush painting, in onDraw,
     * onTouchEvent and createMaskedBitmap alike.
     */
    public int splashMode = 0;
    public int brushSize = 100;
    /**
     * Previous touch point. In sticker mode it stays at the ACTION_DOWN point, so moves translate
     * by the total displacement; in brush mode it advances with each move.
     */
    public float lastY;
    public float lastX;
    public Paint strokePaint;
    /**
     * Path traced by the current finger in brush mode; it is swapped for a fresh Path on
     * ACTION_UP.
     */
    public Path BPath;
    public Bitmap bitmap;

    /**
     * Where the brush circle is drawn; set on every touch event and centred by setBrushSize.
     */
    public float touchX, touchY;
    public SplashSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PointF();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(brushSize);
        // Blurs the stroke edge by a 20px radius so erased areas fade out softly.
        strokePaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL));
        // DST_OUT removes destination pixels wherever the stroke is opaque, so strokes erase what
        // lies beneath them on the canvas instead of adding colour.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Overrides the FILL set above, so paths are drawn as outlines brushSize wide with round
        // caps and joins.
        strokePaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(getContext().getResources().getColor(R.color.colorAccent));
        circlePaint.setStrokeWidth(BitmapUtils.dpToPx(getContext(), 2));
        circlePaint.setStyle(Paint.Style.STROKE);

        BPath = new Path();
    }

    public Sticker sticker;
    /**
     * Each finished stroke is pushed onto both strokes, which is what gets drawn, and undoStack;
     * redoStack is emptied whenever a new stroke starts.
     */
    public final Stack<Brush.Stroke> undoStack = new Stack<>();
    public final Stack<Brush.Stroke> strokes = new Stack<>();
    public final Stack<Brush.Stroke> redoStack = new Stack<>();
    public Paint circlePaint;

    @NonNull
    public final void setSticker(@NonNull Sticker sticker) {
        // getWidth and getHeight are only meaningful after layout, so before that the placement is
        // posted to run later.
        if (ViewCompat.isLaidOut(this)) {
            // 1: centered
            placeSticker(sticker, 1);
        } else {
            post(new PlaceStickerTask(this, sticker));
        }
    }

    /**
     * Scales the sticker to four fifths of the view's shorter side, tilts it by a random -10 to 9
     * degrees about the origin, then offsets it into the free space by gravity. Example: a
     * 1000x800 view and 400x320 sticker give scale 640/320 = 2 and a scaled size of 800x640. That
     * leaves free space of 200x160, and gravity 1, with no position bit set, translates by 100,
     * 80.
     */
    public final void placeSticker(@NonNull Sticker sticker, int gravity) {
        this.sticker = sticker;

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        final float scaleFactor;
        if (viewWidth > viewHeight) {
            scaleFactor = (viewHeight * 4f / 5f) / sticker.getHeight();
        } else {
            scaleFactor = (viewWidth * 4f / 5f) / sticker.getWidth();
        }

        // Resetting pivot and baseMatrix makes the transform start from identity, so any earlier
        // placement is discarded.
        pivot.set(0, 0);
        baseMatrix.reset();
        transform.set(baseMatrix);
        transform.postScale(scaleFactor, scaleFactor);
        transform.postRotate(new Random().nextInt(20) - 10, pivot.x, pivot.y);

        // Free space left after scaling; the (int) casts truncate the scaled size to whole pixels.
        float width = viewWidth - (int) (sticker.getWidth() * scaleFactor);
        float height = viewHeight - (int) (sticker.getHeight() * scaleFactor);
        // Position flags: 4 = left, 8 = right, 2 = top, 16 = bottom; otherwise centered
        if ((gravity & 4) > 0) {
            width /= 4f;
        } else if ((gravity & 8) > 0) {
            width *= 3f / 4f;
        } else {
            width /= 2f;
        }

        if ((gravity & 2) > 0) {
            height /= 4f;
        } else if ((gravity & 16) > 0) {
            height *= 3f / 4f;
        } else {
            height /= 2f;
        }

        transform.postTranslate(width, height);
        sticker.setMatrix(transform);
        invalidate();
    }

    public final Matrix baseMatrix = new Matrix();
    public PointF pivot = new PointF();
    public final Matrix transform = new Matrix();
    public float startDistance = 0f;
    public float startAngle = 0f;

    /**
     * Euclidean distance between pointers 0 and 1, or 0 with fewer than two pointers or a null
     * event.
     */
    public final float pointerDistance(@Nullable MotionEvent event) {
        return event != null && event.getPointerCount() >= 2 ? (float) Math.sqrt(
                ((double) (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))) +
                        ((double) (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)))) : 0f;
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0; 0 with fewer
     * than two pointers or a null event.
     */
    public final float pointerAngle(@Nullable MotionEvent event) {
        return event != null &&
                event.getPointerCount() >= 2 ? (float) Math.toDegrees(Math.atan2(
                (double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1)))) : 0f;
    }

    /**
     * Draws the base bitmap, stretched to view size, and then the sticker or the erasing strokes
     * onto a view-sized layer. It then copies the given bitmap into a new bitmap of that bitmap's
     * size and stretches the layer over it. Stroke and sticker positions, being in view
     * coordinates, scale proportionally onto the result.
     */
    public final Bitmap createMaskedBitmap(Bitmap originalBitmap) {
        Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        // Needs bitmap non-null and the view laid out, because Bitmap.createBitmap rejects a zero
        // width or height.
        maskCanvas.drawBitmap(bitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);

        if (splashMode == 0) {
            if (sticker != null && sticker.visible) {
                sticker.draw(maskCanvas);
            }
            invalidate();
        } else {
            // Draw strokes onto the maskCanvas
            for (Brush.Stroke stroke : strokes) {
                maskCanvas.drawPath(stroke.path, stroke.paint);
            }

        }

        Bitmap resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);
        resultCanvas.drawBitmap(originalBitmap, null, new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight()), null);
        resultCanvas.drawBitmap(maskBitmap, null, new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight()), null);

        return resultBitmap;
    }

    @SuppressLint({"CanvasSize"})
    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the image itself, while no bitmap is set or it is recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        } else

            super.onDraw(canvas);

        if (splashMode == 0) {
            if (sticker != null && sticker.visible)
                sticker.draw(canvas);
            invalidate();
        } else {
            for (Brush.Stroke stroke : strokes) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
            // The in-progress path is drawn after the finished strokes, so it shows live before
            // ACTION_UP stores it.
            canvas.drawPath(BPath, strokePaint);

            if (showBrushCircle) {
                // The circle's diameter matches the stroke width. brushSize / 2 is integer
                // division, so 101 gives a radius of 50.
                canvas.drawCircle(touchX, touchY, brushSize / 2, circlePaint);
            }
        }
    }

    public boolean showBrushCircle = false; // Flag to control visibility

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        float currX = event.getX();
        float currY = event.getY();
        touchX = currX;
        touchY = currY;

        switch (action) {
            case MotionEvent.ACTION_DOWN -> {
                touchMode = 1;

                lastX = currX;
                lastY = currY;
                touchX = currX;
                touchY = currY;

                boolean handled = false;
                if (splashMode == 0) {
                    if (sticker != null) {
                        sticker.initTransform(pivot, tempPoint, pointBuffer);
                    }

                    // Distance and angle from the pivot to the touch point; ACTION_POINTER_DOWN
                    // replaces both with two-finger values before scaling uses them.
                    startDistance = (float) Math.sqrt(((double) (pivot.y - lastY) * (pivot.y - lastY)) + ((double) (pivot.x - lastX) * (pivot.x - lastX)));
                    startAngle = (float) Math.toDegrees(Math.atan2((double) (pivot.y - lastY), (double) (pivot.x - lastX)));
                    Sticker touchedSticker = null;
                    if (sticker != null) {
                        pointBuffer[0] = lastX;
                        pointBuffer[1] = lastY;
                        // pointBuffer carries the touch point into the hit test.
                        if (sticker.containsPoint(pointBuffer)) {
                            touchedSticker = sticker;
                        }
                    }
                    if (touchedSticker != null) {
                        // MOVE rebuilds transform from baseMatrix each time, so drags and scales
                        // are relative to the matrix captured here rather than accumulated.
                        baseMatrix.set(sticker.initialMatrix);
                    }


                    if (touchedSticker != null) {
                        handled = true;
                        invalidate();
                    }
                } else {
                    // Brush painting mode: show the brush circle
                    showBrushCircle = true;
                    // A new stroke invalidates anything that could be redone.
                    redoStack.clear();
                    BPath.reset();
                    BPath.moveTo(currX, currY);
                    handled = true;
                    invalidate();
                }

                if (!handled) {
                    invalidate();
                    return false;
                }
            }

            case MotionEvent.ACTION_POINTER_DOWN -> {
                startDistance = pointerDistance(event);
                startAngle = pointerAngle(event);
                // The pivot becomes the midpoint of the two fingers and is used as the centre of
                // scaling and rotation.
                if (event.getPointerCount() < 2) {
                    pivot.set(0.0f, 0.0f);
                } else {
                    pivot.set(
                            (event.getX(0) + event.getX(1)) / 2.0f,
                            (event.getY(0) + event.getY(1)) / 2.0f);
                }


                if (sticker != null) {
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    pointBuffer[0] = x2;
                    pointBuffer[1] = y2;
                    // Only a second finger on the sticker enables scale and rotate; the break
                    // leaves the switch before touchMode is reset to 0.
                    if (sticker.containsPoint(pointBuffer)) {
                        touchMode = 2;
                        break;
                    }
                }

                touchMode = 0;
            }

            case MotionEvent.ACTION_MOVE -> {
                synchronized (this) {
                    if (splashMode == 0) {
                        switch (touchMode) {
                            case 1:
                                if (this.sticker != null) {
                                    transform.set(baseMatrix);
                                    // The offset is measured from the ACTION_DOWN point, which
                                    // lastX/lastY keep in this mode.
                                    transform.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
                                    sticker.setMatrix(transform);
                                }
                                break;
                            case 2:
                                if (this.sticker != null) {
                                    float newDistance = pointerDistance(event);
                                    float newAngle = pointerAngle(event);
                                    transform.set(baseMatrix);
                                    // Example: fingers 200px apart at POINTER_DOWN and 300px apart
                                    // now scale by 1.5 about the midpoint, and a 30 degree change
                                    // in their angle rotates by 30 about the same point.
                                    transform.postScale(
                                            newDistance / startDistance, newDistance / startDistance,
                                            pivot.x, pivot.y
                                    );
                                    transform.postRotate(
                                            newAngle - startAngle,
                                            pivot.x, pivot.y
                                    );
                                    sticker.setMatrix(transform);
                                }
                        }
                    } else {
                        // Draw the stroke as the finger moves
                        BPath.quadTo(lastX, lastY, (currX + lastX) / 2, (currY + lastY) / 2);
                        // The previous point served as the quadTo control point and the midpoint
                        // as its end, which smooths the curve through the touch samples; the
                        // current point becomes the next control point.
                        lastX = currX;
                        lastY = currY;
                    }
                }
                invalidate();
            }

            // Lifting either finger ends two-finger mode, and the remaining finger does not drag
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP -> touchMode = 0;

            case MotionEvent.ACTION_UP -> {
                // Hide the brush circle once the action is finished
                showBrushCircle = false;
                if (splashMode == 0) {
                    touchMode = 0;
                } else {
                    Brush.Stroke stroke = new Brush.Stroke(BPath, strokePaint);
                    strokes.push(stroke);
                    undoStack.push(stroke);
                    // A new object is used instead of BPath.reset(), so the Path just handed to
                    // the stroke is left intact.
                    BPath = new Path(); // Reset the path for the next drawing
                }
                invalidate();
            }
        }
        return true;
    }

    /**
     * Sets the width for the in-progress and later strokes, and shows the preview circle at the
     * view centre until the next ACTION_UP hides it.
     */
    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
        strokePaint.setStrokeWidth(brushSize);

        // Force brush circle to show and stay on screen
        showBrushCircle = true;
        touchX = getWidth() / 2;  // Center of the view
        touchY = getHeight() / 2;

        invalidate();  // Redraw the canvas to apply changes
    }

    @Override
    public void setImageBitmap(Bitmap mBitmap) {
        super.setImageBitmap(mBitmap);
        setBitmap(mBitmap); // Set the bitmap for the base layer
    }

    public final float[] tempPoint = new float[2];
    public final float[] pointBuffer = new float[2];

    public Sticker getSticker() {
        return sticker;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Changes only the mode; strokes, the sticker and any gesture in progress are left as they
     * are.
     */
    public void setcSplashMode(int splashMode) {
        this.splashMode = splashMode;
    }
}
