/*
 * Routes a share-button click either straight to the next screen or through a loading dialog and
 * an interstitial ad. Every click raises AppState.clickCount, and a gated count starts a
 * ShareWaitCountDownTimer kept on the Getphoto activity. That timer, or ShareAdShowCallback after
 * an ad, then does the same bitmap-or-gallery navigation.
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

/**
 * Share-button gate that sets selectedFeature 29; it shares the global click counter.
 */
public final class ShareGateClickListener implements View.OnClickListener {
    public final Getphoto photoActivity;
    public ShareGateClickListener(Getphoto a) {
        this.photoActivity = a;
    }

    @Override
    public void onClick(View v) {
        AppState.selectedFeature = 29;
        AppState.clickCount++;
        // Counts 2, 4, 8, 12 and so on are gated, while 1, 3, 5, 6 and 7 go straight on; 6 passes
        // because 6 % 4 is 2 and 6 is not 2.
        if (AppState.clickCount != 2 && AppState.clickCount % 4 != 0) {
            // A picked bitmap is handed to the editor through AppState.editBitmap; with none, the
            // gallery opens for a pick.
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
            // Cancelling the earlier timer in the shared slot stops it from also firing onFinish
            // and navigating.
            if (photoActivity.countDownTimer != null) {
                photoActivity.countDownTimer.cancel();
            }
            photoActivity.countDownTimer = new ShareWaitCountDownTimer(this, photoActivity.delayMs, dialog);
            photoActivity.countDownTimer.start();
            dialog.show();
        }
    }
}
