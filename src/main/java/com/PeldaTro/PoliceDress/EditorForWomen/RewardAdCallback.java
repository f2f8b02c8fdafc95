/*
 * Handles the end of a rewarded ad started through WatchVideoClickListener. A close or a failure
 * to show clears Getphoto.rewardedAd so the used ad is not offered again. On close, if
 * RewardEarnedListener has put 12 into AppState.unlockedFeatures, the filterlock view is hidden
 * and the user moves on. A new rewarded ad is then requested either way.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class RewardAdCallback extends FullScreenContentCallback {
    public final WatchVideoClickListener watchListener;
    public RewardAdCallback(WatchVideoClickListener l) { this.watchListener = l; }

    @Override
    public final void onAdDismissedFullScreenContent() {
        watchListener.filterLockListener.getphoto.rewardedAd = null;
        // Without the reward, 12 is absent, so the lock view stays visible and no screen opens.
        if (AppState.unlockedFeatures.contains(12)) {
            watchListener.filterLockListener.getphoto.findViewById(R.id.filterlock).setVisibility(View.GONE);
            // After watching the ad, open the edit screen with the captured shot.
            Bitmap b = AppState.pickedBitmap;
            // As at the gates, a picked bitmap opens the editor via AppState.editBitmap, and a
            // missing one opens the gallery.
            if (b != null) {
                AppState.editBitmap = b;
                Intent intent = new Intent(watchListener.filterLockListener.getphoto.getApplicationContext(), PhotoEditorActivity.class);
                watchListener.filterLockListener.getphoto.startActivity(intent);
            } else {
                Intent intent = new Intent(watchListener.filterLockListener.getphoto, GalleryActivity.class);
                watchListener.filterLockListener.getphoto.startActivity(intent);
            }
        }
        // Runs whether or not the reward was earned, so another rewarded ad can be offered.
        watchListener.filterLockListener.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        watchListener.filterLockListener.getphoto.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
