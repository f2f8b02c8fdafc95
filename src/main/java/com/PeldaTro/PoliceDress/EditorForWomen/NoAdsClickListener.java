/*
 * Same behaviour as CancelDialogClickListener: a click logs "Ads not loaded" and cancels the
 * dialog given to the constructor.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class NoAdsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }

    public NoAdsClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final Dialog dialog;
}
