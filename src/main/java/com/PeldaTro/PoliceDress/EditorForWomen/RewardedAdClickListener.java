/*
 * Yes-button handler of the beauty-lock prompt. It closes the prompt, then shows the loaded
 * rewarded ad, with UserRewardListener recording the reward and RewardedAdCallback handling the
 * ad's end. With no ad loaded, it shows a "No Internet" toast and starts a new load instead.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final BeautyLockClickListener beautyLock;
    public final Dialog dialog;

    public RewardedAdClickListener(BeautyLockClickListener beautyLock, Dialog dialog) {
        this.beautyLock = beautyLock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (beautyLock.getphoto.rewardedAd != null) {
            beautyLock.getphoto.rewardedAd.show(beautyLock.getphoto, new UserRewardListener());
            beautyLock.getphoto.rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(RewardedAdClickListener.this));
        } else {
            Toast.makeText(beautyLock.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            beautyLock.getphoto.loadRewardedAd();
        }
    }
}
