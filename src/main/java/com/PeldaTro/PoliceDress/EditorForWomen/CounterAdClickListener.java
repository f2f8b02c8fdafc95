/*
 * Routes a tap on one feature button either straight to editing or, on ad-cadence taps, through a
 * loading dialog and a CounterAdTimer that later shows an interstitial. The tap count lives in
 * AppState, so every listener that increments it shares one cadence. Wherever the path goes, the
 * user ends in PhotoEditorActivity if a picture was already picked, else in GalleryActivity.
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

public class CounterAdClickListener implements View.OnClickListener {

    /**
     * Package-visible so the timer it creates can reach the activity through clickListener.photo.
     */
    final Getphoto photo;

    CounterAdClickListener(Getphoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        AppState.selectedFeature = 3;

        // Counted before the test, so the first tap makes it 1: taps 1, 3, 5, 6 and 7 navigate at
        // once, while taps 2, 4, 8 and 12 show the dialog.
        ++AppState.clickCount;

        // An interstitial is shown on the second click and on every fourth one
        if (AppState.clickCount == 2 || AppState.clickCount % 4 == 0) {
            final Dialog dialog = DialogFactory.createDialog(photo, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the back key can't close the dialog while the timer that will
            // close it is still pending.
            dialog.setCancelable(false);

            // Only one timer is kept on the activity, and a previous one is cancelled so that its
            // onFinish can't also navigate or show an ad.
            if (photo.countDownTimer != null) {
                photo.countDownTimer.cancel();
            }
            photo.countDownTimer =
                    new CounterAdTimer(CounterAdClickListener.this, photo.delayMs, dialog);
            photo.countDownTimer.start();
            dialog.show();
        }
        else {
            // A picture already chosen is handed to the editor through editBitmap; without one,
            // the user picks it in the gallery first.
            if (AppState.pickedBitmap != null) {
                AppState.editBitmap = AppState.pickedBitmap;
                Intent intent = new Intent(photo.getApplicationContext(), PhotoEditorActivity.class);
                photo.startActivity(intent);
            } else {
                photo.startActivity(new Intent(
                        photo,
                        GalleryActivity.class));
            }
        }
    }
}
