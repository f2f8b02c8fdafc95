/*
 * Reacts to the end of a rewarded ad shown from the beauty-lock prompt, reaching Getphoto through
 * rewardedClick.beautyLock.getphoto. On dismissal it clears the used rewardedAd. If
 * UserRewardListener has put 6 into AppState.unlockedFeatures, it then hides the beautylock
 * overlay and opens the editor or gallery. A new rewarded ad is loaded afterwards in every
 * dismissal. A failed show only drops the ad reference.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class RewardedAdCallback extends FullScreenContentCallback {
    public final RewardedAdClickListener rewardedClick;

    public RewardedAdCallback(RewardedAdClickListener rewardedClick) {
        this.rewardedClick = rewardedClick;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A rewarded ad is single-use, so the reference is cleared before anything else reads it.
        rewardedClick.beautyLock.getphoto.rewardedAd = null;
        // If 6 is absent, for example because it was never added, the overlay stays visible and no
        // navigation happens.
        if (AppState.unlockedFeatures.contains(6)) {
            rewardedClick.beautyLock.getphoto.findViewById(R.id.beautylock).setVisibility(View.GONE);
            if (AppState.pickedBitmap != null) {
                Bitmap bmp = AppState.pickedBitmap;
                AppState.editBitmap = bmp;
                Intent intent = new Intent(rewardedClick.beautyLock.getphoto.getApplicationContext(), PhotoEditorActivity.class);
                rewardedClick.beautyLock.getphoto.startActivity(intent);
            } else {
                Intent intent = new Intent(rewardedClick.beautyLock.getphoto, GalleryActivity.class);
                rewardedClick.beautyLock.getphoto.startActivity(intent);
            }

        }

        rewardedClick.beautyLock.getphoto.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        rewardedClick.beautyLock.getphoto.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
