/*
 * Run with action 0, sizes photoEditorView to the largest box of the current bitmap's aspect that
 * fits photoWrapper, makes it visible and turns loading off; any other action does nothing.
 */
package editorui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 0: fit the picture into its wrapper by the bitmap's aspect, show it, drop the loading overlay. */
public class ShowEditorRunnable implements Runnable {
    public final PhotoEditorActivity activity;
    public final int action;

    public ShowEditorRunnable(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (this.action != 0) {
            return;
        }
        PhotoEditorActivity a = this.activity;
        Bitmap bitmap = a.photoEditorView.getCurrentBitmap();
        int w = a.photoWrapper.getWidth();
        int h = a.photoWrapper.getHeight();
        // Sizing is skipped when there is no bitmap or the wrapper is not measured yet, but the
        // view is still shown and loading ended. E.g. wrapper 1080x1500, bitmap 4000x3000: scale
        // min(0.27, 0.5) = 0.27, view 1080x810.
        if (bitmap != null && w > 0 && h > 0) {
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            ViewGroup.LayoutParams params = a.photoEditorView.getLayoutParams();
            params.width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            params.height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            a.photoEditorView.setLayoutParams(params);
        }
        a.photoEditorView.setVisibility(View.VISIBLE);
        a.setLoading(false);
    }
}
