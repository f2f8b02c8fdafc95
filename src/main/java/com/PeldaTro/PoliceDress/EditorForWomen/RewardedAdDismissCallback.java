/*
 * Finishes the rewarded ad started from the bgclock unlock dialog. Both the dismiss and the
 * failed-show paths clear the activity's rewardedAd reference. Only a dismissal after which 24 is
 * in AppState.unlockedFeatures hides the lock view and navigates, and every dismissal requests a
 * new rewarded ad.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

/**
 * Handles the end of the rewarded ad started by ThirdWatchVideoClickListener, and unlocks the feature
 * guarded by bgclock.
 */
public final class RewardedAdDismissCallback extends FullScreenContentCallback {

    public final ThirdWatchVideoClickListener watchListener;

    public RewardedAdDismissCallback( ThirdWatchVideoClickListener watchListener) {
        this.watchListener = watchListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first so later taps do not try to show this finished ad again.
        watchListener.unlockListener.activity.rewardedAd = null;
        // Only unlock and open the editor when the reward was earned
        if (AppState.unlockedFeatures.contains(24)) {
            // Hiding bgclock makes UnlockFeatureClickListener skip its ad dialog on later taps, so
            // the unlock holds for the life of this view.
            watchListener.unlockListener.activity.findViewById(R.id.bgclock).setVisibility(View.GONE);

            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap ;
                Intent intent = new Intent(watchListener.unlockListener.activity.getApplicationContext(), PhotoEditorActivity.class);
                watchListener.unlockListener.activity.startActivity(intent);
            }
            else {
                Intent intent = new Intent(watchListener.unlockListener.activity, GalleryActivity.class);
                watchListener.unlockListener.activity.startActivity(intent);
            }
        }
        // Runs whether or not the reward was earned, so a user who closed the ad early can try
        // again.
        watchListener.unlockListener.activity.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, no new rewarded ad is requested here.
        watchListener.unlockListener.activity.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
