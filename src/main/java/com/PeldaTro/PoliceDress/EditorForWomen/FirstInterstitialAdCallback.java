/*
 * Sends the user on once the interstitial started by InterstitialCountdownTimer is gone. When the
 * ad is dismissed or fails to show, the activity reached through
 * countdownTimer.interstitialClick.getphoto opens PhotoEditorActivity if AppState holds a picked
 * bitmap, and GalleryActivity otherwise. Each shown or failed ad also makes that activity load the
 * next interstitial, so one can be ready for a later click.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class FirstInterstitialAdCallback extends FullScreenContentCallback {
    public final InterstitialCountdownTimer countdownTimer;

    public FirstInterstitialAdCallback(InterstitialCountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A picked bitmap is handed to the editor through AppState.editBitmap before the editor
        // starts; without one the user goes to the gallery to pick a photo.
        if (AppState.pickedBitmap != null) {
            AppState.editBitmap = AppState.pickedBitmap;
            Intent intent = new Intent(countdownTimer.interstitialClick.getphoto.getApplicationContext(), PhotoEditorActivity.class);
            countdownTimer.interstitialClick.getphoto.startActivity(intent);
        } else {
            Intent intent = new Intent(countdownTimer.interstitialClick.getphoto, GalleryActivity.class);
            countdownTimer.interstitialClick.getphoto.startActivity(intent);
        }
    }

    /**
     * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
     * a dismissed ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        countdownTimer.interstitialClick.getphoto.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        countdownTimer.interstitialClick.getphoto.loadInterstitialAd();
    }
}
