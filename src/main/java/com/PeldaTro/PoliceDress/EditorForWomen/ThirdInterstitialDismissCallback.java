/*
 * Routes the user after the interstitial shown by ThirdAdWaitTimer. Dismissal opens
 * PhotoEditorActivity with the picked bitmap, or GalleryActivity when none is picked. A failed
 * show reloads first and then takes the same path, and a shown ad triggers the next load.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class ThirdInterstitialDismissCallback extends FullScreenContentCallback {

    /**
     * Kept only to reach clickListener.activity for navigation and reloading.
     */
    public final ThirdAdWaitTimer adWaitTimer;

    public ThirdInterstitialDismissCallback(ThirdAdWaitTimer adWaitTimer) {
        this.adWaitTimer = adWaitTimer;
    }

    /**
     * No reload here, because the shown or failed callbacks have already requested the next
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
        // Fetches the next interstitial while this one is visible, so a later counted tap is more
        // likely to find one ready.
        adWaitTimer.clickListener.activity.loadInterstitialAd();
    }
}
