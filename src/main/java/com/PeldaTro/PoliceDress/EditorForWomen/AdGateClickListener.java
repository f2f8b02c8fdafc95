/*
 * Handles a button click that either opens the next screen at once or first waits for an
 * interstitial ad. Each click raises the shared AppState.clickCount. On a gated count it shows a
 * loading dialog and starts an AdWaitCountDownTimer, which is kept on the Getphoto activity. When
 * that timer finishes, it shows the ad or does the same navigation as an ungated click.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import dialogs.DialogFactory;
import common.AppState;
import helpers.DialogViews;

public final class AdGateClickListener implements View.OnClickListener {
    public final Getphoto photoActivity;
    public AdGateClickListener(Getphoto a) {
        this.photoActivity = a;
    }

    @Override
    public void onClick(View v) {
        AppState.selectedFeature = 19;
        AppState.clickCount++;
        // Counts 2, 4, 8, 12 and so on take the ad path, while 1, 3, 5, 6 and 7 go straight on; 6
        // passes because 6 % 4 is 2, and only a count equal to 2 is gated by the first test.
        if (AppState.clickCount != 2 && AppState.clickCount % 4 != 0) {
            // With a picked bitmap it becomes AppState.editBitmap and the editor opens; with none,
            // the gallery opens so one can be chosen.
            final Bitmap b = AppState.pickedBitmap;
            if (b != null) {
                AppState.editBitmap = b;
                Intent it = new Intent(photoActivity.getApplicationContext(), PhotoEditorActivity.class);
                photoActivity.startActivity(it);
            } else {
                photoActivity.startActivity(new Intent(photoActivity, GalleryActivity.class));
            }
        } else {
            final Dialog dialog = DialogFactory.createDialog(photoActivity, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            DialogViews.setBackgroundAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
            // The activity holds one timer, so any earlier one is cancelled first and its onFinish
            // cannot navigate a second time.
            if (photoActivity.countDownTimer != null) {
                photoActivity.countDownTimer.cancel();
            }
            photoActivity.countDownTimer = new AdWaitCountDownTimer(this, photoActivity.delayMs, dialog);
            photoActivity.countDownTimer.start();
            dialog.show();
        }
    }
}
