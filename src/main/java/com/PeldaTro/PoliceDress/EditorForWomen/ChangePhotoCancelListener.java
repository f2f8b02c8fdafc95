/*
 * Closes the change-photo confirmation dialog and does nothing else; ChangePhotoClickListener
 * attaches it to the dialog's button1.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.view.View;

public final class ChangePhotoCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public ChangePhotoCancelListener(Dialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
