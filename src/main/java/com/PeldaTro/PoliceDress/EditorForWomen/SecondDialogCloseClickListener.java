/*
 * Closes the dialog given at construction when its view is tapped, after writing an info log line.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class SecondDialogCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public SecondDialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
