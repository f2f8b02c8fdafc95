/*
 * Routes a tap on the mirror card either straight to the editor or gallery, or through an ad wait.
 * The wait shows a non-cancelable loading dialog and starts a FourthInterstitialCountdownTimer;
 * after getphoto.delayMs that timer shows the interstitial or navigates. The click counter lives
 * in AppState and is shared with other listeners, so which taps get an ad also depends on taps
 * made elsewhere.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import dialogs.DialogFactory;
import common.AppState;

/**
 * Mirror card (tool 1): counts clicks shared across all listeners in AppState and inserts an
 * interstitial on certain clicks.
 */
public final class MirrorClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public MirrorClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        AppState.selectedFeature = 1;
        AppState.clickCount++;
        // An interstitial is shown on the second click and on every fourth click
        if (AppState.clickCount == 2 || AppState.clickCount % 4 == 0) {

            // With clickCount going from 1 to 8, only counts 2, 4 and 8 reach this branch; counts
            // 1, 3, 5, 6 and 7 navigate at once.
            Dialog dialog = DialogFactory.createDialog(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);

            // Cancelling the previous timer keeps a quick second tap from leaving two timers that
            // would each show the ad or navigate.
            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            getphoto.countDownTimer = new FourthInterstitialCountdownTimer(MirrorClickListener.this, getphoto.delayMs, dialog);
            getphoto.countDownTimer.start();
            dialog.show();

        } else {
            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(getphoto.getApplicationContext(), PhotoEditorActivity.class);
                getphoto.startActivity(intent);
            } else {
                Intent intent = new Intent(getphoto, GalleryActivity.class);
                getphoto.startActivity(intent);
            }
        }
    }
}
