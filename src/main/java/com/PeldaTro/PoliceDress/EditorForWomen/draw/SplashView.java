/*
 * Colour-splash canvas. An editable copy of the working image is displayed through matrix, and
 * finger strokes paint a BitmapShader of splashBitmap onto it. While a finger is down, the stroke
 * is previewed on screen in screen coordinates. On release it is mapped back through the inverse
 * matrix and drawn permanently into resultBitmap at the image's own size. The mode field selects
 * painting or panning, and a pinch temporarily switches to 2 or 3, which ACTION_UP turns back into
 * the mode the pinch began from. redraw must run after any change of zoom or fit, because
 * strokeScale and the on-screen brush width depend on both.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.SplashActivity;

import helpers.BitmapUtils;

/**
 * Colour splash canvas, the sibling of BlurView: resultBitmap (the grey copy) is shown through
 * matrix, and the brush paints splashBitmap (colour, grey or a tint) into it. Mode 0 paints, 1 pans;
 * 2 and 3 are the pinches started from 0 and 1.
 */
public class SplashView extends ImageView {
    /** Maps brush sizes in image pixels to screen pixels at the current zoom (read by the brush preview). */
    public static float strokeScale;
    /**
     * Brush width in image pixels. onScaleEnd recomputes it from the size seek bar and the zoom.
     */
    public float brushSize = 150f;
    public int brushOpacity = 240;
    /**
     * Zoom relative to the fitted size. It starts at 1 and ScaleListener caps it at maxScale.
     */
    public float scale = 1f;
    public int mode = 0;
    public Bitmap splashBitmap;
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    public Matrix matrix;
    public float[] matrixValues;
    public Paint brushPaint;
    public Paint outlinePaint;
    public Path brushPath = new Path();
    public Path outlinePath = new Path();
    public boolean drawing;
    public float lastX, lastY;
    /**
     * Size of the fitted image on screen at scale 1, set by fitToScreen. It is used to keep zoom
     * centred and to clip the stroke preview.
     */
    public float imageWidth, imageHeight;
    public int viewWidth, viewHeight;
    public boolean measured;
    public final float maxScale = 5f;
    public ScaleGestureDetector scaleDetector;

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The pinch factor is clamped so that scale never passes maxScale. For example, old 4
            // with factor 1.5 would give 6, so scale becomes 5 and factor becomes 5/4 = 1.25.
            float factor = detector.getScaleFactor();
            float old = scale;
            scale = old * factor;
            if (scale > maxScale) {
                scale = maxScale;
                factor = maxScale / old;
            }
            // While the zoomed image is still no larger than the view in either direction, it
            // scales about the view centre so it stays centred. Otherwise it scales about the
            // fingers.
            if (imageWidth * scale <= viewWidth || imageHeight * scale <= viewHeight) {
                matrix.postScale(factor, factor, viewWidth / 2f, viewHeight / 2f);
            } else {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            setImageMatrix(matrix);
            // matrixValues is refreshed after every matrix change, because onDraw reads the
            // translation from it.
            matrix.getValues(matrixValues);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Entering a pinch from panning (1, or 3 already) gives 3, and from anything else
            // gives 2. This lets ACTION_UP restore 1 or 0. Drawing is switched off so the
            // half-made stroke is not committed.
            mode = (mode == 1 || mode == 3) ? 3 : 2;
            drawing = false;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Dividing by the new zoom keeps the on-screen brush matching the seek bar. For
            // example, progress 40 at scale 2 gives 50 / 2 = 25 image pixels, which redraw
            // multiplies back up through strokeScale.
            brushSize = (SplashActivity.sizeSeekBar.getProgress() + 10) / scale;
            redraw();
        }
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The view keeps a single matrix object and calls setImageMatrix with it after each
        // change. Pan, zoom and fit all mutate this same matrix.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows the grey copy and makes the brush paint the colour photo. */
    public void initialize() {
        // splashBitmap is shared with SplashActivity rather than copied, while resultBitmap is a
        // mutable ARGB_8888 copy that resultCanvas draws on.
        splashBitmap = SplashActivity.sourceBitmap;
        resultBitmap = SplashActivity.workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(resultBitmap);
        resultCanvas = new Canvas(resultBitmap);
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(getContext().getResources().getColor(R.color.colorAccent));
        outlinePaint.setStrokeWidth(BitmapUtils.dpToPx(getContext(), 2));
        // The view uses a software layer, so BlurMaskFilter on the brush and preview is rendered
        // while drawing to the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        refreshBitmap();
        updateBrush();
    }

