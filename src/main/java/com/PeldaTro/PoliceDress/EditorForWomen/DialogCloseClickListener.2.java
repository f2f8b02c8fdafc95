package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

/**
 * Closes the unlock dialog without showing an ad.
 */
public final class DialogCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
