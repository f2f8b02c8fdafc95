/*
 * Brush eraser and magic eraser for the Suit and background-remover screens. The photo stays
 * untouched, and every edit changes only the mask canvasBitmap. onDraw composites the two, keeping
 * photo pixels only where the mask is opaque. Each stroke is redrawn from the current history
 * snapshot, then stored as a whole new snapshot when the finger lifts, and undo, redo and reset
 * simply copy a snapshot back into the mask. A magic step can be recomputed from its stored base
 * when the threshold changes, but only while it is still the current step.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.BGRemoverActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.SuitBlur;
import com.PeldaTro.PoliceDress.EditorForWomen.SuitErase;

import java.util.ArrayList;

import helpers.BitmapUtils;

/**
 * Brush and magic eraser over a mask. The photo (originalBitmap) is drawn only where the mask
 * (canvasBitmap) is opaque. Modes: 0 erase, 1 unerase, 2 magic erase, 3 magic restore, 4 moving
 * (touches and pointer off). Every finished edit is a full mask snapshot in pixelHistory.
 */
public class BlurCanvasView extends View {
    public static int UNERASE_MODE = 1;
    public static int MAGIC_MODE = 2;
    public static int MAGIC_MODE_RESTORE = 3;
    public static int MOVING_MODE = 4;
    /**
     * Nothing in this class reads or writes this field.
     */
    public static int screencapt1;

    /** Snapshots kept; the first (untouched) one always stays, so reset goes back to it. */
    private static final int HISTORY_SIZE = 10;
    /** The stroke being drawn, in bitmap coordinates. */
    private static final Path strokePath = new Path();
    /** Draws into initialBitmap, the mask. */
    private static Canvas maskCanvas;

    /**
     * Only a name; nothing in this class uses it.
     */
    public String logTag = "BlurCanvasView";
    /**
     * The photo's pixels, used as the colour source for the magic fill.
     */
    public int[] originalPixels;
    public ArrayList<int[]> pixelHistory = new ArrayList<>();
    /**
     * The snapshot currently shown. Every path that changes history keeps it within 0 to
     * pixelHistory.size() - 1.
     */
    public int historyIndex;
    /**
     * Kept the same length as pixelHistory. This class only ever adds false to it.
     */
    public ArrayList<Boolean> mirrorFlags = new ArrayList<>();
    public Bitmap originalBitmap;
    /**
     * This is the same object as initialBitmap, which is what maskCanvas draws into, and reset
     * points it back to that object.
     */
    public Bitmap canvasBitmap;
    public Bitmap initialBitmap;
    public int bitmapWidth;
    public int bitmapHeight;

    private int mode;
    private int circleSpace;
    private int magicThreshold;
    private final Paint erasePaint = new Paint();
    private final Paint restorePaint = new Paint();
    private final Paint maskPaint = new Paint();
    private final Paint pointerPaint = new Paint();
    private boolean touching;
    private float touchX, touchY;
    /**
     * The magic tool's last seed point, with -1 meaning none yet. magicIndex is the history step
     * that the magic result replaces, and -1 means it is not recorded yet.
     */
    private int seedX = -1, seedY = -1, magicIndex = -1;
    private int[] magicBase;

    public BlurCanvasView(Context context, Bitmap bitmap, int w, int h, int viewW, int viewH) {
        super(context);
        bitmapWidth = w;
        bitmapHeight = h;
        // The photo is scaled to the working size only when it differs from that size, then copied
        // as a mutable ARGB_8888 bitmap so its pixels can be read.
        Bitmap sized = bitmap.getWidth() == w && bitmap.getHeight() == h ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
        originalBitmap = sized.copy(Bitmap.Config.ARGB_8888, true);
        originalPixels = new int[w * h];
        originalBitmap.getPixels(originalPixels, 0, w, 0, 0, w, h);

        initialBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // An opaque black mask shows the whole photo at the start.
        initialBitmap.eraseColor(Color.BLACK);
        canvasBitmap = initialBitmap;
        // maskCanvas is static, so the most recently constructed view is the one it draws into.
        maskCanvas = new Canvas(initialBitmap);
        beforeHistoryChange();
        int[] first = new int[w * h];
        canvasBitmap.getPixels(first, 0, w, 0, 0, w, h);
        pixelHistory.add(first);
        mirrorFlags.add(false);
        historyIndex = 0;

        for (Paint p : new Paint[]{erasePaint, restorePaint}) {
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setColor(Color.BLACK);
        }
        // DST_OUT makes the stroke remove mask alpha, which hides the photo there. restorePaint
        // keeps normal drawing, so its black stroke makes the mask opaque again.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // DST_IN keeps the layer's photo pixels only where the mask has alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        pointerPaint.setAntiAlias(true);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(3);
        pointerPaint.setColor(Color.RED);
        setEraseOffset(30);
    }

