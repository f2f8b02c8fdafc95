/*
 * Each tap stores 30 in AppState.selectedFeature and raises the shared click counter. On counts 2,
 * 4, 8, 12 and so on, it shows a no-title loading dialog and starts an AdLoadingTimer that runs
 * for getphoto.delayMs. On every other count it goes straight to PhotoEditorActivity with the
 * picked bitmap, or to GalleryActivity when nothing is picked.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;
import helpers.DialogViews;

public final class AdCounterClickListener implements View.OnClickListener {
  public final Getphoto getphoto;

  @Override
  public void onClick(View view) {
    AppState.selectedFeature = 30;
    AppState.adClickCount += 1;
    // On the 2nd click and every 4th click, show the loading dialog and then an interstitial
    if (AppState.adClickCount == 2 || AppState. adClickCount % 4 == 0) {
    	Dialog dialog = dialogs.DialogFactory.createDialog(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
      DialogViews.setBackgroundAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
      // The timer field on getphoto is shared by all four AdCounter listeners, so cancelling here
      // stops any earlier countdown from also finishing.
      if (getphoto.countDownTimer != null) {
      	getphoto.countDownTimer.cancel();
      }

      getphoto.countDownTimer = new AdLoadingTimer(this, getphoto.delayMs, dialog);
      getphoto.countDownTimer.start();
      dialog.show();
    } else if (AppState.pickedBitmap != null) {
    	// Only the reference is assigned, so editBitmap and pickedBitmap point to the same object
    	// when the editor starts.
    	AppState.editBitmap = AppState.pickedBitmap;
      getphoto.startActivity(new Intent(getphoto.getApplicationContext(), PhotoEditorActivity.class));
    } else {
      getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
    }
  }

  public AdCounterClickListener (Getphoto getphoto) {
    this.getphoto = getphoto;
  }
}
