/*
 * Handles a tap on an editor entry that can be locked behind a rewarded video. While the
 * beautylock overlay on the Getphoto screen is visible, it opens a prompt offering the video. Once
 * that overlay is hidden, it goes straight on to editing. The prompt's yes button hands control to
 * RewardedAdClickListener, which shows the ad, and its close button goes to
 * AdsNotLoadedClickListener, which only closes the prompt. Navigation reads the shared AppState: a
 * picked bitmap becomes editBitmap and PhotoEditorActivity opens, otherwise GalleryActivity opens.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import dialogs.DialogFactory;
import common.AppState;

public final class BeautyLockClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public BeautyLockClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        // This is set before the lock check, so the value 16 is recorded whether the prompt opens
        // or navigation happens.
        AppState.selectedFeature = 16;

        // The overlay's visibility is the lock state, and RewardedAdCallback sets it to GONE after
        // a reward is recorded.
        if (getphoto.findViewById(R.id.beautylock).getVisibility() == View.VISIBLE) {
            Dialog dialog = DialogFactory.createDialog(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView textView = dialog.getWindow().findViewById(R.id.textView);
            textView.setText("Watch Video Ad to unlock feature.");
            textView.setGravity(Gravity.CENTER);

            RelativeLayout yes = dialog.findViewById(R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);
            // The yes handler receives this listener so that RewardedAdCallback can later reach
            // getphoto and the beautylock view through it.
            yes.setOnClickListener(new RewardedAdClickListener(BeautyLockClickListener.this, dialog));
            close.setOnClickListener(new AdsNotLoadedClickListener(dialog));
            dialog.show();        } else {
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
