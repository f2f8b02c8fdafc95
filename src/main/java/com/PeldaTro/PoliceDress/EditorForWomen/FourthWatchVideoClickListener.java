/*
 * Handles the watch button of the rewarded-ad prompt built by SecondFilterLockClickListener. It
 * closes the prompt, then shows the activity's rewarded ad with a RewardEarnedListener and a
 * FullScreenAdCallback. With no ad loaded, it shows a "No Internet" toast and asks the activity to
 * load one, so a later tap can show it.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class FourthWatchVideoClickListener implements View.OnClickListener {

    public final SecondFilterLockClickListener filterListener;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {

        this.dialog.cancel();
        if (this.filterListener.activity.rewardedAd != null) {
            this.filterListener.activity.rewardedAd.show(this.filterListener.activity, new RewardEarnedListener());
            this.filterListener.activity.rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
        } else {
            Toast.makeText(this.filterListener.activity, "No Internet", Toast.LENGTH_SHORT).show();
            this.filterListener.activity.loadRewardedAd();
        }
    }

    public FourthWatchVideoClickListener(SecondFilterLockClickListener filterListener, Dialog dialog) {
        this.filterListener = filterListener;
        this.dialog = dialog;
    }
}
