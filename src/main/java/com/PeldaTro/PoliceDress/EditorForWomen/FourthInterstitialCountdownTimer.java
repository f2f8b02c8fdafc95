/*
 * Waits delayMs behind the ads-loading dialog opened by MirrorClickListener, then shows the loaded
 * interstitial or, when none is loaded, navigates at once. The tick interval is 50 ms but onTick
 * does nothing, so only onFinish acts. Navigation follows the same rule as the ad callback:
 * PhotoEditorActivity when AppState.pickedBitmap is set, GalleryActivity otherwise. The dialog is
 * cancelled in both branches. With an ad, FourthInterstitialAdCallback carries the flow on after
 * the ad.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class FourthInterstitialCountdownTimer extends CountDownTimer {
    public final MirrorClickListener fourthInterstitialClick;
    public final Dialog dialog;

    public FourthInterstitialCountdownTimer(MirrorClickListener fourthInterstitialClick, long millisInFuture, Dialog dialog) {
        super(millisInFuture, 50);
        this.fourthInterstitialClick = fourthInterstitialClick;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (fourthInterstitialClick.getphoto.interstitialAd != null) {
            fourthInterstitialClick.getphoto.interstitialAd.show(fourthInterstitialClick.getphoto);
            dialog.cancel();

            // The callback is attached after show(); navigation then depends on the dismiss or
            // failed-show callback firing on this instance.
            fourthInterstitialClick.getphoto.interstitialAd.setFullScreenContentCallback(new FourthInterstitialAdCallback(FourthInterstitialCountdownTimer.this));
        } else {
            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(fourthInterstitialClick.getphoto.getApplicationContext(), PhotoEditorActivity.class);
                fourthInterstitialClick.getphoto.startActivity(intent);

            } else {
                Intent intent = new Intent(fourthInterstitialClick.getphoto, GalleryActivity.class);
                fourthInterstitialClick.getphoto.startActivity(intent);

            }
            dialog.cancel();
            // With no ad loaded, a fresh load is requested so a later mirror tap can show one.
            fourthInterstitialClick.getphoto.loadInterstitialAd();
        }
    }
}
