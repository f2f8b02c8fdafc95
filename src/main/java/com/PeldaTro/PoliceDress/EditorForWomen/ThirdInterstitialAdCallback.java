package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

/**
 * Resumes navigation once an interstitial started by ThirdInterstitialCountdownTimer is dismissed.
 */
public final class ThirdInterstitialAdCallback extends FullScreenContentCallback {
    public final ThirdInterstitialCountdownTimer countdownTimer;

    public ThirdInterstitialAdCallback(ThirdInterstitialCountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Same destination choice as the non-ad path in ThirdInterstitialClickListener.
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
     * When the ad fails to show, no navigation happens and the user remains where they were.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Preloads the next interstitial once this one is visible, so that a later trigger may
        // find one ready.
        countdownTimer.thirdInterstitialClick.getphoto.loadInterstitialAd();
    }
}
