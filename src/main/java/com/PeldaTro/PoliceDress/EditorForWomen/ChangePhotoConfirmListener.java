/*
 * On confirmation, starts CamActivity from the Getphoto activity held by the
 * ChangePhotoClickListener, then closes the confirmation dialog.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class ChangePhotoConfirmListener implements View.OnClickListener {
    public final ChangePhotoClickListener clickListener;
    public final Dialog dialog;
    public ChangePhotoConfirmListener(ChangePhotoClickListener l, Dialog d) {
        this.clickListener = l;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        Getphoto photoActivity = clickListener.photoActivity;
        Intent intent = new Intent(photoActivity, CamActivity.class);
        photoActivity.startActivity(intent);
        // Cancelling after startActivity closes the dialog while the camera screen opens.
        dialog.cancel();
    }
}
