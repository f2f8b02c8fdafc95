/*
 * Turns an EXIF orientation code into a matrix of rotations and mirrors, then redraws the bitmap
 * through that matrix. It is one static method with no state, and the private constructor prevents
 * instances.
 */
package imageutil;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/** Bitmap orientation helpers. */
public final class BitmapRotation {
    private BitmapRotation() {
    }

    /** Turns/flips the bitmap upright for an EXIF orientation code (1..8); code 1 or unknown returns the same instance. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int exif) {
        Matrix matrix = new Matrix();
        // The two combined codes, transpose and transverse, use setRotate followed by postScale.
        // The mirror is therefore applied after the rotation already in the matrix.
        switch (exif) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1f, -1f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90f);
                break;
            default:
                return bitmap;
        }
        // Filtering is on, so rotated and mirrored pixels are smoothed. For the 90 and 270 degree
        // cases the result's sides swap, so a 400x300 input comes back 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
