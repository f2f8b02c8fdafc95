/*
 * Adds feature code 24 to AppState.unlockedFeatures when the user earns the reward of the rewarded
 * ad it is passed to, as ThirdWatchVideoClickListener does.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import common.AppState;

public final class ThirdRewardEarnedListener implements OnUserEarnedRewardListener {

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        AppState.unlockedFeatures.add(24);
    }
}
