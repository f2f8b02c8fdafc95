package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import common.AppState;

/**
 * "Change photo" from the home screen: takes a new photo with the camera (same capture file, size
 * limit and EXIF turn as GalleryActivity's camera button) and makes it the picked and edited
 * photo, then closes.
 */
public class CamActivity extends AppCompatActivity {
    public Uri captureUri;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_FOLDER");
        // Any result is accepted, including a folder that already exists.
        folder.mkdirs();
        // Kept in a field because onActivityResult decodes from the same uri.
        captureUri = GalleryActivity.captureUriFor(this, new File(folder, "profile_img.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // 1888 is matched again in onActivityResult.
        startActivityForResult(intent, 1888);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            Bitmap bitmap = GalleryActivity.decodeCapture(this, captureUri);
            // If the capture cannot be decoded, the picked photo stays as it was.
            if (bitmap != null) {
                AppState.pickedBitmap = bitmap;
                AppState.editBitmap = bitmap;
                // Static view, which is null when that screen holds none.
                if (Getphoto.imageView != null) {
                    Getphoto.imageView.setImageBitmap(bitmap);
                }
            }
        }
        // Finishes on cancel too, going back to the caller.
        finish();
    }
}
