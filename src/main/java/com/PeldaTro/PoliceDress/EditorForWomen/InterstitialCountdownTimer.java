/*
 * Turns a fixed delay into an ad-or-navigate decision after InterstitialClickListener opens its
 * loading dialog. The 50 ms ticks do nothing, so only the end matters. At onFinish, a loaded
 * getphoto.interstitialAd is shown and a FirstInterstitialAdCallback is attached to carry on
 * afterwards. With no ad loaded, the user moves to the editor or gallery at once and a new
 * interstitial load starts. Either way the loading dialog is cancelled.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class InterstitialCountdownTimer extends CountDownTimer {
    public final InterstitialClickListener interstitialClick;
    public final Dialog dialog;

    public InterstitialCountdownTimer(InterstitialClickListener interstitialClick, long millisInFuture, Dialog dialog) {
        // The 50 is the tick interval in milliseconds; because onTick is empty, only
        // millisInFuture affects behaviour.
        super(millisInFuture, 50);
        this.interstitialClick = interstitialClick;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (interstitialClick.getphoto.interstitialAd != null) {
            interstitialClick.getphoto.interstitialAd.show(interstitialClick.getphoto);
            dialog.cancel();

            // The callback is attached after show(); navigation then depends on the dismiss or
            // failed-show callback firing on this instance.
            interstitialClick.getphoto.interstitialAd.setFullScreenContentCallback(new FirstInterstitialAdCallback(InterstitialCountdownTimer.this));
        } else {
            if (AppState.pickedBitmap != null) {
                Bitmap bmp = AppState.pickedBitmap;
                AppState.editBitmap = bmp;
                Intent intent = new Intent(interstitialClick.getphoto.getApplicationContext(), PhotoEditorActivity.class);
                interstitialClick.getphoto.startActivity(intent);

            } else {
                Intent intent = new Intent(interstitialClick.getphoto, GalleryActivity.class);
                interstitialClick.getphoto.startActivity(intent);

            }
            dialog.cancel();
            // A load starts here only on the no-ad path, so a later qualifying tap may find an ad
            // ready.
            interstitialClick.getphoto.loadInterstitialAd();
        }
    }
}
