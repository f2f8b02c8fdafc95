package effects;

import android.graphics.Bitmap;

import imagefx.ImageEffects;

/** Blur used by the editor's mirror, ratio and splash tasks. */
public class BlurEffect {
    /**
     * Passes the bitmap and radius straight to ImageEffects.blur.
     */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        return ImageEffects.blur(bitmap, radius);
    }
}
