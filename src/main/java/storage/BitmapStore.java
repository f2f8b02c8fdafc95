/*
 * Static holder for the mask, cut-out and source bitmaps passed between screens. Each setter
 * overwrites its field, and readers see whatever was set last.
 */
package storage;

import android.content.Context;
import android.graphics.Bitmap;

/** Hand-off store the editor fills before it opens a cut-out effect screen. */
public final class BitmapStore {
    public static Bitmap maskBitmap;
    public static Bitmap cutoutBitmap;
    public static Bitmap sourceBitmap;

    private BitmapStore() {
    }

    public static void setMaskBitmap(Context context, Bitmap bitmap) {
        maskBitmap = bitmap;
    }

    public static void setCutoutBitmap(Context context, Bitmap bitmap) {
        cutoutBitmap = bitmap;
    }

    public static void setSourceBitmap(Context context, Bitmap bitmap) {
        sourceBitmap = bitmap;
    }
}
