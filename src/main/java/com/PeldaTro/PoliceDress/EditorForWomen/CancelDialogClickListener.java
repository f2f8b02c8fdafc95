/*
 * Click handler for a dialog button: it logs an info message with the tag "Ads not loaded", then
 * cancels the dialog passed to the constructor.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }

    public CancelDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

}
