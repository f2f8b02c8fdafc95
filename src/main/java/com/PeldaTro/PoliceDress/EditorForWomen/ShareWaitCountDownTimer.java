/*
 * Holds the loading dialog for Getphoto.delayMs, then shows a loaded interstitial or, with none
 * loaded, navigates directly. The ticks every 50 ms do nothing; only onFinish acts. With an ad,
 * ShareAdShowCallback takes over navigation; without one, this timer navigates, closes the dialog
 * and requests a new interstitial.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class ShareWaitCountDownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final ShareGateClickListener gateListener;
    public ShareWaitCountDownTimer(ShareGateClickListener g, long ms, Dialog d) {
        // ms is the total wait before onFinish; 50 ms only sets how often the empty onTick runs.
        super(ms, 50L);
        this.gateListener = g;
        this.dialog = d;
    }

    @Override
    public final void onFinish() {
        // When no interstitial has loaded, the user goes on here instead of waiting.
        if (gateListener.photoActivity.interstitialAd != null) {
            gateListener.photoActivity.interstitialAd.show(gateListener.photoActivity);
            dialog.cancel();
            // With an ad, navigation waits until that ad is dismissed or fails to
            // show.
            gateListener.photoActivity.interstitialAd.setFullScreenContentCallback(new ShareAdShowCallback(this));
        } else {
            Bitmap b = AppState.pickedBitmap;
            if (b != null) {
                AppState.editBitmap = b;
                Intent intent = new Intent(gateListener.photoActivity.getApplicationContext(), PhotoEditorActivity.class);
                gateListener.photoActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(gateListener.photoActivity, GalleryActivity.class);
                gateListener.photoActivity.startActivity(intent);
            }
            // The dialog is closed after navigation starts, and a new ad load is requested for a
            // later gated click.
            dialog.cancel();
            gateListener.photoActivity.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
