/*
 * Handles taps on the second editor entry by recording feature 11 and counting the tap in
 * AppState.clickCount, a counter shared with the other editor listeners. On counted taps it shows
 * a non-cancelable loading dialog and starts a SecondAdWaitTimer for delayMs, and the timer
 * decides between the interstitial and direct navigation. Otherwise the user goes to
 * PhotoEditorActivity with the picked bitmap, or to GalleryActivity when nothing is picked.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;
import dialogs.DialogFactory;
import helpers.DialogViews;

public final class SecondEditorAdClickListener implements View.OnClickListener {

    public final Getphoto activity;

    public SecondEditorAdClickListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Recorded before branching, so the value holds even while navigation waits on the timer.
        AppState.selectedFeature = 11;

        // An interstitial is shown on the 2nd click and on every 4th click
        AppState.clickCount++ ;
        // For example, a shared count of 3 navigates directly, while 2 and 4 start the timer.
        if (AppState.clickCount == 2 || AppState.clickCount % 4 == 0) {
            final Dialog loadingDialog = DialogFactory.createDialog(activity, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            DialogViews.setBackgroundAndCancelable(Color.TRANSPARENT, loadingDialog.getWindow(), loadingDialog, false);

            // Any earlier countdown is stopped, so a second onFinish cannot fire and navigate
            // twice.
            if (activity.countDownTimer != null) activity.countDownTimer.cancel();

            activity.countDownTimer = new SecondAdWaitTimer(this, activity.delayMs, loadingDialog);
            activity.countDownTimer.start();

            loadingDialog.show();
        }
        else {
            if (AppState.pickedBitmap != null) {
                // The editor receives the bitmap through the static AppState field, not through
                // the Intent.
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(activity.getApplicationContext(), PhotoEditorActivity.class);
                activity.startActivity(intent);
            }
            else activity.startActivity(new Intent(activity, GalleryActivity.class));
        }
    }
}
