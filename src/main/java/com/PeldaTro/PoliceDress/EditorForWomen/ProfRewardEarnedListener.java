/*
 * Records the reward by adding 1 to AppState.unlockedFeatures, the mark that
 * ProfRewardedAdCallback checks on dismissal before removing the proflock.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import common.AppState;

public final class ProfRewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        AppState.unlockedFeatures.add(1);
    }
}
