/*
 * Follows an interstitial shown by SecondInterstitialCountdownTimer, reaching the Getphoto screen
 * through countdownTimer.secondInterstitialClick.getphoto. Once the ad appears, a replacement load
 * starts. Once it is dismissed, the user continues to PhotoEditorActivity with
 * AppState.pickedBitmap handed over as editBitmap, or to GalleryActivity when no bitmap was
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

public final class SecondInterstitialAdCallback extends FullScreenContentCallback {
    public final SecondInterstitialCountdownTimer countdownTimer;

    public SecondInterstitialAdCallback(SecondInterstitialCountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // pickedBitmap is read when the ad closes, so the choice reflects the shared state at that
        // moment.
        if (AppState.pickedBitmap != null) {
            Bitmap bmp = AppState.pickedBitmap;
            AppState.editBitmap = bmp;
            Intent intent = new Intent(countdownTimer.secondInterstitialClick.getphoto.getApplicationContext(), PhotoEditorActivity.class);
            countdownTimer.secondInterstitialClick.getphoto.startActivity(intent);

        } else {
            Intent intent = new Intent(countdownTimer.secondInterstitialClick.getphoto, GalleryActivity.class);
            countdownTimer.secondInterstitialClick.getphoto.startActivity(intent);

        }
    }

    /**
     * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
     * a dismissed ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        countdownTimer.secondInterstitialClick.getphoto.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // A shown interstitial cannot be shown again, so the next one is requested while this one
        // is on screen.
        countdownTimer.secondInterstitialClick.getphoto.loadInterstitialAd();
    }
}
