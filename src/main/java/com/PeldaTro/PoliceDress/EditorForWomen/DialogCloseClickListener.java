/*
 * Tapping closes the dialog this listener was built with, after logging an info line, and
 * FilterLockClickListener attaches it to the reward dialog's close icon.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
  public final Dialog dialog;

  @Override
  public void onClick(View view) {
    Log.i("Ads not loaded", "Ads not loaded");
    dialog.cancel();
  }

  public DialogCloseClickListener (Dialog dialog) {
    this.dialog = dialog;
  }
}
