/*
 * Countdown that ThirdEditorAdClickListener starts for the activity's delayMs while a loading
 * dialog is shown. The 50 ms ticks do nothing, and all the work happens in onFinish. There it
 * either shows the loaded interstitial and leaves navigation to ThirdInterstitialDismissCallback,
 * or goes straight to the editor or gallery, closes the dialog and requests a new interstitial.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class ThirdAdWaitTimer extends CountDownTimer {

    public final ThirdEditorAdClickListener clickListener;
    public final Dialog loadingDialog;

    public ThirdAdWaitTimer(ThirdEditorAdClickListener clickListener, long startTime, Dialog loadingDialog) {
        // The tick interval has no effect, because onTick is empty.
        super(startTime, 50L);
        this.clickListener = clickListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onTick(long l) {
    }

    // Shows the interstitial if one is loaded, otherwise opens the next screen directly
    @Override
    public void onFinish() {
        Getphoto activity = clickListener.activity;
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity );
            // The dialog is cancelled in both branches, so it never outlives the timer.
            loadingDialog.cancel();
            // Attached only after show(), so navigation happens in this callback's dismiss or
            // failed-show event, not here.
            clickListener.activity.interstitialAd.setFullScreenContentCallback(new ThirdInterstitialDismissCallback(this));
        } else {
            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(clickListener.activity.getApplicationContext(), PhotoEditorActivity.class);
                clickListener.activity.startActivity(intent);
            }
            else {
                Intent intent = new Intent(clickListener.activity, GalleryActivity.class);
                clickListener.activity.startActivity(intent);
            }
            loadingDialog.cancel();
            // Asked for only in the no-ad branch, because the dismiss callback reloads on a
            // successful or failed show.
            clickListener.activity.loadInterstitialAd();
        }
    }
}
