package brushes;

import android.graphics.Paint;
import android.graphics.Path;

/** Brush strokes of views.SplashSquareView. */
public class Brush {
    /** One finished stroke: its path and a copy of the paint it was drawn with (size and mode). */
    public static class Stroke {
        public final Path path;
        public final Paint paint;

        public Stroke(Path path, Paint paint) {
            this.path = path;
            // Copied so later changes to the live paint do not alter finished strokes.
            this.paint = new Paint(paint);
        }
    }
}
