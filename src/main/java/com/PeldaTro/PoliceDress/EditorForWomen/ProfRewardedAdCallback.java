/*
 * Ends the proflock rewarded-ad flow by dropping the activity's used ad, and unlocks and navigates
 * only if the reward was recorded.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import common.AppState;

public final class ProfRewardedAdCallback extends FullScreenContentCallback {
    private final ProfRewardUnlockListener unlockListener;

    ProfRewardedAdCallback(final ProfRewardUnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A rewarded ad that has been shown can't be shown again, so the reference is dropped
        // before a new load.
        unlockListener.clickListener.photo.rewardedAd = null;
        // If the ad is closed early, 1 was never added: the lock stays, no navigation happens, and
        // the user can try again with the newly loaded ad.
        if (AppState.unlockedFeatures.contains(1)) {
            unlockListener.clickListener.photo.findViewById(R.id.proflock).setVisibility(View.GONE);

            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(unlockListener.clickListener.photo.getApplicationContext(), PhotoEditorActivity.class);
                unlockListener.clickListener.photo.startActivity(intent);
            } else {
                Intent intent = new Intent(unlockListener.clickListener.photo, GalleryActivity.class);
                unlockListener.clickListener.photo.startActivity(intent);
            }
        }
        unlockListener.clickListener.photo.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        // No new ad is requested here; ProfRewardUnlockListener requests one when it next finds
        // rewardedAd null.
        unlockListener.clickListener.photo.rewardedAd = null;
    }
}
