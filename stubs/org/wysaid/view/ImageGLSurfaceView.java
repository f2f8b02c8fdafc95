// Stand-in for the native GPU filter library's filter surface view (org.wysaid.view.
// ImageGLSurfaceView): a plain View that draws its image through FilterMath with the current
// config and intensity (a new config starts at full intensity). Events queued for the "GL thread"
// run at once on the caller's thread, so a queried result bitmap is delivered at once.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.FilterMath;

public class ImageGLSurfaceView extends View {
    /** Receives a rendered bitmap. */
    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    private Bitmap source;
    private String config = "";
    private float intensity = 1f;
    private Bitmap result;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void queueEvent(Runnable event) {
        event.run();
    }

    public synchronized void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        changed();
    }

    public synchronized void setFilterWithConfig(String filterConfig) {
        config = filterConfig == null ? "" : filterConfig;
        intensity = 1f;
        changed();
    }

    public synchronized void setFilterIntensity(float value) {
        intensity = value;
        changed();
    }

    /** Hands the image with the filter applied, at the source's size, to the callback. */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        queueEvent(() -> callback.get(getResultBitmap()));
    }

    /** The stand-in's own: the image with the filter applied (null without an image). */
    public synchronized Bitmap getResultBitmap() {
        if (result == null && source != null) {
            result = FilterMath.apply(source, config, intensity);
        }
        return result;
    }

    private void changed() {
        result = null;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getResultBitmap();
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
