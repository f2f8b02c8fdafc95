/*
 * Gates an editor entry, recorded as feature 13, behind the sbglock overlay on the Getphoto
 * screen. While the overlay is visible, it opens a reward-ad prompt whose buttons are wired to
 * SecondWatchVideoClickListener and SecondDialogCloseClickListener. When the overlay is not
 * visible, the user moves on: if AppState.pickedBitmap is set, it becomes AppState.editBitmap and
 * PhotoEditorActivity starts, and if it is null, GalleryActivity starts so a photo can be picked.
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

public final class FeatureLockClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public FeatureLockClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        AppState.selectedFeature = 13;

        // The visibility of sbglock is the only lock state checked here, and VISIBLE means locked.
        if (getphoto.findViewById(R.id.sbglock).getVisibility() == View.VISIBLE) {
            Dialog dialog = DialogFactory.createDialog(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            // The transparent window background leaves only the rewardads layout's own drawing
            // visible, without the default dialog panel behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView textView = dialog.getWindow().findViewById(R.id.textView);
            textView.setText("Watch Video Ad to unlock feature.");
            textView.setGravity(Gravity.CENTER);

            RelativeLayout yes = dialog.findViewById(R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);
            yes.setOnClickListener(new SecondWatchVideoClickListener(this, dialog));
            close.setOnClickListener(new SecondDialogCloseClickListener(dialog));
            dialog.show();        } else {
            // A non-null pickedBitmap means a photo was already chosen, so gallery selection is
            // skipped and the same Bitmap reference is reused for editing.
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