    /** The brush samples the current splashBitmap. */
    public void refreshBitmap() {
        // CLAMP stretches the edge pixels for any part of a stroke that falls outside the bitmap.
        brushPaint.setShader(new BitmapShader(splashBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        redraw();
    }

    public void updateBrush() {
        // Screen width equals the image-pixel size times strokeScale. This uses whatever
        // strokeScale the last redraw computed.
        brushPaint.setStrokeWidth(brushSize * strokeScale);
        brushPaint.setAlpha(brushOpacity);
    }

    /** Fits the image inside the view, centred. */
    public void fitToScreen() {
        Drawable d = getDrawable();
        // Nothing can be fitted before there is an image with a size and before onMeasure has
        // recorded the view width.
        if (d == null || d.getIntrinsicWidth() == 0 || d.getIntrinsicHeight() == 0 || viewWidth == 0) {
            return;
        }
        float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        // This is the largest uniform scale that fits both sides. For example, a 500x500 image in
        // a 1000x2000 view gives s = min(2, 4) = 2, tx = 0 and ty = 500, so imageWidth and
        // imageHeight are both 1000.
        float s = Math.min(viewWidth / w, viewHeight / h);
        float tx = (viewWidth - w * s) / 2f, ty = (viewHeight - h * s) / 2f;
        matrix.setScale(s, s);
        matrix.postTranslate(tx, ty);
        imageWidth = viewWidth - 2f * tx;
        imageHeight = viewHeight - 2f * ty;
        setImageMatrix(matrix);
        matrix.getValues(matrixValues);
        redraw();
    }

    /** Recomputes strokeScale for the zoom, then the brush width and softness. */
    public void redraw() {
        Bitmap src = SplashActivity.sourceBitmap;
        // A wide source is measured against the screen width, and a tall or square one against the
        // fitted imageHeight. Either way the result is then multiplied by the current zoom.
        if (src.getWidth() > src.getHeight()) {
            strokeScale = ((float) SplashActivity.screenWidth / src.getWidth()) * scale;
        } else {
            strokeScale = (imageHeight / src.getHeight()) * scale;
        }
        // redraw can run from onMeasure before initialize has created brushPaint.
        if (brushPaint != null) {
            brushPaint.setStrokeWidth(brushSize * strokeScale);
            // The preview's softness grows with the zoom, at 15 image pixels of blur. No filter is
            // set while strokeScale is not positive, for example before the fit has set
            // imageHeight.
            brushPaint.setMaskFilter(strokeScale > 0 ? new BlurMaskFilter(strokeScale * 15f, BlurMaskFilter.Blur.NORMAL) : null);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so its callbacks can change mode before the
        // switch below reads it.
        scaleDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == 0) {
                    drawing = true;
                    // The shader is given the display matrix so the preview samples splashBitmap
                    // at the same place the image is shown.
                    brushPaint.getShader().setLocalMatrix(matrix);
                    brushPath.reset();
                    brushPath.moveTo(x, y);
                    // A tiny second point makes a tap without movement still draw a round dot.
                    brushPath.lineTo(x + 0.1f, y);
                    outline(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 0 && drawing) {
                    brushPath.lineTo(x, y);
                    outline(x, y);
                } else if ((mode == 1 || mode == 3) && event.getPointerCount() == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    setImageMatrix(matrix);
                    matrix.getValues(matrixValues);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == 0 && drawing) {
                    commitStroke();
                }
                drawing = false;
                brushPath.reset();
                outlinePath.reset();
                // Once the fingers lift, a pinch ends by returning to the mode it began from: 2
                // returns to 0 and 3 returns to 1.
                if (mode == 2) {
                    mode = 0;
                } else if (mode == 3) {
                    mode = 1;
                }
                break;
            default:
                break;
        }
        // The last position is stored on every event, so each ACTION_MOVE pans by the distance
        // since the previous event.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void outline(float x, float y) {
        outlinePath.reset();
        // The preview ring's radius is half the on-screen brush width.
        outlinePath.addCircle(x, y, brushSize * strokeScale / 2f, Path.Direction.CW);
    }

    /** Draws the screen stroke into resultBitmap in image pixels. */
    private void commitStroke() {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted cannot map the stroke back, so the stroke is dropped.
        if (!matrix.invert(inverse)) {
            return;
        }
        Path path = new Path();
        brushPath.transform(inverse, path);
        // The copy draws at the image-pixel width with a fixed 15-pixel blur, matching the
        // preview's blur divided by strokeScale.
        Paint paint = new Paint(brushPaint);
        paint.setStrokeWidth(brushSize);
        paint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL));
        // The copied Paint refers to the same shader object. Its local matrix is set to identity
        // so the shader samples splashBitmap pixel for pixel inside resultBitmap, and it is then
        // restored for the screen preview.
        brushPaint.getShader().setLocalMatrix(new Matrix());
        resultCanvas.drawPath(path, paint);
        brushPaint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing) {
            canvas.save();
            // The preview is clipped to the image's on-screen rectangle, from the matrix
            // translation to the translation plus the fitted size times zoom. The outline ring is
            // drawn after restore, so it is not clipped.
            canvas.clipRect(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y], matrixValues[Matrix.MTRANS_X] + imageWidth * scale, matrixValues[Matrix.MTRANS_Y] + imageHeight * scale);
            canvas.drawPath(brushPath, brushPaint);
            canvas.restore();
            canvas.drawPath(outlinePath, outlinePaint);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Sizes are taken from the first measure that reports non-zero width and height, and they
        // are not updated afterwards. The automatic fit runs only if nothing has zoomed yet.
        if (!measured) {
            viewWidth = MeasureSpec.getSize(widthSpec);
            viewHeight = MeasureSpec.getSize(heightSpec);
            if (viewWidth != 0 && viewHeight != 0) {
                measured = true;
                if (scale == 1f) {
                    fitToScreen();
                }
            }
        }
    }
}
