/*
 * Continues the flow after an interstitial shown by ThirdInterstitialCountdownTimer, reaching the
 * Getphoto screen through countdownTimer.thirdInterstitialClick.getphoto. Showing the ad triggers
 * a new interstitial load. Closing the ad sends the user on, to PhotoEditorActivity with
 * AppState.pickedBitmap copied into editBitmap, or to GalleryActivity if no bitmap has been
 * picked.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class ThirdInterstitialAdCallback extends FullScreenContentCallback {
    public final ThirdInterstitialCountdownTimer countdownTimer;

    public ThirdInterstitialAdCallback(ThirdInterstitialCountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Only a Bitmap reference is copied, so the editor works on the same object that was
        // picked earlier.
        if (AppState.pickedBitmap != null) {
            Bitmap bmp = AppState.pickedBitmap;
            AppState.editBitmap = bmp;
            Intent intent = new Intent(countdownTimer.thirdInterstitialClick.getphoto.getApplicationContext(), PhotoEditorActivity.class);
            countdownTimer.thirdInterstitialClick.getphoto.startActivity(intent);
        } else {
            Intent intent = new Intent(countdownTimer.thirdInterstitialClick.getphoto, GalleryActivity.class);
            countdownTimer.thirdInterstitialClick.getphoto.startActivity(intent);
        }
    }

    /**
     * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
     * a dismissed ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        countdownTimer.thirdInterstitialClick.getphoto.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Loading starts while the current ad is on screen, since a displayed interstitial cannot
        // be shown again.
        countdownTimer.thirdInterstitialClick.getphoto.loadInterstitialAd();
    }
}
