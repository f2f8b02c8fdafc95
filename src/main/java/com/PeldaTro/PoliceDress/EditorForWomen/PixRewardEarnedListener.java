/*
 * Records the reward by adding 18 to AppState.unlockedFeatures, the mark that
 * PixRewardedAdCallback checks on dismissal before removing the pixlock.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import common.AppState;

public final class PixRewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        AppState.unlockedFeatures.add(18);
    }
}
