/*
 * Decides for each tap, recorded as feature 17, whether to show an interstitial before moving on.
 * It increments AppState.clickCount, which the other interstitial listeners also advance. On an ad
 * count it shows a non-cancelable loading dialog and starts a ThirdInterstitialCountdownTimer for
 * getphoto.delayMs. On other counts it navigates directly, to PhotoEditorActivity when
 * AppState.pickedBitmap is set or to GalleryActivity when it is null.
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

public final class ThirdInterstitialClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public ThirdInterstitialClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        AppState.selectedFeature = 17;
        AppState.clickCount++;
        // An interstitial is shown on the second click and on every fourth click
        if (AppState.clickCount == 2 || AppState.clickCount % 4 == 0) {
            Dialog dialog = DialogFactory.createDialog(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With cancelling disabled, the dialog stays open until the timer's onFinish closes
            // it.
            dialog.setCancelable(false);

            if (getphoto.countDownTimer != null) {
                getphoto.countDownTimer.cancel();
            }
            // The timer is stored on getphoto so that a later tap from any of the three listeners
            // can cancel it before starting its own.
            getphoto.countDownTimer = new ThirdInterstitialCountdownTimer(ThirdInterstitialClickListener.this, getphoto.delayMs, dialog);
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
