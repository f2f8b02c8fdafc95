package imageutil;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap orientation helpers. */
public final class BitmapRotation {
    private BitmapRotation() {
    }

    /** Turns/flips the bitmap upright for an EXIF orientation code (1..8); code 1 or unknown returns the same instance. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int exif) {
        Matrix matrix = new Matrix();
        switch (exif) {
            case 2:
                matrix.setScale(-1f, 1f);
                break;
            case 3:
                matrix.setRotate(180f);
                break;
            case 4:
                matrix.setScale(1f, -1f);
                break;
            case 5:
                matrix.setRotate(90f);
                matrix.postScale(-1f, 1f);
                break;
            case 6:
                matrix.setRotate(90f);
                break;
            case 7:
                matrix.setRotate(-90f);
                matrix.postScale(-1f, 1f);
                break;
            case 8:
                matrix.setRotate(-90f);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
