/*
 * Ends the rewarded ad started by SecondWatchVideoClickListener. Both outcomes clear the
 * activity's rewardedAd reference. After a dismissal, if 31 is in AppState.unlockedFeatures, which
 * SecondRewardEarnedListener adds, the sbglock view is hidden and the user goes to the editor or
 * gallery. Every dismissal requests a fresh rewarded ad.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class SecondRewardedAdDismissCallback extends FullScreenContentCallback {

    public final SecondWatchVideoClickListener watchListener;

    public SecondRewardedAdDismissCallback(SecondWatchVideoClickListener watchListener) {
        this.watchListener = watchListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first so a later tap does not reuse this ad, which has already been shown.
        watchListener.unlockListener.getphoto.rewardedAd = null;
        // Only unlock and open the editor when the reward was earned
        if (AppState.unlockedFeatures.contains(31)) {
            // Once sbglock is hidden, later taps can skip the reward dialog, as long as the lock
            // check reads this view.
            watchListener.unlockListener.getphoto.findViewById(R.id.sbglock).setVisibility(View.GONE);

            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap ;
                Intent intent = new Intent(watchListener.unlockListener.getphoto.getApplicationContext(), PhotoEditorActivity.class);
                watchListener.unlockListener.getphoto.startActivity(intent);
            }
            else {
                Intent intent = new Intent(watchListener.unlockListener.getphoto, GalleryActivity.class);
                watchListener.unlockListener.getphoto.startActivity(intent);
            }
        }
        // Runs even when no reward was earned, so the user can watch again.
        watchListener.unlockListener.getphoto.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show only clears the reference and does not reload.
        watchListener.unlockListener.getphoto.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
