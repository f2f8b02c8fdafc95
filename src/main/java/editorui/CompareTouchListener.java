/*
 * Holds the editor's GL surface fully transparent only while a finger is down on the attached
 * view, so what lies beneath it shows.
 */
package editorui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Holding a compare button hides the live filter (GL view alpha 0) so the original shows. */
public class CompareTouchListener implements View.OnTouchListener {
    public final PhotoEditorActivity activity;

    public CompareTouchListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every action returns true so the view keeps getting the gesture's later events,
        // including the UP that restores the filter.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.photoEditorView.getGLSurfaceView().setAlpha(0f);
                return true;
            case MotionEvent.ACTION_UP:
            // CANCEL also restores alpha, so the filter is not left hidden when the gesture is
            // taken away before an UP arrives.
            case MotionEvent.ACTION_CANCEL:
                this.activity.photoEditorView.getGLSurfaceView().setAlpha(1f);
                return true;
            default:
                return true;
        }
    }
}
