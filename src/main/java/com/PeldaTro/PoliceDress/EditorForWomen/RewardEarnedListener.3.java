package com.PeldaTro.PoliceDress.EditorForWomen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import common.AppState;

/**
 * On a granted reward it unlocks feature 12. FullScreenAdCallback checks for that value when the
 * ad closes.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(@NonNull RewardItem item) {
        AppState.unlockedFeatures.add(Integer.valueOf(12));
    }
}
