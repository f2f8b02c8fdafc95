/*
 * Prepares StickerEraseActivity1's imported bitmap while a progress dialog is showing. It shares
 * ImportImageTask.pad but fits the result to backgroundWidth by backgroundHeight. Dismissing the
 * dialog hands control to its dismiss listener, which reads busy to choose between failure and
 * building the editor.
 */
package helpers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity1;

/**
 * StickerEraseActivity1's import worker, the twin of ImportImageTask: sourceBitmap = copy of
 * cachedBitmap, scaledWidth/Height = its size, cachedBitmap = the padded, fitted copy; busy on
 * failure. Always closes the dialog.
 */
public class ProcessImageRunnable implements Runnable {
    public final StickerEraseActivity1 activity;
    public final ProgressDialog dialog;

    public ProcessImageRunnable(StickerEraseActivity1 activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            Bitmap source = StickerEraseActivity1.cachedBitmap;
            if (source == null) {
                activity.busy = true;
            } else {
                activity.sourceBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
                // scaledWidth and scaledHeight keep the unpadded source size, read before
                // cachedBitmap is replaced.
                StickerEraseActivity1.scaledWidth = source.getWidth();
                StickerEraseActivity1.scaledHeight = source.getHeight();
                // Padding is 42 dp in pixels. At density 2 that is 84 px, so a 500 x 400 source
                // becomes 668 x 568 before any fit to the background size.
                StickerEraseActivity1.cachedBitmap = ImportImageTask.pad(source, BitmapUtils.dpToPx(activity, 42.0f), activity.backgroundWidth, activity.backgroundHeight);
            }
        } catch (OutOfMemoryError | Exception e) {
            // OutOfMemoryError is caught along with exceptions because copying and padding
            // allocate full-size bitmaps; either way busy marks the import as failed.
            e.printStackTrace();
            activity.busy = true;
        }
        // Placed after the try, so the dialog closes after both success and a caught failure.
        dialog.dismiss();
    }
}