    /** Drops the stroke in progress; called before the history is moved. */
    public static void beforeHistoryChange() {
        strokePath.reset();
    }

    public void switchMode(int mode) {
        this.mode = mode;
        touching = false;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    /** Brush size in bitmap pixels. */
    public void setEraseOffset(int size) {
        // The width has a lower limit of 1 because size 0 would give a stroke of zero width. For
        // example, size 0 becomes a 1-pixel brush.
        float width = Math.max(1, size);
        erasePaint.setStrokeWidth(width);
        restorePaint.setStrokeWidth(width);
        invalidate();
    }

    /** Distance of the brush point above the finger. */
    public void setCircleSpace(int space) {
        circleSpace = space;
        invalidate();
    }

    /** Soft brush edge: a blur of this radius on the brush, none at 0. */
    public void setEraseSmooth(int smooth) {
        // A radius of 0 removes the filter and gives a hard edge.
        BlurMaskFilter filter = smooth > 0 ? new BlurMaskFilter(smooth, BlurMaskFilter.Blur.NORMAL) : null;
        erasePaint.setMaskFilter(filter);
        restorePaint.setMaskFilter(filter);
    }

    /** Colour tolerance of the magic tools, in percent of the channel range. */
    public void setMagicThreshold(int threshold) {
        magicThreshold = threshold;
    }

    public void magicEraseBitmap() {
        applyMagic(false);
    }

    public void magicRestoreBitmap() {
        applyMagic(true);
    }

    public void invalidateView() {
        invalidate();
    }

    /** The photo kept where the mask is opaque. */
    public Bitmap getEditedBitmap() {
        return BitmapUtils.combineBitmaps(originalBitmap, canvasBitmap);
    }

    public Bitmap save() {
        return getEditedBitmap();
    }

    public void undo() {
        beforeHistoryChange();
        // Moving the index only swaps the displayed snapshot, and the snapshots after it remain
        // available for redo.
        if (historyIndex > 0) {
            historyIndex--;
            showStep();
        }
    }

    public void redo() {
        beforeHistoryChange();
        if (historyIndex < pixelHistory.size() - 1) {
            historyIndex++;
            showStep();
        }
    }

    public void reset() {
        beforeHistoryChange();
        // Reset goes back to step 0 without deleting later steps, so redo can bring them back.
        historyIndex = 0;
        canvasBitmap = initialBitmap;
        showStep();
    }

    public boolean checkUndoEnable() {
        return historyIndex > 0;
    }

    public boolean checkRedoEnable() {
        return historyIndex < pixelHistory.size() - 1;
    }

    private void showStep() {
        canvasBitmap.setPixels(pixelHistory.get(historyIndex), 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        invalidate();
    }

    private float left() {
        // The bitmap is drawn centred, so touch points subtract these offsets. For example, a
        // 1000-pixel bitmap in a 1080-pixel view starts at 40.
        return (getWidth() - bitmapWidth) / 2f;
    }

    private float top() {
        return (getHeight() - bitmapHeight) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = left(), top = top();
        // The offscreen layer means DST_IN masks only the photo and not whatever is already under
        // the view.
        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(originalBitmap, left, top, null);
        canvas.drawBitmap(canvasBitmap, left, top, maskPaint);
        canvas.restoreToCount(layer);
        // The red ring marks the brush point above the finger at the brush width, and the small
        // dot marks the finger itself.
        if (touching && (mode == 0 || mode == UNERASE_MODE)) {
            canvas.drawCircle(touchX, touchY - circleSpace, erasePaint.getStrokeWidth() / 2f, pointerPaint);
            canvas.drawCircle(touchX, touchY, 6, pointerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through while the user is moving.
        if (mode == MOVING_MODE) {
            return false;
        }
        float x = event.getX() - left();
        float y = event.getY() - top();
        touchX = event.getX();
        touchY = event.getY();
        int action = event.getActionMasked();
        // A magic tool acts only on a press inside the bitmap. It stores the current step as the
        // base, then records the result as a new step. Setting magicIndex to that step afterwards
        // lets threshold changes rewrite it instead of adding more steps.
        if (mode == MAGIC_MODE || mode == MAGIC_MODE_RESTORE) {
            if (action == MotionEvent.ACTION_DOWN && x >= 0 && y >= 0 && x < bitmapWidth && y < bitmapHeight) {
                seedX = (int) x;
                seedY = (int) y;
                magicBase = pixelHistory.get(historyIndex).clone();
                magicIndex = -1;
                applyMagic(mode == MAGIC_MODE_RESTORE);
                addHistory();
                magicIndex = historyIndex;
            }
            return true;
        }
        // The drawn point sits circleSpace pixels above the finger so the finger does not cover
        // it. For example, with a space of 100, a touch at y 500 erases at y 400.
        y -= circleSpace;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                strokePath.reset();
                strokePath.moveTo(x, y);
                // A tiny extra segment makes a tap that does not move still mark a round dot.
                strokePath.lineTo(x + 0.01f, y);
                touching = true;
                drawStroke();
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(x, y);
                drawStroke();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // The last redraw applies the final point before the path is cleared and the mask
                // is saved as a new step.
                drawStroke();
                strokePath.reset();
                addHistory();
                break;
        }
        invalidate();
        return true;
    }

    /** Redraws the whole stroke over the mask as it was before the stroke. */
    private void drawStroke() {
        // The mask is restored to the current step before the whole path is drawn again. This
        // stops overlapping or soft-edged segments from building up across move events.
        canvasBitmap.setPixels(pixelHistory.get(historyIndex), 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        maskCanvas.drawPath(strokePath, mode == UNERASE_MODE ? restorePaint : erasePaint);
    }

    /**
     * Flood fill from the seed over photo pixels whose colour is within the threshold of the seed's:
     * clears the mask there (erase) or makes it opaque (restore). Re-run from the same base when
     * the threshold changes, replacing the magic step if it is still the current one.
     */
    private void applyMagic(boolean restore) {
        // There is nothing to redo without a seed and a base. If magicIndex is set but no longer
        // the current step, because of an undo or a later edit, the call does nothing so no other
        // step is overwritten.
        if (seedX < 0 || magicBase == null || (magicIndex >= 0 && magicIndex != historyIndex)) {
            return;
        }
        int w = bitmapWidth, h = bitmapHeight;
        int[] mask = magicBase.clone();
        // Every pixel is compared with the seed colour, not with its neighbour, so gradual shading
        // cannot lead the fill away. The alpha channel is ignored.
        int seed = originalPixels[seedY * w + seedX];
        // The percentage is scaled to channel units with integer arithmetic. For example, a
        // threshold of 20 gives 20 * 255 / 100 = 51.
        int tolerance = magicThreshold * 255 / 100;
        boolean[] seen = new boolean[w * h];
        // Each pixel is pushed at most once because it is marked as seen before being pushed, so a
        // stack the size of the image cannot overflow.
        int[] stack = new int[w * h];
        int size = 0;
        stack[size++] = seedY * w + seedX;
        seen[seedY * w + seedX] = true;
        while (size > 0) {
            int i = stack[--size];
            mask[i] = restore ? Color.BLACK : Color.TRANSPARENT;
            int px = i % w, py = i / w;
            // These are the four neighbours, left, right, up and down. A neighbour is -1 at the
            // image edge, which prevents wrapping to the next row.
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, py > 0 ? i - w : -1, py < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n] && close(originalPixels[n], seed, tolerance)) {
                    seen[n] = true;
                    stack[size++] = n;
                }
            }
        }
        canvasBitmap.setPixels(mask, 0, w, 0, 0, w, h);
        if (magicIndex >= 0) {
            // When recomputing an existing magic step, the new mask replaces that step in place.
            // On the first run the caller's addHistory records it instead.
            pixelHistory.set(magicIndex, mask);
        }
        invalidate();
    }

    private static boolean close(int a, int b, int tolerance) {
        // Every colour channel must differ by no more than the tolerance, with the limit itself
        // included. A tolerance of 0 therefore matches only the exact seed colour.
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance
                && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    /** Records the mask as a new step after the current one and tells the screen. */
    private void addHistory() {
        // Any redo steps after the current one are discarded first, together with their flags.
        while (pixelHistory.size() > historyIndex + 1) {
            pixelHistory.remove(pixelHistory.size() - 1);
            mirrorFlags.remove(mirrorFlags.size() - 1);
        }
        int[] snapshot = new int[bitmapWidth * bitmapHeight];
        canvasBitmap.getPixels(snapshot, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        pixelHistory.add(snapshot);
        mirrorFlags.add(false);
        // Above 10 steps the oldest edit, at index 1, is removed and the untouched step 0 is kept.
        // For example, adding an 11th step drops index 1, leaving 10 steps with the index at 9.
        if (pixelHistory.size() > HISTORY_SIZE) {
            pixelHistory.remove(1);
            mirrorFlags.remove(1);
        }
        historyIndex = pixelHistory.size() - 1;
        // The undo and redo buttons are refreshed on whichever of the three known screens owns
        // this view. Other contexts are not notified.
        Context context = getContext();
        if (context instanceof SuitBlur) {
            ((SuitBlur) context).updateUndoButton();
            ((SuitBlur) context).updateRedoButton();
        } else if (context instanceof SuitErase) {
            ((SuitErase) context).updateUndoButton();
            ((SuitErase) context).updateRedoButton();
        } else if (context instanceof BGRemoverActivity) {
            ((BGRemoverActivity) context).updateUndoButton();
            ((BGRemoverActivity) context).updateRedoButton();
        }
    }
}
