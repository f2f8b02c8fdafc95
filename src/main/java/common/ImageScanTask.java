/*
 * Queries MediaStore for every external image's file path and album name, sorted by date added
 * with the newest first. It builds GalleryImage entries and stores both the list and a new
 * GalleryAdapter on the activity. It then sends message 1 to the activity's uiHandler, which is
 * the signal that the gallery data is ready.
 */
package common;

import android.database.Cursor;
import android.provider.MediaStore;

import com.PeldaTro.PoliceDress.EditorForWomen.GalleryActivity;

import java.util.ArrayList;

import gallery.GalleryAdapter;
import gallery.GalleryImage;

/**
 * Lists the device's images (newest first, GIFs skipped) for the gallery grid, then tells the
 * activity's handler with message 1.
 */
public final class ImageScanTask implements Runnable {
    public final GalleryActivity activity;

    public ImageScanTask(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<GalleryImage> list = new ArrayList<>();
        // The try-with-resources block closes the cursor. The "_data" column holds the file path,
        // which is read at index 0, and the album name is read at index 1.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "bucket_display_name"}, null, null, "date_added DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a path are skipped. The GIF test is a case-sensitive suffix
                    // match, so only names ending in lowercase ".gif" are dropped.
                    if (path == null || path.endsWith(".gif")) continue;
                    GalleryImage image = new GalleryImage();
                    image.path = path;
                    image.bucketName = cursor.getString(1);
                    list.add(image);
                }
            }
        } catch (Exception e) {
            // If the query fails, the entries collected so far are kept and the activity is still
            // notified.
            e.printStackTrace();
        }
        // The list is always assigned and message 1 is always sent, even when it is empty, so the
        // activity can leave its waiting state.
        activity.galleryImages = list;
        activity.gridAdapter = new GalleryAdapter(activity, null, list);
        activity.uiHandler.sendEmptyMessage(1);
    }
}
