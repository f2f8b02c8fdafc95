package photoeditor;

import android.graphics.Bitmap;

/** Receives the bitmap EditorController.saveAsBitmap renders. */
public interface OnSaveBitmap {
    /**
     * Called on the thread that called saveAsBitmap, before that call returns.
     */
    void onBitmapReady(Bitmap bitmap);
}
