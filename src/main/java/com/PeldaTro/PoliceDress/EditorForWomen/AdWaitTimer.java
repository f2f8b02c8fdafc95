package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

/**
 * Waits a fixed delay before offering the interstitial. While it runs, a loading dialog is shown,
 * and this timer cancels that dialog when it finishes.
 */
public final class AdWaitTimer extends CountDownTimer {

    public final EditorAdClickListener clickListener;
    public final Dialog loadingDialog;

    public AdWaitTimer(EditorAdClickListener clickListener, long startTime, Dialog loadingDialog) {
        // The 50 ms tick interval has no effect because onTick is empty. Only the total delay,
        // startTime, matters.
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
            loadingDialog.cancel();
            // The callback is attached after show() has been called. Navigation therefore waits
            // for the dismiss or failed-show event and does not happen here.
            clickListener.activity.interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this));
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
            // No ad was shown, so a fresh load is requested for the next eligible click.
            clickListener.activity.loadInterstitialAd();
        }
    }
}
