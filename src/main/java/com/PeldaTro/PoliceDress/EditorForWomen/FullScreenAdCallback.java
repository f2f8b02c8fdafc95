/*
 * Handles the end of a full-screen rewarded ad shown through FourthWatchVideoClickListener, and
 * reaches the activity through watchListener.filterListener.activity. When the ad is dismissed it
 * clears the used ad. If feature 12 is in AppState.unlockedFeatures, it also hides filterlock and
 * restarts Getphoto in a new, cleared task. It then starts loading the next ad.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final FourthWatchVideoClickListener watchListener;

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show clears the ad but does not start a new load, so rewardedAd stays null
        // until some other code loads one.
        this.watchListener.filterListener.activity.rewardedAd = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A rewarded ad can be shown only once, so the reference is dropped before the next load
        // replaces it.
        this.watchListener.filterListener.activity.rewardedAd = null;
        if (AppState.unlockedFeatures.contains(12)) {
            // Hiding filterlock lets FilterLockClickListener skip the dialog from now on.
            this.watchListener.filterListener.activity.findViewById(R.id.filterlock).setVisibility(View.GONE);
            Intent intent = new Intent(this.watchListener.filterListener.activity.getApplicationContext(), Getphoto.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.watchListener.filterListener.activity.startActivity(intent);
        }

        this.watchListener.filterListener.activity.loadRewardedAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    public FullScreenAdCallback(FourthWatchVideoClickListener watchListener) {
        this.watchListener = watchListener;
    }
}
