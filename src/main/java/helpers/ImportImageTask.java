package helpers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

/**
 * Worker of the cut-out screen's import: keeps a copy of StickerEraseActivity.cachedBitmap as the
 * original, records its size as the canvas size, and replaces cachedBitmap with a copy padded by
 * 42 dp of transparency on every side and fitted to the screen. On failure it sets isImporting
 * (read as "import failed"). It always closes the dialog, whose dismiss listener goes on.
 */
public class ImportImageTask implements Runnable {
    public final StickerEraseActivity activity;
    public final ProgressDialog dialog;

    public ImportImageTask(StickerEraseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            Bitmap source = StickerEraseActivity.cachedBitmap;
            // No bitmap to import counts as a failure.
            if (source == null) {
                activity.isImporting = true;
            } else {
                // A mutable ARGB_8888 copy, kept apart from the padded bitmap that replaces
                // cachedBitmap.
                activity.originalBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
                // The canvas size is the unpadded source size.
                StickerEraseActivity.canvasWidth = source.getWidth();
                StickerEraseActivity.canvasHeight = source.getHeight();
                StickerEraseActivity.cachedBitmap = pad(source, BitmapUtils.dpToPx(activity, 42.0f), activity.screenWidth, activity.screenHeight);
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            activity.isImporting = true;
        }
        // Outside the try, so the dialog always closes and its dismiss listener runs.
        dialog.dismiss();
    }

    /**
     * The bitmap with bias transparent pixels on every side; when that is bigger than maxW x maxH,
     * or smaller in both directions, it is resized to fit, keeping its aspect.
     */
    public static Bitmap pad(Bitmap source, int bias, int maxW, int maxH) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Example: 1000x800 with a bias of 84 px gives 1168x968.
        Bitmap padded = Bitmap.createBitmap(w + 2 * bias, h + 2 * bias, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // Source rows, stride w, are written starting at (bias, bias).
        padded.setPixels(pixels, 0, w, bias, bias, w, h);
        int pw = padded.getWidth();
        int ph = padded.getHeight();
        // Resized when too big on either side or smaller on both; one exact side with the other
        // smaller stays as is.
        if (pw > maxW || ph > maxH || (pw < maxW && ph < maxH)) {
            padded = BitmapUtils.resizeBitmap(padded, maxW, maxH);
        }
        return padded;
    }
}
