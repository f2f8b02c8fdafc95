/*
 * Routes the user after the interstitial shown by SecondAdWaitTimer. Dismissal opens
 * PhotoEditorActivity when a bitmap was picked and GalleryActivity otherwise. A failed show
 * reloads and then takes the same route, and a successful show starts loading the next
 * interstitial.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class SecondInterstitialDismissCallback extends FullScreenContentCallback {

    /**
     * Read only to reach clickListener.activity, which owns the ad and launches the next screen.
     */
    public final SecondAdWaitTimer adWaitTimer;

    public SecondInterstitialDismissCallback(SecondAdWaitTimer adWaitTimer) {
        this.adWaitTimer = adWaitTimer;
    }

    /**
     * Does not reload, because the show or failure callbacks already requested the next
     * interstitial.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        if (AppState.pickedBitmap != null) {
            AppState.editBitmap = AppState.pickedBitmap;
            Intent intent = new Intent(adWaitTimer.clickListener.activity.getApplicationContext(), PhotoEditorActivity.class);
            adWaitTimer.clickListener.activity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(adWaitTimer.clickListener.activity, GalleryActivity.class);
            adWaitTimer.clickListener.activity.startActivity(intent);
        }
    }

    /**
     * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
     * a dismissed ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adWaitTimer.clickListener.activity.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The next interstitial loads while this one is displayed, ready for the next counted tap.
        adWaitTimer.clickListener.activity.loadInterstitialAd();
    }
}
