/*
 * Draws a filled circle centred in the view as a preview of the blur brush. The circle's diameter
 * is shapeRadiusRatio times the static BlurView.strokeScale, so the preview follows both the brush
 * size and the current zoom. When the circle would not fit, the view enlarges its own
 * RelativeLayout parameters. Drawing uses the path and paints of a shared BrushShape.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import brush.BrushShape;

public class BlurBrushView extends View {
    public boolean      hasOutline = true;
    /**
     * Brush size before zoom scaling; the on-screen diameter is this value times
     * BlurView.strokeScale, read on each draw.
     */
    public float        shapeRadiusRatio;
    public BrushShape   shape      = new BrushShape();

    public BlurBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A view that has not been laid out has zero size, so nothing is drawn until layout gives
        // it one.
        if (width != 0 && height != 0) {
            float centerX = ((float) width) / 2.0f;
            float centerY = ((float) height) / 2.0f;
            // Both branches give the same product. For example, ratio 150 with strokeScale 0.8
            // gives a diameter of 120 px and a radius of 60.
            float diameter = width > height ? shapeRadiusRatio * BlurView.strokeScale : shapeRadiusRatio * BlurView.strokeScale;
            float radius = diameter / 2.0f;
            // Above a 150 px diameter the view is resized to the diameter plus a 40 px margin, so
            // radius 100 gives 240x240. The parent must supply RelativeLayout.LayoutParams, or the
            // cast throws.
            if (((int) radius) * 2 > 150) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.height = ((int) (radius * 2.0f)) + 40;
                layoutParams.width = ((int) (radius * 2.0f)) + 40;
                layoutParams.alignWithParent = true;
                setLayoutParams(layoutParams);
            }
            Path path = this.shape.path;
            // The path is reused, so it is reset each frame to hold only this circle.
            path.reset();
            path.addCircle(centerX, centerY, radius, Path.Direction.CCW);
            canvas.drawPath(this.shape.path, this.shape.fillPaint);
            // The outline stroke is drawn only when hasOutline is false.
            if (!this.hasOutline) {
                canvas.drawPath(this.shape.path, this.shape.strokePaint);
            }
        }
    }

    public void setShapeOpacity(float opacity) {
    }

    public void setShapeRadiusRatio(float radiusRatio) {
        // Nothing is invalidated here, so the new size appears on the next onDraw.
        this.shapeRadiusRatio = radiusRatio;
    }
}
