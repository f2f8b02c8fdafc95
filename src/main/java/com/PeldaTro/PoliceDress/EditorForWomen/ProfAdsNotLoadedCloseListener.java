/*
 * Closes the unlock dialog from its close icon and logs the close, without showing an ad, so the
 * proflock and its feature stay as they were.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class ProfAdsNotLoadedCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    ProfAdsNotLoadedCloseListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
