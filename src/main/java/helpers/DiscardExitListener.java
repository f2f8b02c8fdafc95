/*
 * One listener class chosen by an action code. Any code other than 1 makes the click a no-op.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 1 is the exit dialog's Discard: close the dialog and leave the editor. */
public class DiscardExitListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;
    public final int action;

    public DiscardExitListener(PhotoEditorActivity activity, Dialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 1) {
            this.dialog.dismiss();
            // The dialog is dismissed before finish() so it does not outlive the activity's
            // window. currentMode is reset to 0 as the screen closes.
            this.activity.currentMode = 0;
            this.activity.finish();
        }
    }
}
