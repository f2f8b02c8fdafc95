package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

/**
 * Full-screen handler for the rewarded ad; it unlocks the filter and navigates only if the reward
 * was granted.
 */
public final class RewardAdCallback extends FullScreenContentCallback {
    public final WatchVideoClickListener watchListener;
    public RewardAdCallback(WatchVideoClickListener l) { this.watchListener = l; }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A rewarded ad is single-use, so the reference is cleared in both the dismiss and failure
        // handlers.
        watchListener.owner.photoActivity.rewardedAd = null;
        // Closing the ad without earning the reward leaves the lock in place and skips navigation.
        if (AppState.unlockedFeatures.contains(12)) {
            watchListener.owner.photoActivity.findViewById(R.id.filterlock).setVisibility(View.GONE);
            // After watching the ad, open the edit screen with the captured shot.
            Bitmap b = AppState.pickedBitmap;
            if (b != null) {
                AppState.editBitmap = b;
                Intent intent = new Intent(watchListener.owner.photoActivity.getApplicationContext(), PhotoEditorActivity.class);
                watchListener.owner.photoActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(watchListener.owner.photoActivity, GalleryActivity.class);
                watchListener.owner.photoActivity.startActivity(intent);
            }
        }
        // A replacement is loaded whether or not the reward was earned.
        watchListener.owner.photoActivity.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // No reload here; the field is only cleared.
        watchListener.owner.photoActivity.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
