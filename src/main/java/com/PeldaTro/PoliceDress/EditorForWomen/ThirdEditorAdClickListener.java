/*
 * Handles taps on the third editor entry by recording feature 12 and incrementing the shared
 * AppState.clickCount. On counted taps it shows a non-cancelable loading dialog and starts a
 * ThirdAdWaitTimer for delayMs, and that timer handles the ad and navigation. Other taps open
 * PhotoEditorActivity when a bitmap was picked, otherwise GalleryActivity.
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

public final class ThirdEditorAdClickListener implements View.OnClickListener {

    public final Getphoto activity;

    public ThirdEditorAdClickListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stored before branching, so it is set even when navigation is delayed by the timer.
        AppState.selectedFeature = 12;

        // An interstitial is shown on the 2nd click and on every 4th click
        AppState.clickCount++ ;
        // For example, counts 5, 6 and 7 navigate directly, while 8 starts the timer, because 8 %
        // 4 == 0.
        if (AppState.clickCount == 2 || AppState.clickCount % 4 == 0) {
            final Dialog loadingDialog = DialogFactory.createDialog(activity, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            // Non-cancelable, so the user cannot dismiss it while the timer is running;
            // ThirdAdWaitTimer cancels it.
            DialogViews.setBackgroundAndCancelable(Color.TRANSPARENT, loadingDialog.getWindow(), loadingDialog, false);

            // A single timer slot on the activity, so a leftover countdown cannot navigate a
            // second time.
            if (activity.countDownTimer != null) activity.countDownTimer.cancel();

            activity.countDownTimer = new ThirdAdWaitTimer(this, activity.delayMs, loadingDialog);
            activity.countDownTimer.start();

            loadingDialog.show();
        }
        else {
            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(activity.getApplicationContext(), PhotoEditorActivity.class);
                activity.startActivity(intent);
            }
            else activity.startActivity(new Intent(activity, GalleryActivity.class));
        }
    }
}
