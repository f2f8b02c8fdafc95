/*
 * Records the earned reward by adding 12 to the shared AppState.unlockedFeatures, which
 * RewardAdCallback checks once the ad closes.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import common.AppState;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(@NonNull RewardItem item) {
        AppState.unlockedFeatures.add(12);
    }
}
