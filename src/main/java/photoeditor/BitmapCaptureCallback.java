package photoeditor;

import android.graphics.Bitmap;

import editorui.FilterResultCallback;
import org.wysaid.view.ImageGLSurfaceView;

/** Receives the filter view's captured bitmap and hands it to the result callback. */
public class BitmapCaptureCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final FilterResultCallback resultCallback;

    public BitmapCaptureCallback(FilterResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void get(Bitmap bitmap) {
        // Forwards the bitmap as delivered, with no copy or null check here.
        resultCallback.onBitmapReady(bitmap);
    }
}
