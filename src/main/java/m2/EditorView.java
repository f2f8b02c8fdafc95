/*
 * Keeps three ARGB_8888 copies of the input. baseBitmap and resultBitmap are public for other code
 * to work on, while the private display bitmap is the only one drawn and saved. updateResult
 * paints resultBitmap over the display copy, so onDraw and saveToFile show only what was last
 * copied. The eye, mask, lens and glow fields are only declared or given defaults here; this class
 * never reads them.
 */
package m2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import m3.EyeRegionData;

/**
 * Photo canvas of the eye editor. Holds the committed image (baseBitmap), the working copy the
 * effect tasks draw into (resultBitmap), the shown image (display copy) and the eye effect data.
 */
public class EditorView extends View {
    public Context context;
    /**
     * This is the caller's bitmap itself, not a copy.
     */
    public Bitmap overlayBitmap;
    public Bitmap baseBitmap;
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    public Canvas displayCanvas;
    /**
     * Only updateResult writes it, and only onDraw and saveToFile read it.
     */
    private final Bitmap displayBitmap;
    /**
     * Maps bitmap pixels into the view; it stays the identity matrix until onSizeChanged sets it.
     */
    private final Matrix drawMatrix = new Matrix();

    public Canvas workCanvas = new Canvas();
    public Paint fillPaint = new Paint();
    public Paint maskPaint = new Paint();
    public Paint effectPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public int strength;

    public ArrayList leftEyePoints = new ArrayList();
    public ArrayList rightEyePoints = new ArrayList();
    public ArrayList regionPoints = new ArrayList();
    public EyeRegionData regionData;
    public Rect faceRect;

    public boolean lensPrepared = false;
    public boolean lensSizePending = true;
    public int lensSize;
    public Point leftEyeCenter, rightEyeCenter;
    public Rect leftEyeBounds, rightEyeBounds, leftLensRect, rightLensRect;
    public Bitmap maskBitmap, lensBitmap, leftEyeBitmap, rightEyeBitmap;
    public int[] maskPixels;
    public Canvas lensCanvas;
    public Path leftEyePath, rightEyePath;

    public boolean maskRectsPrepared;
    public Rect leftMaskRect, rightMaskRect;

    public boolean outlinePrepared;
    public Rect leftOutlineRect, rightOutlineRect;

    public boolean glowPrepared;
    public Path leftGlowPath, rightGlowPath;
    public Rect leftGlowRect, rightGlowRect;
    public Bitmap leftGlowBitmap, rightGlowBitmap;

    public EditorView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.overlayBitmap = bitmap;
        // Each copy is mutable so a Canvas can draw into it, and all three start identical to the
        // input. A 1000x1000 input costs 4,000,000 bytes per copy.
        this.baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.resultCanvas = new Canvas(resultBitmap);
        this.displayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.displayCanvas = new Canvas(displayBitmap);
    }

    /** Shows the working copy. */
    public void updateResult() {
        // Draws at the origin with no paint, so the default source-over blending applies. Fully
        // transparent pixels in resultBitmap leave the display copy's old pixels showing.
        displayCanvas.drawBitmap(resultBitmap, 0, 0, null);
    }

    /** Writes the shown image as a PNG in the app cache and returns its path. */
    public String saveToFile() {
        // Uses a fixed name, so each save overwrites the file from the previous one.
        File file = new File(context.getCacheDir(), "eye_editor.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            displayBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // If the write fails, the trace is printed and the same path is still returned.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // CENTER keeps the aspect ratio and centres the image. A 1000x500 bitmap in a 500x500 view
        // scales by 0.5 to 500x250 and is offset 125 px from the top.
        drawMatrix.setRectToRect(new RectF(0, 0, displayBitmap.getWidth(), displayBitmap.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // effectPaint has FILTER_BITMAP_FLAG, so the scaled image is drawn smoothed.
        canvas.drawBitmap(displayBitmap, drawMatrix, effectPaint);
    }
}
