/*
 * Closes the unlock prompt, then shows the activity's rewarded ad with ThirdRewardEarnedListener,
 * which unlocks feature 24 on reward, and a RewardedAdDismissCallback. With no ad loaded, it shows
 * a "No Internet" toast and requests a load, so a later tap can show one.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class ThirdWatchVideoClickListener implements View.OnClickListener {

    public final UnlockFeatureClickListener unlockListener;
    public final Dialog dialog;

    public ThirdWatchVideoClickListener(UnlockFeatureClickListener unlockListener, Dialog dialog) {
        this.unlockListener = unlockListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

        if (unlockListener.activity.rewardedAd != null)
        {
            unlockListener.activity.rewardedAd.show(unlockListener.activity, new ThirdRewardEarnedListener());
            unlockListener.activity.rewardedAd.setFullScreenContentCallback(new RewardedAdDismissCallback(this));
        }
        else {
            Toast.makeText(unlockListener.activity, "No Internet", Toast.LENGTH_SHORT).show();
            unlockListener.activity.loadRewardedAd();
        }
    }
}
