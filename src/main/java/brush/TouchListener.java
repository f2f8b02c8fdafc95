/*
 * Drives a BlurView's painting and panning from raw touches, working directly on its public
 * fields. Each event goes to the scale detector first; down and move build a screen-space
 * brushPath and an outline circle, and up or cancel draws that path into bitmapCanvas in image
 * coordinates. The touch point is stored after every event, which the next pan delta needs, then
 * the view is zoom-updated and redrawn.
 */
package brush;

import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.draw.BlurView;

/**
 * Touch handling of the blur canvas. Touch mode 0 paints (the stroke is previewed on screen and
 * committed into the image at the end), 1 pans; 2 and 3 are the pinches started from 0 and 1.
 */
public class TouchListener implements View.OnTouchListener {
    public final BlurView view;

    public TouchListener(BlurView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BlurView bv = this.view;
        bv.scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bv.touchMode == 0) {
                    bv.drawEnabled = true;
                    // The blur shader follows the image matrix so the on-screen stroke preview
                    // shows the blurred image aligned with the displayed photo.
                    bv.blurPaint.getShader().setLocalMatrix(bv.imageMatrix);
                    bv.brushPath.reset();
                    bv.brushPath.moveTo(x, y);
                    // A 0.1-pixel segment gives a plain tap something to stroke, so a touch
                    // without movement still marks a dot.
                    bv.brushPath.lineTo(x + 0.1f, y);
                    outline(bv, x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (bv.touchMode == 0 && bv.drawEnabled) {
                    bv.brushPath.lineTo(x, y);
                    outline(bv, x, y);
                } else if (bv.touchMode == 1 && event.getPointerCount() == 1) {
                    // Delta from the previous event: last x 100, now 112 shifts the image 12
                    // pixels right; moves with more fingers are left to the scale detector.
                    bv.imageMatrix.postTranslate(x - bv.lastTouchX, y - bv.lastTouchY);
                    bv.setImageMatrix(bv.imageMatrix);
                    bv.imageMatrix.getValues(bv.matrixValues);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (bv.touchMode == 0 && bv.drawEnabled) {
                    commit(bv);
                }
                bv.drawEnabled = false;
                bv.brushPath.reset();
                bv.strokePath.reset();
                // A pinch ends in the mode it started from: 2 returns to painting, 3 to panning.
                if (bv.touchMode == 2) {
                    bv.touchMode = 0;
                } else if (bv.touchMode == 3) {
                    bv.touchMode = 1;
                }
                break;
            default:
                break;
        }
        bv.lastTouchX = x;
        bv.lastTouchY = y;
        bv.lastTouchPoint.set(x, y);
        bv.updateZoom();
        bv.invalidate();
        return true;
    }

    /** The brush outline circle at the finger, in screen pixels. */
    private static void outline(BlurView bv, float x, float y) {
        bv.strokePath.reset();
        bv.strokePath.addCircle(x, y, bv.brushSize * BlurView.strokeScale / 2f, Path.Direction.CW);
    }

    /** Draws the screen stroke into the image through the inverse of the image matrix. */
    private static void commit(BlurView bv) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one with zero scale, cannot map screen points
        // back, so the stroke is not drawn.
        if (!bv.imageMatrix.invert(inverse)) {
            return;
        }
        bv.tempPath.reset();
        bv.brushPath.transform(inverse, bv.tempPath);
        Paint paint = new Paint(bv.blurPaint);
        paint.setStrokeWidth(bv.brushSize);
        paint.setMaskFilter(new BlurMaskFilter(30f, BlurMaskFilter.Blur.NORMAL));
        // The path is now in image pixels, so the shader is set to identity for this draw and
        // restored to the image matrix afterwards for the screen preview.
        bv.blurPaint.getShader().setLocalMatrix(new Matrix());
        bv.bitmapCanvas.drawPath(bv.tempPath, paint);
        bv.blurPaint.getShader().setLocalMatrix(bv.imageMatrix);
    }
}
