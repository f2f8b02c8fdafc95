/*
 * A feature is gated behind a rewarded video. When getphoto's R.id.filterlock view is visible, a
 * reward dialog offers the video through WatchVideoClickListener or a close through
 * DialogCloseClickListener. When it is not visible, the tap goes straight to PhotoEditorActivity
 * or GalleryActivity. Unlike the AdCounter listeners, this one never changes
 * AppState.adClickCount.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;
import helpers.DialogViews;

public final class FilterLockClickListener implements View.OnClickListener {
  public final Getphoto getphoto;

  @Override
  public void onClick(View view) {
    // The code is set before the lock check, so it is recorded whether the dialog opens or the
    // user navigates.
    AppState.selectedFeature = 21;
 // Visibility of R.id.filterlock is the only check, so any state other than VISIBLE (GONE or
 // INVISIBLE) skips the dialog entirely.
 if (getphoto.findViewById(R.id.filterlock).getVisibility() == View.VISIBLE){
    	Dialog dialog = dialogs.DialogFactory.createDialog(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);
      TextView textView = (TextView) DialogViews.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView);
      RelativeLayout watchVideoButton = (RelativeLayout) DialogViews.setTextAndFind(textView,
          "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
      ImageView closeButton = dialog.findViewById(R.id.close);

      // The video listener gets this listener to reach getphoto's rewarded ad, and the dialog so
      // that it can close it before the video.
      watchVideoButton.setOnClickListener(
          new WatchVideoClickListener (this, dialog));
      closeButton.setOnClickListener(
          new DialogCloseClickListener (dialog));

      dialog.show();
    } else if (AppState.pickedBitmap != null) {
        // The assignment copies the reference, so both fields point to the same bitmap object.
        AppState.editBitmap = AppState.pickedBitmap;
        getphoto.startActivity(new Intent(getphoto.getApplicationContext(), PhotoEditorActivity.class));
      } else {
        getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
      }
  }

  public FilterLockClickListener (Getphoto getphoto) {
    this.getphoto = getphoto;
  }
}
