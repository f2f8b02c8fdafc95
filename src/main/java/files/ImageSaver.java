/*
 * Encodes a bitmap as PNG into StoragePaths.appDirectory, creating the folder if it is missing,
 * and returns the written file.
 */
package files;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import storage.StoragePaths;

/** Writes bitmaps as PNG files into the app folder that the home "Images" page lists. */
public final class ImageSaver {
    private ImageSaver() {
    }

    public static File saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        File folder = StoragePaths.appDirectory;
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        // The name becomes IMG_<name>.png; an existing file with the same name is overwritten.
        File file = new File(folder, "IMG_" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored; a false return becomes an
            // IOException, and try-with-resources still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot encode " + file);
            }
        }
        return file;
    }
}
