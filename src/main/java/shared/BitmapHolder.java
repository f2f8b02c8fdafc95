package shared;

import android.graphics.Bitmap;

/** Hands a bitmap between the editor and a tool screen. */
public class BitmapHolder {
    /**
     * Static, so the bitmap stays referenced for the whole process until overwritten or cleared.
     */
    public static Bitmap bitmap;
}
