/*
 * Lets a user take a colour from the static bitmap: prepare() must run after bitmap is set so the
 * ImageView shows it. On finger lift the touch point is mapped back through the inverse of the
 * view's image matrix to a bitmap pixel, whose colour goes into selectedColor before the dialog
 * closes.
 */
package colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the picked bitmap; a touch takes the colour under the finger into selectedColor and
 * closes the dialog.
 */
public class ColorPickerDialog extends Dialog {
    public static Bitmap bitmap;
    public int selectedColor;
    private final ImageView imageView;

    public ColorPickerDialog(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && bitmap != null) {
                float[] point = {event.getX(), event.getY()};
                Matrix inverse = new Matrix();
                imageView.getImageMatrix().invert(inverse);
                inverse.mapPoints(point);
                // Clamped to the edges: with a 200-pixel-wide bitmap, a touch mapping to 250 reads
                // column 199 and one mapping to -3 reads column 0.
                int x = Math.max(0, Math.min(bitmap.getWidth() - 1, (int) point[0]));
                int y = Math.max(0, Math.min(bitmap.getHeight() - 1, (int) point[1]));
                selectedColor = bitmap.getPixel(x, y);
                dismiss();
            }
            return true;
        });
        setContentView(imageView);
    }

    public void prepare() {
        imageView.setImageBitmap(bitmap);
    }
}
