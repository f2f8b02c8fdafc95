/*
 * Gates one feature behind the pixlock view. While that view is visible, a tap opens a dialog
 * offering a rewarded ad: its confirm button goes to PixRewardUnlockListener and its close icon to
 * PixAdsNotLoadedCloseListener. Once the lock is hidden, a tap goes straight to the editor or the
 * gallery, so here the view's visibility, not AppState.unlockedFeatures, decides the path. These
 * taps do not touch the interstitial tap count.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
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

public class PixLockClickListener implements View.OnClickListener {

    /**
     * Package-visible so PixRewardUnlockListener and its callback can reach the activity.
     */
    final Getphoto photo;

    PixLockClickListener(Getphoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        AppState.selectedFeature = 8;

        // PixRewardedAdCallback hides this view after a reward, so after that the else branch
        // runs.
        if (photo.findViewById(R.id.pixlock).getVisibility() == View.VISIBLE) {
            final Dialog dialog = DialogFactory.createDialog(photo, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView textView = dialog.findViewById(R.id.textView);
            textView.setText("Watch Video Ad to unlock feature.");
            textView.setGravity(Gravity.CENTER);

            RelativeLayout yes = dialog.findViewById(R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);

            // Both listeners get the dialog so that either one can close it.
            yes.setOnClickListener(new PixRewardUnlockListener(this, dialog));

            close.setOnClickListener(new PixAdsNotLoadedCloseListener(dialog));

            dialog.show();}
        else {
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
