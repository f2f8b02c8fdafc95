/*
 * Click handler keyed by an action code. Only code 3 acts: it switches PhotoEditorActivity's paint
 * panel from the colour brush to the second brush style.
 */
package helpers;

import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 3 is imageViewNeon: the paint defaults with the neon brush (draw mode 2) selected. */
public class NeonClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final int action;

    public NeonClickListener(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action != 3) {
            return;
        }
        PhotoEditorActivity a = this.activity;
        // setupPaintTools runs first, so the highlight and draw mode set after it are the ones
        // left in place.
        a.setupPaintTools();
        // Moves the selected background from the paint icon to the neon icon.
        a.paintView.setBackgroundResource(R.drawable.background_unslelected);
        a.neonView.setBackgroundResource(R.drawable.background_selected_color);
        a.editorController.brushDrawingView.setDrawMode(2);
    }
}
