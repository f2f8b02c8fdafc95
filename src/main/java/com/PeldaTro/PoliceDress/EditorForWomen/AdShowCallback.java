/*
 * Reacts to the interstitial shown by AdWaitCountDownTimer. When the ad is dismissed, the user
 * moves on to the photo editor if AppState.pickedBitmap is set, or to the gallery if it is null. A
 * shown or failed ad also asks the Getphoto activity, reached through the timer's gate listener,
 * to load the next one.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;


import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class AdShowCallback extends FullScreenContentCallback {
    public final AdWaitCountDownTimer waitTimer;
    public AdShowCallback(AdWaitCountDownTimer t) { this.waitTimer = t; }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The picked bitmap is copied into AppState.editBitmap before the editor starts, so the
        // editor receives the same image the user picked.
        Bitmap b = AppState.pickedBitmap;
        if (b != null) {
            AppState.editBitmap = b;
            Intent intent = new Intent(waitTimer.gateListener.photoActivity.getApplicationContext(), PhotoEditorActivity.class);
            waitTimer.gateListener.photoActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(waitTimer.gateListener.photoActivity, GalleryActivity.class);
            waitTimer.gateListener.photoActivity.startActivity(intent);
        }
    }

    /**
     * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
     * a dismissed ad.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        waitTimer.gateListener.photoActivity.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Loading begins while this ad is still on screen, so a new one may be ready for the next
        // gated click.
        waitTimer.gateListener.photoActivity.loadInterstitialAd();
    }
}
