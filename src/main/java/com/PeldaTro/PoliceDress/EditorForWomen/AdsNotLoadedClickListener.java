/*
 * Close handler for the reward-ad prompt: it writes an info log line and cancels the dialog it was
 * built with, and does nothing else.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
