/*
 * Adds 31 to AppState.unlockedFeatures when the rewarded ad grants its reward.
 * SecondRewardedAdDismissCallback checks that entry before unlocking.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import common.AppState;

public final class SecondRewardEarnedListener implements OnUserEarnedRewardListener {

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        AppState.unlockedFeatures.add(31);
    }
}
