package com.PeldaTro.PoliceDress.EditorForWomen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import common.AppState;

/**
 * Records that a reward was earned, by adding id 6 to AppState.unlockedFeatures.
 */
public final class UserRewardListener implements OnUserEarnedRewardListener {

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // RewardedAdCallback checks for this same id 6 to decide whether to unlock.
        AppState.unlockedFeatures.add(6);
    }
}
