/*
 * Handles the confirm button of the unlock dialog. It closes the dialog and shows the loaded
 * rewarded ad, with a PixRewardEarnedListener for the reward and a PixRewardedAdCallback for the
 * close. With no ad loaded, it shows a toast and requests a new ad, and the lock stays in place.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class PixRewardUnlockListener implements View.OnClickListener {
    private final Dialog dialog;
    final PixLockClickListener clickListener;

    PixRewardUnlockListener(PixLockClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (clickListener.photo.rewardedAd != null) {
            Activity activityContext = clickListener.photo;
            clickListener.photo.rewardedAd.show(activityContext, new PixRewardEarnedListener());
            clickListener.photo.rewardedAd.setFullScreenContentCallback(new PixRewardedAdCallback(this));
        } else {
            Toast.makeText(clickListener.photo, "No Internet", Toast.LENGTH_SHORT).show();
            clickListener.photo.loadRewardedAd();
        }
    }
}
