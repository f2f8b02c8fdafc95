/*
 * Waits out the delay that starts when the loading dialog is shown, then picks a path in onFinish.
 * If Slideview2 has a loaded interstitial, it is shown and navigation is left to AdCallback.
 * Otherwise the timer does the same steps itself: stop the marquee, open Getphoto, finish the
 * activity, cancel the dialog and request a new ad.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdCountDownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final AdClickListener clickListener;

    @Override
    public final void onFinish() {
        AdClickListener clickListener = this.clickListener;
        Slideview2 slideview2 = clickListener.activity;
        InterstitialAd interstitialAd = slideview2.mInterstitialAd;
        if (interstitialAd != null) {
            // The content callback is set after show(); navigation then happens only through
            // AdCallback when the ad is dismissed or fails to show.
            interstitialAd.show(slideview2);
            clickListener.activity.mInterstitialAd.setFullScreenContentCallback(new AdCallback(this));
        } else {
            // No ad is available, either because the load is still pending or because it failed
            // and set the field to null; this branch repeats AdCallback's dismissal steps and adds
            // a fresh load.
            slideview2.rv_welcome.stopMarquee();
            Intent intent = new Intent(clickListener.activity, Getphoto.class);
            clickListener.activity.startActivity(intent);
            clickListener.activity.finish();
            dialog.cancel();
            clickListener.activity.loadAd();
        }
    }

    /**
     * Ticks carry no work; only the moment the countdown ends matters.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public AdCountDownTimer(AdClickListener adClickListener, long millisInFuture, Dialog dialog) {
        // The tick interval is 50 ms; with Slideview2's 600 ms delay, that is about 12 empty ticks
        // before onFinish.
        super(millisInFuture, 50L);
        this.clickListener = adClickListener;
        this.dialog = dialog;
    }
}
