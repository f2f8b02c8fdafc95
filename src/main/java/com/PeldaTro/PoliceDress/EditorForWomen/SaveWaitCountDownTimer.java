/*
 * Keeps the loading dialog up for Getphoto.delayMs, then shows a loaded interstitial or, with
 * none, navigates at once. The 50 ms ticks are ignored; only onFinish acts. On the ad path
 * SaveAdShowCallback navigates later, while on the other path this timer navigates, closes the
 * dialog and asks for an ad.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class SaveWaitCountDownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final SaveGateClickListener gateListener;
    public SaveWaitCountDownTimer(SaveGateClickListener g, long ms, Dialog d) {
        // ms is the full delay before onFinish; 50 ms is the tick interval, which does nothing
        // here.
        super(ms, 50L);
        this.gateListener = g;
        this.dialog = d;
    }

    @Override
    public final void onFinish() {
        // No loaded interstitial means no ad to wait for, so navigation happens right here.
        if (gateListener.photoActivity.interstitialAd != null) {
            gateListener.photoActivity.interstitialAd.show(gateListener.photoActivity);
            dialog.cancel();
            // The ad's callback, not this method, handles navigation on the ad path.
            gateListener.photoActivity.interstitialAd.setFullScreenContentCallback(new SaveAdShowCallback(this));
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
            // The dialog closes after navigation begins, and a load is requested for a later gated
            // click.
            dialog.cancel();
            gateListener.photoActivity.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
