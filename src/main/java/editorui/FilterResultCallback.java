package editorui;

import android.graphics.Bitmap;

/** Stores a filtered bitmap into slot 0 of the array ApplyFilterTask waits on. */
public class FilterResultCallback {
    public final Bitmap[] slot;

    public FilterResultCallback(Bitmap[] slot) {
        this.slot = slot;
    }

    public void onBitmapReady(Bitmap bitmap) {
        // The slot array must have at least one element. A later call replaces the earlier bitmap.
        slot[0] = bitmap;
    }
}
