/*
 * Delays the interstitial decision for SecondInterstitialClickListener while its loading dialog is
 * up. The 50 ms ticks do nothing. At onFinish, a loaded getphoto.interstitialAd is shown and given
 * a SecondInterstitialAdCallback that navigates after the ad closes. With no ad loaded, the user
 * is sent to the editor or gallery immediately and a fresh interstitial load begins. The loading
 * dialog is cancelled on both paths.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class SecondInterstitialCountdownTimer extends CountDownTimer {
    public final SecondInterstitialClickListener secondInterstitialClick;
    public final Dialog dialog;

    public SecondInterstitialCountdownTimer(SecondInterstitialClickListener secondInterstitialClick, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.secondInterstitialClick = secondInterstitialClick;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (secondInterstitialClick.getphoto.interstitialAd != null) {

            secondInterstitialClick.getphoto.interstitialAd.show(secondInterstitialClick.getphoto);
            dialog.cancel();
            // The callback is attached after show(), so navigation on this path relies on the ad's
            // dismiss or failed-show callback reaching this instance.
            secondInterstitialClick.getphoto.interstitialAd.setFullScreenContentCallback(new SecondInterstitialAdCallback(SecondInterstitialCountdownTimer.this));

        } else {
            if (AppState.pickedBitmap != null) {
                Bitmap bmp = AppState.pickedBitmap;
                AppState.editBitmap = bmp;
                Intent intent = new Intent(secondInterstitialClick.getphoto.getApplicationContext(), PhotoEditorActivity.class);
                secondInterstitialClick.getphoto.startActivity(intent);
            } else {
                Intent intent = new Intent(secondInterstitialClick.getphoto, GalleryActivity.class);
                secondInterstitialClick.getphoto.startActivity(intent);
            }
            dialog.cancel();
            // Requesting an ad here gives the next ad count a chance to find one loaded.
            secondInterstitialClick.getphoto.loadInterstitialAd();
        }
    }
}
