/*
 * Receives the result of an interstitial load for Slideview1 and only writes a log line. The
 * loaded ad is not stored, and neither callback uses the held slideview1 reference.
 */
package helpers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.PeldaTro.PoliceDress.EditorForWomen.Slideview1;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Slideview1's interstitial load: the screen keeps no ad, so the result is only logged.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Slideview1 slideview1;

    public InterstitialLoadCallback(Slideview1 slideview1) {
        this.slideview1 = slideview1;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.i("Slideview1", "interstitial loaded");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The LoadAdError is dropped, so the log does not say why loading failed.
        Log.i("Slideview1", "interstitial not loaded");
    }
}
