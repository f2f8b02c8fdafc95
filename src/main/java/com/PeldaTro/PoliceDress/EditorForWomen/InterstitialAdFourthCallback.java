/*
 * For CounterAdTimer, the interstitial's full-screen events are handled through
 * timer.clickListener.photo. The next interstitial is requested as soon as the ad appears. On
 * dismissal, the user goes to PhotoEditorActivity with the picked bitmap, or to GalleryActivity. A
 * failure to show requests a new ad and then takes the dismissal path.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import common.AppState;

public final class InterstitialAdFourthCallback extends FullScreenContentCallback {
    /**
     * This field is the only link back to the screen, and every handler walks
     * timer.clickListener.photo.
     */
    private final CounterAdTimer timer;

    /**
     * The constructor is package-private, so only code in this package can build one.
     */
    InterstitialAdFourthCallback(final CounterAdTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        timer.clickListener.photo.loadInterstitialAd();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (AppState.pickedBitmap != null) {
            // Only the reference is assigned, so the editor works on the same bitmap object that
            // was picked.
            AppState.editBitmap = AppState.pickedBitmap;
            Intent intent = new Intent(timer.clickListener.photo.getApplicationContext(), PhotoEditorActivity.class);
            timer.clickListener.photo.startActivity(intent);
        } else {
            Intent intent = new Intent(timer.clickListener.photo, GalleryActivity.class);
            timer.clickListener.photo.startActivity(intent);
        }
    }

    /**
     * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
     * a dismissed ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        timer.clickListener.photo.loadInterstitialAd();
        onAdDismissedFullScreenContent();
    }

}
