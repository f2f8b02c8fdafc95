/*
 * Waits out Getphoto.delayMs behind the loading dialog, then hands the user to a ready
 * interstitial or, with none loaded, navigates at once. Ticks come every 50 ms but do nothing;
 * only onFinish acts. On the ad path AdShowCallback navigates later, while on the no-ad path this
 * timer navigates, closes the dialog and asks for an ad.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class AdWaitCountDownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final AdGateClickListener gateListener;
    public AdWaitCountDownTimer(AdGateClickListener g, long ms, Dialog d) {
        // ms is the whole wait before onFinish; 50 ms is only the tick interval for the empty
        // onTick.
        super(ms, 50L);
        this.gateListener = g;
        this.dialog = d;
    }

    @Override
    public final void onFinish() {
        // A null interstitialAd means none has loaded yet, so the user is not kept waiting for
        // one.
        if (gateListener.photoActivity.interstitialAd != null) {
            gateListener.photoActivity.interstitialAd.show(gateListener.photoActivity);
            dialog.cancel();
            // The callback is set after show(); navigation then waits for the ad to be dismissed
            // or to fail to show.
            gateListener.photoActivity.interstitialAd.setFullScreenContentCallback(new AdShowCallback(this));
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
            // The dialog closes once navigation has started, and a load is requested so a later
            // gated click may find an ad.
            dialog.cancel();
            gateListener.photoActivity.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
