/*
 * Builds the path and two anti-aliased paints once: a mid-grey fill and a black 2-pixel outline,
 * so the same path can be drawn twice for a filled shape with a rim.
 */
package brush;

import android.graphics.Paint;
import android.graphics.Path;

/** The brush preview circle: its path, fill and outline paints. */
public class BrushShape {
    public Path path = new Path();
    public Paint fillPaint = new Paint();
    public Paint strokePaint = new Paint();

    public BrushShape() {
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF888888);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF000000);
        strokePaint.setStrokeWidth(2);
    }
}
