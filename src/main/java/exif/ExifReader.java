package exif;

import android.media.ExifInterface;

import java.io.InputStream;

/** Reads the EXIF orientation tag of an image stream; 1 (normal) when it cannot be read. */
public class ExifReader {
    private int orientation = ExifInterface.ORIENTATION_NORMAL;

    public ExifReader(InputStream inputStream) {
        try {
            this.orientation = new ExifInterface(inputStream)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            this.orientation = ExifInterface.ORIENTATION_NORMAL;
        }
        // The tag's undefined value becomes normal too, so getOrientation never returns 0.
        if (this.orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            this.orientation = ExifInterface.ORIENTATION_NORMAL;
        }
    }

    public int getOrientation() {
        return this.orientation;
    }
}
