/*
 * Holds the loading dialog for Getphoto.delayMs, then shows the loaded interstitial or, with none,
 * navigates directly. The 50 ms ticks do nothing; only onFinish acts. With an ad,
 * EditAdShowCallback navigates once the ad ends; without one, this timer navigates, closes the
 * dialog and requests a new interstitial.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class EditWaitCountDownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final EditGateClickListener gateListener;
    public EditWaitCountDownTimer(EditGateClickListener g, long ms, Dialog d) {
        // ms sets the whole wait before onFinish; 50 ms is only the tick interval, and onTick is
        // empty.
        super(ms, 50L);
        this.gateListener = g;
        this.dialog = d;
    }

    @Override
    public final void onFinish() {
        // With no loaded interstitial, the user goes on at once instead of waiting for an ad.
        if (gateListener.photoActivity.interstitialAd != null) {
            gateListener.photoActivity.interstitialAd.show(gateListener.photoActivity);
            dialog.cancel();
            // Navigation is left to the callback and runs when the ad is dismissed or
            // fails to show.
            gateListener.photoActivity.interstitialAd.setFullScreenContentCallback(new EditAdShowCallback(this));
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
            // The dialog is closed after navigation starts, and a fresh ad is requested for a
            // later gated click.
            dialog.cancel();
            gateListener.photoActivity.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
