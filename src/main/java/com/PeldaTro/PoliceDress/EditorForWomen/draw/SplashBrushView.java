/*
 * Draws a filled circle centred in the view as a preview of the splash brush. The circle's size
 * comes from shapeRadiusRatio scaled by the static SplashView.strokeScale, so it follows brush
 * size and zoom. When the circle outgrows 150 px, the view widens its own RelativeLayout
 * parameters to fit it. Drawing reuses the path and paints of one BrushShape.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import brush.BrushShape;

public class SplashBrushView extends View {

    public boolean      hasOutline = true;
    /**
     * Brush size before zoom scaling; multiplied by SplashView.strokeScale on each draw.
     */
    public float        shapeRadiusRatio;
    public BrushShape   shape      = new BrushShape();


    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // There is nothing to centre on before layout gives the view a size.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        float cX = viewWidth / 2f;
        float cY = viewHeight / 2f;

        // Both branches give the same diameter, which is halved here. For example, ratio 200 and
        // strokeScale 0.5 give a radius of 50.
        float radius = (viewWidth > viewHeight
                ? shapeRadiusRatio * SplashView.strokeScale
                : shapeRadiusRatio * SplashView.strokeScale) / 2f;

        // Past a 150 px diameter the view grows to the diameter plus 40 px, so radius 90 gives
        // 220x220. The parent must use RelativeLayout.LayoutParams for the cast to succeed.
        if (((int) radius) * 2 > 150) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
            params.width = (int) (radius * 2) + 40;
            params.height = (int) (radius * 2) + 40;
            params.alignWithParent = true;
            this.setLayoutParams(params);
        }

        Path path = shape.path;
        // The shared path is cleared so only the current circle is drawn.
        path.reset();
        path.addCircle(cX, cY, radius, Path.Direction.CCW);
        canvas.drawPath(shape.path, shape.fillPaint);

        // The outline is added only when hasOutline is false.
        if (!hasOutline) {
            canvas.drawPath(shape.path, shape.strokePaint);
        }
    }


    public void setShapeOpacity(float opacity) {
    }

    public void setShapeRadiusRatio(float radiusRatio) {
        // The new ratio is used on the next draw; no redraw is requested here.
        this.shapeRadiusRatio = radiusRatio;
    }
}
