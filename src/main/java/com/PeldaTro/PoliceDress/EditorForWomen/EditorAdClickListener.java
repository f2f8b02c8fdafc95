/*
 * Handles a tap on one editor entry by recording feature 9 and bumping the shared
 * AppState.clickCount. On chosen taps it shows a non-cancelable loading dialog while an
 * AdWaitTimer runs for the activity's delayMs, and the timer then shows an interstitial or
 * navigates. Other taps navigate at once, to PhotoEditorActivity when a bitmap was picked and to
 * GalleryActivity otherwise.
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

public final class EditorAdClickListener implements View.OnClickListener {

    public final Getphoto activity;

    public EditorAdClickListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before the ad check, so it is already in place when navigation is deferred to the
        // timer.
        AppState.selectedFeature = 9;

        // An interstitial is shown on the 2nd click and on every 4th click
        AppState.clickCount++ ;
        // The Second and Third editor listeners bump the same counter. For example, counts 1 to 8
        // trigger at 2, 4 and 8, while 6 gives 6 % 4 == 2 and navigates directly.
        if (AppState.clickCount == 2 || AppState.clickCount % 4 == 0) {
            final Dialog loadingDialog = DialogFactory.createDialog(activity, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            // Passing false keeps the user from backing out of the wait; the timer closes this
            // dialog itself.
            DialogViews.setBackgroundAndCancelable(Color.TRANSPARENT, loadingDialog.getWindow(), loadingDialog, false);

            // The activity holds a single timer slot, so cancelling the previous countdown keeps
            // its onFinish from navigating a second time.
            if (activity.countDownTimer != null) activity.countDownTimer.cancel();

            activity.countDownTimer = new AdWaitTimer(this, activity.delayMs, loadingDialog);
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
