/*
 * Cancels the dialog given at construction whenever the view it is attached to is clicked, such as
 * a dialog's "no" button.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialogToCancel;

    public CancelDialogListener(Dialog dialog) {
        this.dialogToCancel = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialogToCancel.cancel();
    }
}
