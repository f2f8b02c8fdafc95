/*
 * Click handler keyed by an action code. Only code 1 acts, handing straight to
 * PhotoEditorActivity.setupPaintTools, the same call NeonClickListener makes before changing the
 * highlight and draw mode.
 */
package helpers;

import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 1 is imageViewPaint: back to the colour brush with its defaults. */
public class PaintClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final int action;

    public PaintClickListener(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 1) {
            this.activity.setupPaintTools();
        }
    }
}
