/*
 * Drives what happens around an interstitial shown after the FourthInterstitialCountdownTimer
 * delay. It reaches the Getphoto screen through countdownTimer.fourthInterstitialClick.getphoto.
 * When the ad appears, a replacement interstitial starts loading. When the ad is dismissed, the
 * user moves on to PhotoEditorActivity with AppState.pickedBitmap copied to editBitmap, or to
 * GalleryActivity if no bitmap was picked.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class FourthInterstitialAdCallback extends FullScreenContentCallback {
    public final FourthInterstitialCountdownTimer countdownTimer;

    public FourthInterstitialAdCallback(FourthInterstitialCountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Navigation waits for dismissal, so the editor or gallery opens only after the
        // full-screen ad has closed.
        if (AppState.pickedBitmap != null) {
            Bitmap bmp = AppState.pickedBitmap;
            AppState.editBitmap = bmp;
            Intent intent = new Intent(countdownTimer.fourthInterstitialClick.getphoto.getApplicationContext(), PhotoEditorActivity.class);
            countdownTimer.fourthInterstitialClick.getphoto.startActivity(intent);
        } else {
            Intent intent = new Intent(countdownTimer.fourthInterstitialClick.getphoto, GalleryActivity.class);
            countdownTimer.fourthInterstitialClick.getphoto.startActivity(intent);

        }
    }

    /**
     * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
     * a dismissed ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        countdownTimer.fourthInterstitialClick.getphoto.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Reloading as soon as the ad appears gives the next load the whole viewing time to
        // finish, since an interstitial is shown only once.
        countdownTimer.fourthInterstitialClick.getphoto.loadInterstitialAd();
    }
}
