/*
 * Routes the user onward once the interstitial shown by AdWaitTimer ends. When it is dismissed,
 * the user goes to PhotoEditorActivity with the picked bitmap, or to GalleryActivity when none is
 * picked. A successful show starts loading the next interstitial while this one is on screen.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class InterstitialDismissCallback extends FullScreenContentCallback {

    /**
     * Used only to reach clickListener.activity, the activity that owns the ad and starts the next
     * screen.
     */
    public final AdWaitTimer adWaitTimer;

    public InterstitialDismissCallback(AdWaitTimer adWaitTimer) {
        this.adWaitTimer = adWaitTimer;
    }

    /**
     * No reload is requested here, because onAdShowedFullScreenContent or the failure path has
     * already asked for one.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        if (AppState.pickedBitmap != null) {
            // The bitmap is handed over through the static AppState field, not the Intent.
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
        // Loading starts as soon as this ad is on screen, so the next one can be ready for a later
        // counted tap.
        adWaitTimer.clickListener.activity.loadInterstitialAd();
    }
}
