/*
 * Shows the working bitmap in an ImageView under a Matrix scale type, with pinch zoom clamped
 * between 1x and 5x, and paints blur brush strokes over it. blurPaint carries a BitmapShader over
 * a copy of BlurActivity.originalImage, so strokes along brushPath paint that image's pixels with
 * edges softened by a BlurMaskFilter. Zoom changes flow into the static strokeScale, which sets
 * the stroke width and blur radius and is also read by the brush preview view. Touches go to a
 * brush.TouchListener built with this view. initDrawing must run before layout, because
 * onSizeChanged and fitImageToView call updateStrokeScale, which uses blurPaint.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.BlurActivity;

import helpers.BitmapUtils;

public class BlurView extends ImageView {
    /**
     * View pixels per original-image pixel, times the current zoom; static so brush preview views
     * can read it.
     */
    public static float strokeScale;
    public Paint                        blurPaint;
    public int                          blurRadius;
    /**
     * Brush width in original-image pixels; multiplied by strokeScale to get the paint's width in
     * view pixels.
     */
    public float                        brushSize;
    public Path                         brushPath;
    public Canvas                       bitmapCanvas;
    public Paint                        fillPaint;
    public Bitmap                       canvasBitmap;
    public Context                      context;
    public boolean                      drawEnabled;
    public int                          lastHeight;
    public float                        lastTouchX;
    public float                        lastTouchY;
    public Matrix                        imageMatrix;
    public PointF                        lastTouchPoint;
    public Paint                         maskPaint;
    /**
     * Set after the first measure with a non-zero size, so later measures do not re-fit the image.
     */
    public boolean                       measured;
    public Bitmap                        originalBitmap;
    public ScaleGestureDetector          scaleDetector;
    public final float                   maxScale;
    public final float                   minScale;
    public float                         scale;
    /**
     * Copy of imageMatrix's nine values, refreshed after each matrix change so the translation can
     * be read.
     */
    public float[]                       matrixValues;
    public final PointF                  pivotPoint;
    public final PointF                  tempPoint;
    /**
     * Size of the image after fitImageToView at zoom 1; the current on-screen size is this times
     * scale.
     */
    public float                         imageWidth;
    public float                         imageHeight;
    public int                           activePointerId;
    public int                           secondPointerId;
    public Canvas                        zoomCanvas;
    public Rect                          zoomRect;
    public int                           viewWidth;
    public int                           viewHeight;
    public Path                          strokePath;
    public Path                          tempPath;
    public Paint                         strokePaint;
    /**
     * Gesture state: onScaleBegin sets 3 when it was 1 or 3, and 2 otherwise.
     */
    public int                           touchMode;
    public Bitmap                        zoomBitmap;

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            BlurView bv = BlurView.this;
            float scale = bv.scale;
            // The new zoom is clamped to [minScale, maxScale], and the factor applied to the
            // matrix is recomputed so the matrix matches the clamped zoom. For example, scale 4
            // with factor 1.5 gives 6, which is clamped to 5 and applied as 5/4 = 1.25.
            bv.scale = scale * scaleFactor;
            float scalefactor;
            if (bv.scale > bv.maxScale) {
                BlurView.this.scale = bv.maxScale;
                scalefactor = bv.maxScale / scale;
            } else if (bv.scale < bv.minScale) {
                BlurView.this.scale = bv.minScale;
                scalefactor = bv.minScale / scale;
            } else {
                scalefactor = scaleFactor;
            }
            float f = bv.scale;
            // While the zoomed image is no larger than the view in either direction, it scales
            // about the view centre; otherwise it scales about the pinch focus.
            if (bv.imageWidth * f <= ((float) bv.viewWidth)
                    || bv.imageHeight * f <= ((float) bv.viewHeight)) {
                imageMatrix.postScale(scalefactor, scalefactor, bv.viewWidth / 2, bv.viewHeight / 2);
            } else {
                imageMatrix.postScale(scalefactor, scalefactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            }
            setImageMatrix(imageMatrix);
            imageMatrix.getValues(matrixValues);
            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            if (BlurView.this.touchMode == 1 || BlurView.this.touchMode == 3) {
                BlurView.this.touchMode = 3;
            } else {
                BlurView.this.touchMode = 2;
            }
            // Painting is switched off for the rest of the pinch, so the two fingers do not leave
            // a stroke.
            BlurView.this.drawEnabled = false;
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            // The brush size is divided by the zoom so its on-screen width matches the seek bar.
            // For example, progress 100 at scale 2 gives 75 image pixels, and since strokeScale
            // includes the zoom, the on-screen width comes back to 150 times the display ratio.
            BlurView.this.brushSize = ((float) (BlurActivity.brushSeekBar.getProgress() + 50)) / BlurView.this.scale;
            BlurActivity.blurBrushView.setShapeRadiusRatio(((float) (BlurActivity.brushSeekBar.getProgress() + 50)) / BlurView.this.scale);
            BlurView.this.updateStrokeScale();
        }
    }

    public BlurView(Context context, AttributeSet attribute) {

        super(context, attribute);
        this.maxScale = 5.0f;
        this.minScale = 1.0f;
        this.pivotPoint = new PointF();
        this.tempPoint = new PointF();
        this.touchMode = 0;
        this.measured = false;
        this.blurRadius = 25;
        this.activePointerId = -1;
        this.secondPointerId = -1;
        this.lastTouchPoint = new PointF();
        this.drawEnabled = false;
        this.brushSize = 150.0f;
        this.scale = 1.0f;

        this.context = context;
        // Clickable so the view keeps receiving the touch stream that drives painting and zooming.
        super.setClickable(true);
        this.context = context;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.imageMatrix = new Matrix();
        this.matrixValues = new float[9];
        setImageMatrix(this.imageMatrix);
        // With ScaleType.MATRIX, placement and zoom come only from imageMatrix.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new brush.TouchListener(this));
        // The drawing cache is the source that updateZoom copies the magnifier image from.
        setDrawingCacheEnabled(true);
    }

    public final void applyBlurShader() {
        Bitmap blurBitmap = originalBitmap;
        // CLAMP repeats the edge pixels for any part of a stroke that falls outside the bitmap.
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        this.blurPaint.setShader(new BitmapShader(blurBitmap, tileMode, tileMode));
        updateStrokeScale();
    }

    public final void fitImageToView() {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() != 0 && d.getIntrinsicHeight() != 0) {
            float bmWidth = (float) d.getIntrinsicWidth();
            float bmheight = (float) d.getIntrinsicHeight();
            float scaleX = ((float) this.viewWidth) / bmWidth;
            float scaleY = ((float) this.viewHeight) / bmheight;
            // The smaller ratio fits the whole image inside the view. For example, view 1080x1500
            // and bitmap 2000x1000 give scaleX 0.54 and scaleY 1.5, so 0.54 is used; the image
            // becomes 1080x540 and is centred with translateY (1500-540)/2 = 480.
            float scale = scaleX < scaleY ? scaleX : scaleY;
            this.imageMatrix.setScale(scale, scale);
            float translateY = (((float) this.viewHeight) - (bmheight * scale)) / 2.0f;
            float translateX = (((float) this.viewWidth) - (bmWidth * scale)) / 2.0f;
            this.imageMatrix.postTranslate(translateX, translateY);
            // Subtracting both margins leaves the fitted image size, 1080x540 in the example
            // above.
            this.imageWidth = ((float) this.viewWidth) - (2.0f * translateX);
            this.imageHeight = ((float) this.viewHeight) - (2.0f * translateY);
            setImageMatrix(this.imageMatrix);
            this.imageMatrix.getValues(this.matrixValues);
            this.imageMatrix.getValues(this.matrixValues);
            translateX = this.matrixValues[Matrix.MTRANS_X];
            translateY = this.matrixValues[Matrix.MTRANS_Y];

            // keep the scaled image inside the view bounds
            float fixTransX = 0.0f;
            // If the zoomed image is wider than the view, the translation must lie in [view -
            // scaledWidth, 0] so no gap shows; otherwise it must lie in [0, view - scaledWidth] so
            // the image stays on screen. Anything out of range is shifted to the nearest bound.
            float maxTransX = ((float) this.viewWidth) - (this.imageWidth * this.scale);
            float minTransX = 0.0f;
            if (this.imageWidth * this.scale > ((float) this.viewWidth)) {
                minTransX = maxTransX;
                maxTransX = 0.0f;
            }
            if (translateX < minTransX) {
                fixTransX = -translateX + minTransX;
            } else if (translateX > maxTransX) {
                fixTransX = -translateX + maxTransX;
            }

            float fixTransY = 0.0f;
            // The same rule is applied vertically, using the zoomed image height.
            float maxTransY = ((float) this.viewHeight) - (this.imageHeight * this.scale);
            float minTransY = 0.0f;
            if (this.imageHeight * this.scale > ((float) this.viewHeight)) {
                minTransY = maxTransY;
                maxTransY = 0.0f;
            }
            if (translateY < minTransY) {
                fixTransY = -translateY + minTransY;
            } else if (translateY > maxTransY) {
                fixTransY = -translateY + maxTransY;
            }
            if (fixTransX != 0.0f || fixTransY != 0.0f) {
                this.imageMatrix.postTranslate(fixTransX, fixTransY);
            }
            this.imageMatrix.getValues(this.matrixValues);
            updateStrokeScale();
        }
    }

    @SuppressLint({"WrongConstant"})
    public final void initDrawing() {
        // Mutable ARGB_8888 copy used as the shader source, so the painted pixels come from this
        // image.
        originalBitmap = BlurActivity.originalImage.copy(Bitmap.Config.ARGB_8888, true);

        // Mutable copy of the source bitmap; it is what the view shows, and bitmapCanvas draws
        // straight into it.
        canvasBitmap = Bitmap.createBitmap(BlurActivity.sourceBitmap).copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(canvasBitmap);
        bitmapCanvas = new Canvas(canvasBitmap);
        strokePath = new Path();
        tempPath = new Path();

        // brush initialization
        brushPath = new Path();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(getContext().getResources().getColor(R.color.colorAccent));
        strokePaint.setStrokeWidth(BitmapUtils.dpToPx(getContext(), 2));
        strokePaint.setStyle(Paint.Style.STROKE);

        // blur init
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeWidth(brushSize);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        // A software layer is used because BlurMaskFilter takes effect only in software rendering.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        maskPaint = new Paint();
        // SRC_IN keeps source pixels only where the destination has alpha. updateZoom first fills
        // the square opaque white, so the whole 100x100 area takes the copied pixels.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // zoom init
        zoomBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        zoomCanvas = new Canvas(zoomBitmap);
        zoomRect = new Rect(0, 0, 100, 100);


        blurPaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

    }

    public final void updateZoom() {
        buildDrawingCache();
        try {
            // getDrawingCache can return null, for example before layout. Bitmap.createBitmap then
            // throws, the exception is caught, and the zoom bitmap is left as it was.
            Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
            zoomCanvas.drawRect(zoomRect, fillPaint);
            // Copies a 200x200 square centred on the last touch point into the 100x100 zoom
            // bitmap, which shows it at half size.
            zoomCanvas.drawBitmap(bitmap, new Rect(((int) lastTouchPoint.x) - 100, ((int) lastTouchPoint.y) - 100, ((int) lastTouchPoint.x) + 100, ((int) lastTouchPoint.y) + 100), zoomRect, maskPaint);
            destroyDrawingCache();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void updateBrushWidth() {

        try {
            // The paint width is in view pixels, so the image-space brush size is scaled by
            // strokeScale.
            blurPaint.setStrokeWidth(brushSize * strokeScale);
        } catch (Exception ex) {

        }
    }

    public final void updateStrokeScale() {
        // For a landscape image the ratio is display width over image width; otherwise it is the
        // fitted imageHeight over image height. Either ratio is multiplied by the zoom. For
        // example, a 2000 px wide image on a 1080 px display at zoom 2 gives 0.54 * 2 = 1.08.
        if (BlurActivity.originalImage.getWidth() > BlurActivity.originalImage.getHeight()) {
            strokeScale = (((float) BlurActivity.displayWidth) / ((float) BlurActivity.originalImage.getWidth())) * this.scale;
        } else {
            strokeScale = (this.imageHeight / ((float) BlurActivity.originalImage.getHeight())) * this.scale;
        }
        this.blurPaint.setStrokeWidth(this.brushSize * strokeScale);
        // The blur radius is 30 times strokeScale, so the softness grows with the zoom.
        this.blurPaint.setMaskFilter(new BlurMaskFilter(strokeScale * 30.0f, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public final void onDraw(Canvas canvas) {

        float[] values = new float[9];
        imageMatrix.getValues(values);
        int translateX = (int) values[Matrix.MTRANS_X];
        int translateY = (int) values[Matrix.MTRANS_Y];
        super.onDraw(canvas);
        // Bottom of the zoomed image in view coordinates; it is clamped below to viewHeight.
        float imageBottom = imageHeight * this.scale + ((float) translateY);
        // When the image is panned above the top, the clip starts at 0; otherwise it starts at the
        // image top. Either way, strokes cannot spill into the letterbox area around the image.
        if (translateY < 0) {
            if (imageBottom > ((float) viewHeight)) {
                imageBottom = (float) viewHeight;
            }
            canvas.clipRect(translateX, 0, ((float) translateX) + (imageWidth * this.scale), imageBottom);
        } else {
            if (imageBottom > ((float) viewHeight)) {
                imageBottom = (float) viewHeight;
            }
            canvas.clipRect(translateX, translateY, ((float) translateX) + (imageWidth * this.scale), imageBottom);
        }
        // Strokes are drawn only while drawing is enabled, which onScaleBegin turns off during a
        // pinch.
        if (drawEnabled) {
            canvas.drawPath(brushPath, blurPaint);
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.measured) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Fits the image only on the first non-zero measure, and only when not zoomed, so a
            // later measure pass does not undo the user's zoom and pan.
            if (this.lastHeight != viewWidth || this.lastHeight != viewHeight) {
                if (viewWidth != 0 && viewHeight != 0) {
                    this.lastHeight = viewHeight;
                    if (this.scale == 1.0f) {
                        fitImageToView();
                    }
                    this.measured = true;
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        // A size change alters the fitted image size, so strokeScale and the brush paint are
        // recomputed.
        updateStrokeScale();
    }
}
