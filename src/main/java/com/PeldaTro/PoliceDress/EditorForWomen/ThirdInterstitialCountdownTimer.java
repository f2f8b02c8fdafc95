/*
 * Waits getphoto.delayMs behind the loading dialog opened by ThirdInterstitialClickListener, then
 * decides between showing an ad and navigating. onTick is empty, so the 50 ms interval only sets
 * how often the timer wakes. At onFinish, a loaded interstitial is shown with a
 * ThirdInterstitialAdCallback attached for the follow-up. With none loaded, the user goes to the
 * editor or gallery right away and another interstitial load is requested. The dialog is cancelled
 * on both paths.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class ThirdInterstitialCountdownTimer extends CountDownTimer {
    public final ThirdInterstitialClickListener thirdInterstitialClick;
    public final Dialog dialog;

    public ThirdInterstitialCountdownTimer(ThirdInterstitialClickListener thirdInterstitialClick, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.thirdInterstitialClick = thirdInterstitialClick;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (thirdInterstitialClick.getphoto.interstitialAd != null) {
            thirdInterstitialClick.getphoto.interstitialAd.show(thirdInterstitialClick.getphoto);
            // The dialog is cancelled right after show() is requested, so the ad, not the loading
            // dialog, is what the user sees next.
            dialog.cancel();
            thirdInterstitialClick.getphoto.interstitialAd.setFullScreenContentCallback(new ThirdInterstitialAdCallback(ThirdInterstitialCountdownTimer.this));
        } else {
            if (AppState.pickedBitmap != null) {
                Bitmap bmp = AppState.pickedBitmap;
                AppState.editBitmap = bmp;
                Intent intent = new Intent(thirdInterstitialClick.getphoto.getApplicationContext(), PhotoEditorActivity.class);
                thirdInterstitialClick.getphoto.startActivity(intent);

            } else {
                Intent intent = new Intent(thirdInterstitialClick.getphoto, GalleryActivity.class);
                thirdInterstitialClick.getphoto.startActivity(intent);

            }
            dialog.cancel();
            thirdInterstitialClick.getphoto.loadInterstitialAd();
        }
    }
}
