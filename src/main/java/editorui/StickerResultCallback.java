package editorui;

import android.graphics.Bitmap;

import photoeditor.OnSaveBitmap;

/** Stores the picture rendered with its stickers into slot 0 of the array ApplyStickerTask waits on. */
public class StickerResultCallback implements OnSaveBitmap {
    public final Bitmap[] slot;

    public StickerResultCallback(Bitmap[] slot) {
        this.slot = slot;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The slot array needs at least one element. A second call overwrites the first bitmap.
        this.slot[0] = bitmap;
    }
}
