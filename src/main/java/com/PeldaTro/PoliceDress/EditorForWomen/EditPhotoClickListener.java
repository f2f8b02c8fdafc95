package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

/**
 * Plain edit, no tool: the picked photo goes to the editor, else the gallery picks one.
 */
public final class EditPhotoClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public EditPhotoClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        AppState.selectedFeature = 0;
        if (AppState.pickedBitmap != null) {
            AppState.editBitmap = AppState.pickedBitmap;
            getphoto.startActivity(new Intent(getphoto.getApplicationContext(), PhotoEditorActivity.class));
        } else {
            getphoto.startActivity(new Intent(getphoto, GalleryActivity.class));
        }
    }
}
