/*
 * Click handler keyed by an action code. With code 2 the click goes through onBackPressed, so
 * PhotoEditorActivity's back handling also runs for this button; other codes do nothing.
 */
package helpers;

import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 2 is image_view_exit: the same as the back key. */
public class ExitClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final int action;

    public ExitClickListener(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 2) {
            this.activity.onBackPressed();
        }
    }
}
