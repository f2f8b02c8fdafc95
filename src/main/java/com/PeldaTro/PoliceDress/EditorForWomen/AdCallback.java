/*
 * Reacts to the interstitial ad that AdCountDownTimer shows from Slideview2. When the ad is
 * dismissed, the marquee stops, Getphoto opens, Slideview2 finishes and the loading dialog is
 * cancelled. As soon as the ad appears on screen, a new load starts so that mInterstitialAd can be
 * filled again. All shared state is reached through timer.clickListener.activity.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdCallback extends FullScreenContentCallback {
    public final AdCountDownTimer timer;

    public AdCallback(AdCountDownTimer adCountDownTimer) {
        this.timer = adCountDownTimer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdCountDownTimer adCountDownTimer = this.timer;
        adCountDownTimer.clickListener.activity.rv_welcome.stopMarquee();
        Intent intent = new Intent(adCountDownTimer.clickListener.activity, Getphoto.class);
        adCountDownTimer.clickListener.activity.startActivity(intent);
        adCountDownTimer.clickListener.activity.finish();
        // The dialog is owned by the timer, not the activity, so it is closed here after
        // navigation has been started.
        adCountDownTimer.dialog.cancel();
    }

    /**
     * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
     * a dismissed ad.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        timer.clickListener.activity.loadAd();
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Slideview2 slideview2 = this.timer.clickListener.activity;
        // A shown interstitial cannot be shown again, so a replacement is requested while this one
        // is still on screen; mInterstitialAd is overwritten only when that load answers.
        slideview2.loadAd();
    }
}
