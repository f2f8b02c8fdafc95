/*
 * Routes a tap, recorded as feature 15, either straight to editing or through an interstitial. It
 * advances the shared AppState.clickCount. On an ad count it opens a non-cancelable loading dialog
 * and starts a SecondInterstitialCountdownTimer of getphoto.delayMs, replacing any timer still
 * pending on getphoto. Otherwise it opens PhotoEditorActivity with pickedBitmap as editBitmap, or
 * GalleryActivity if nothing is picked.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import dialogs.DialogFactory;
import common.AppState;

public final class SecondInterstitialClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public SecondInterstitialClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        AppState.selectedFeature = 15;
        // The counter is shared with the other two interstitial listeners: if clickCount is 3
        // before this tap, it becomes 4 and the ad path runs.
        AppState.clickCount++;
        // An interstitial is shown on the second click and on every fourth click
        if (AppState.clickCount == 2 || AppState.clickCount % 4 == 0) {
            Dialog dialog = DialogFactory.createDialog(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);

            // A pending timer from an earlier tap is cancelled so that its onFinish never runs
            // alongside this one.
            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            getphoto.countDownTimer = new SecondInterstitialCountdownTimer(SecondInterstitialClickListener.this, getphoto.delayMs, dialog);
            getphoto.countDownTimer.start();
            dialog.show();
        } else {
            if (AppState.pickedBitmap != null) {
                Bitmap bmp = AppState.pickedBitmap;
                AppState.editBitmap = bmp;
                Intent intent = new Intent(getphoto.getApplicationContext(), PhotoEditorActivity.class);
                getphoto.startActivity(intent);
            } else {
                Intent intent = new Intent(getphoto, GalleryActivity.class);
                getphoto.startActivity(intent);
            }
        }
    }
}
