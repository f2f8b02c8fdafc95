/*
 * Click handler keyed by an action code. Any value but 1 leaves the click without effect, and 1
 * only dismisses the held dialog without touching any activity.
 */
package helpers;

import android.app.Dialog;
import android.view.View;

/** Case 1 is the exit dialog's Cancel: close the dialog. */
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public DismissDialogListener(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 1) {
            this.dialog.dismiss();
        }
    }
}
