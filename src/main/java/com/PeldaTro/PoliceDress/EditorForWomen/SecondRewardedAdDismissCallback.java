package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

/**
 * This is the rewarded-ad end handler for the feature guarded by sbglock. It is started from
 * SecondWatchVideoClickListener.
 */
public final class SecondRewardedAdDismissCallback extends FullScreenContentCallback {

    public final SecondWatchVideoClickListener watchListener;

    public SecondRewardedAdDismissCallback(SecondWatchVideoClickListener watchListener) {
        this.watchListener = watchListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The used rewarded ad is cleared whatever the outcome, because it can't be shown again.
        watchListener.unlockListener.activity.rewardedAd = null;
        // Only unlock and open the editor when the reward was earned
        if (AppState.unlockedFeatures.contains(31)) {
            // Hiding sbglock removes the rewarded-ad gate on later clicks.
            watchListener.unlockListener.activity.findViewById(R.id.sbglock).setVisibility(View.GONE);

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
        // A fresh rewarded ad is loaded after every dismissal.
        watchListener.unlockListener.activity.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        watchListener.unlockListener.activity.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
