/*
 * Draws the brush-size preview with BrushShape's path and paints each time the view draws. It
 * enlarges its own layout when the circle grows past a threshold. setShapeRadiusRatio stores the
 * ratio that the next draw turns into a radius through SplashView.strokeScale.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import brush.BrushShape;
import com.PeldaTro.PoliceDress.EditorForWomen.draw.SplashView;

/**
 * Preview of the brush: a circle centred in the view whose diameter is radiusRatio times
 * SplashView.strokeScale.
 */
public class SplashBrushView extends View {
    /**
     * When false, the outline is drawn with strokePaint on top of the fill.
     */
    public boolean filled = true;
    public BrushShape shape = new BrushShape();

    /**
     * Multiplied by SplashView.strokeScale to give the diameter; for example, ratio 0.5 with
     * strokeScale 200 gives a diameter of 100 and a radius of 50.
     */
    public float radiusRatio;

    public SplashBrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A zero-sized view, for example before layout, draws nothing.
        if (!(width == 0 || height == 0)) {
            float centerX = ((float) width) / 2.0f;
            float centerY = ((float) height) / 2.0f;
            float radius;
            if (width > height) {
                radius = (this.radiusRatio * SplashView.strokeScale) / 2.0f;
            } else {
                radius = (this.radiusRatio * SplashView.strokeScale) / 2.0f;
            }
            // Past a 150 px diameter the view resizes to the diameter plus 40 px. Radius 100 gives
            // 240 by 240. The int cast truncates first, so radius 75.9 counts as 150 and causes no
            // resize. The parent must be a RelativeLayout for the cast below.
            if (((int) radius) * 2 > 150) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                width = ((int) (radius * 2.0f)) + 40;
                layoutParams.height = width;
                layoutParams.width = width;
                layoutParams.alignWithParent = true;
                // setLayoutParams requests a new layout; this draw still uses the centre from the
                // old size, and the next draw recentres the circle in the new bounds.
                setLayoutParams(layoutParams);
            }
            Path path = this.shape.path;
            // The shared path is reused, so it is reset to drop the previous circle before the new
            // one is added.
            path.reset();
            path.addCircle(centerX, centerY, radius, Path.Direction.CCW);
            canvas.drawPath(this.shape.path, this.shape.fillPaint);
            if (!this.filled) {
                canvas.drawPath(this.shape.path, this.shape.strokePaint);
            }
        }
    }

    public void setShapeOpacity(float opacity) {
    }

    public void setShapeRadiusRatio(float radiusRatio) {
        // The stored ratio is used the next time the view draws; this setter does not request a
        // redraw itself.
        this.radiusRatio = radiusRatio;
    }
}
