// Stand-in for Google Mobile Ads' InterstitialAd: a load never fills and reports the failure on
// the main looper, so every caller takes its no-ad path. Only a test's own call to fillForTests()
// makes the next loads deliver an ad; no ad can be displayed here, so its show() posts a
// failed-to-show event (nothing runs inside show()).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static boolean fill;
    private FullScreenContentCallback callback;

    /** For tests only: the following loads deliver an ad. */
    public static void fillForTests(boolean value) {
        fill = value;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (fill) {
            main.post(() -> callback.onAdLoaded(new InterstitialAd()));
        } else {
            main.post(() -> callback.onAdFailedToLoad(new LoadAdError()));
        }
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
