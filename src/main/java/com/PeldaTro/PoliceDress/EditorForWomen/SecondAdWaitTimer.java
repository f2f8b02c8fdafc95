/*
 * Countdown started by SecondEditorAdClickListener while its loading dialog is up. Only the final
 * callback does work, and the 50 ms ticks are ignored. When it ends, the timer either shows the
 * activity's interstitial and hands navigation to SecondInterstitialDismissCallback, or navigates
 * at once, closes the dialog and requests a new interstitial.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class SecondAdWaitTimer extends CountDownTimer {

    public final SecondEditorAdClickListener clickListener;
    public final Dialog loadingDialog;

    public SecondAdWaitTimer(SecondEditorAdClickListener clickListener, long startTime, Dialog loadingDialog) {
        // startTime is the activity's delayMs. The 50 ms interval only drives onTick, which does
        // nothing.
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
            // The dialog is closed right after show(), so it does not sit over the next screen.
            loadingDialog.cancel();
            // Attached after show(), so navigation waits for this callback's dismiss or
            // failed-show event.
            clickListener.activity.interstitialAd.setFullScreenContentCallback(new SecondInterstitialDismissCallback(this));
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
            // The ad branch does not reload here, because SecondInterstitialDismissCallback does
            // so when the ad shows or fails.
            clickListener.activity.loadInterstitialAd();
        }
    }
}
