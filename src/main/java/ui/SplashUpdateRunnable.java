/*
 * Rebuilds the splash screen's greyscale working bitmap from the source bitmap. It then resets the
 * drawing view's zoom, mode and brush and empties the undo history.
 */
package ui;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.SplashActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.draw.SplashView;

/** Refreshes the colour splash canvas from SplashActivity.sourceBitmap (no button styling). */
public final class SplashUpdateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashUpdateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.workBitmap = activity.toGrayscale(SplashActivity.sourceBitmap);
        SplashView drawing = SplashActivity.drawingView;
        drawing.initialize();
        // Zoom goes back to 1 before the view is fitted, which drops any earlier zoom.
        drawing.scale = 1f;
        drawing.fitToScreen();
        drawing.mode = 0;
        drawing.redraw();
        drawing.updateBrush();
        // History is cleared last, so undo cannot return to strokes made before the reset.
        SplashActivity.history.clear();
    }
}
