/*
 * Reacts to the interstitial shown by ShareWaitCountDownTimer. Once the ad is dismissed, the user
 * goes to the photo editor when AppState.pickedBitmap is set, or to the gallery when it is null. A
 * shown or failed ad asks the Getphoto activity, reached through the timer's gate listener, to
 * load another interstitial.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;


import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class ShareAdShowCallback extends FullScreenContentCallback {
    public final ShareWaitCountDownTimer waitTimer;
    public ShareAdShowCallback(ShareWaitCountDownTimer t) { this.waitTimer = t; }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The bitmap is checked when the ad closes; when present, it is stored as
        // AppState.editBitmap for the editor.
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
        // Loading the next ad while this one shows lets it be ready by the next gated click.
        waitTimer.gateListener.photoActivity.loadInterstitialAd();
    }
}
