/*
 * Asks the user to confirm replacing the current photo, but only when AppState.editBitmap holds
 * one; with no bitmap the click does nothing. The dialog's button moves on through
 * ChangePhotoConfirmListener, and button1 closes the dialog through ChangePhotoCancelListener.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import common.AppState;

public final class ChangePhotoClickListener implements View.OnClickListener {
    public final Getphoto photoActivity;
    public ChangePhotoClickListener(Getphoto a) {
        this.photoActivity = a;
    }

    @Override
    public void onClick(View v) {
        if(AppState.editBitmap != null) {
            Dialog dialog = new Dialog(photoActivity);
            // The feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.appclose);
            TextView dtv = dialog.findViewById(R.id.textView);
            // The shared appclose layout is reused, and its text view gets the question and
            // centred text here.
            dtv.setText("Do you want to change this Photo?");
            dtv.setGravity(Gravity.CENTER);
            // The back key can close this dialog too, not just button1.
            dialog.setCancelable(true);
            // Each listener keeps the dialog so it can cancel it after its own click.
            dialog.findViewById(R.id.button).setOnClickListener(new ChangePhotoConfirmListener(this, dialog));
            dialog.findViewById(R.id.button1).setOnClickListener(new ChangePhotoCancelListener(dialog));
            dialog.show();
        }
    }
}
