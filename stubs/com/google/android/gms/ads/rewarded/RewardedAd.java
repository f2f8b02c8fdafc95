// Stand-in for Google Mobile Ads' RewardedAd. A load reports no fill on the main looper, so a
// rewarded lock stays locked. Only a test's own call to fillForTests() makes the next load deliver
// an ad; its show() posts shown, reward and dismissed events (nothing runs inside show()).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static boolean fill;
    private FullScreenContentCallback callback;

    /** For tests only: the following loads deliver an ad. */
    public static void fillForTests(boolean value) {
        fill = value;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (fill) {
            main.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
        } else {
            main.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError()));
        }
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            // The amount is always 1 here; the SDK gives the ad unit's reward amount.
            listener.onUserEarnedReward(() -> 1);
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
