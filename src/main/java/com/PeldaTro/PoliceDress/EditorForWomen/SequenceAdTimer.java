/*
 * Waits photo.delayMs behind the loading dialog, then either shows the activity's interstitial and
 * leaves navigation to a SequenceAdCallback, or, with no ad ready, navigates at once, closes the
 * dialog and asks the activity to load an interstitial for a later tap.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import common.AppState;

public final class SequenceAdTimer extends CountDownTimer {
    private final Dialog dialog;
    /**
     * Package-visible so SequenceAdCallback can reach the activity through clickListener.photo.
     */
    final SequenceAdClickListener clickListener;

    SequenceAdTimer(
            final SequenceAdClickListener clickListener, final long millis, final Dialog dialog) {
        // Ticks every 50 ms, but onTick does nothing; only onFinish matters. For example, a millis
        // of 3000 gives a single onFinish after about 3 s.
        super(millis, 50);
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (clickListener.photo.interstitialAd != null) {
            clickListener.photo.interstitialAd.show(clickListener.photo);
            dialog.cancel();
            // The callback is set after show(); navigation then happens on dismissal or a failed
            // show, not here.
            clickListener.photo.interstitialAd.setFullScreenContentCallback(
                    new SequenceAdCallback(this));
        } else {
            // The same routing as the click listener's direct path, used when no interstitial was
            // loaded in time.
            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(clickListener.photo.getApplicationContext(), PhotoEditorActivity.class);
                clickListener.photo.startActivity(intent);
            } else {
                Intent intent = new Intent(clickListener.photo, GalleryActivity.class);
                clickListener.photo.startActivity(intent);
            }
            dialog.cancel();
            clickListener.photo.loadInterstitialAd();
        }
    }
}
