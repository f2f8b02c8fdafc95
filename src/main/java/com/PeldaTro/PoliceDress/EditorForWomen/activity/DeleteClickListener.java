/*
 * Delete-click handler for FullViewActivity, working from its imageFiles list and currentPosition.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activity;

import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;

/**
 * Deletes the image shown from disk, tells the media scanner, then drops its page.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public DeleteClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File file = activity.imageFiles.get(activity.currentPosition);
        // If the delete fails, nothing else happens: the scan and the page removal run only once
        // the file is gone.
        if (file.delete()) {
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
            activity.deleteImage(activity.currentPosition);
        }
    }
}
