/*
 * Handles a tap on Slideview2's next button. It shows a transparent loading dialog that has no
 * title and starts an AdCountDownTimer that runs for the activity's delayMillis (600 ms). When the
 * timer finishes, it either shows the interstitial ad or navigates onward.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import helpers.DialogViews;

public final class AdClickListener implements View.OnClickListener {
    public final Slideview2 activity;

    @Override
    public void onClick(View view) {
        Slideview2 slideview2 = this.activity;
        Dialog dialog = new Dialog(slideview2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.adsloading);
        DialogViews.setBackgroundAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
        CountDownTimer countDownTimer = slideview2.countDownTimer;
        // Any earlier countdown is cancelled before a new one is stored, so repeated taps restart
        // the wait instead of leaving two timers that would each show the ad or navigate.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        slideview2.countDownTimer = new AdCountDownTimer(this, slideview2.delayMillis, dialog);
        slideview2.countDownTimer.start();
        dialog.show();
    }

    public AdClickListener(Slideview2 slideview2) {
        this.activity = slideview2;
    }
}
