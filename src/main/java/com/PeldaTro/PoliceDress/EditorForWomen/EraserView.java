package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;

/**
 * The cut-out editor of StickerEraseActivity. It keeps an untouched copy of the image and shows a
 * working copy that the tools change: 1 erases along the finger, 4 paints the original back, 2 clears
 * the connected area of similar colour around a tap, 3 draws a lasso that setInsideCut applies, 0
 * ignores touches. Every change is a step; undo and redo replay the steps from the original.
 * The tool point sits offset pixels above the finger.
 */
public class EraserView extends AppCompatImageView implements View.OnTouchListener {

    /** Shown while an auto erase runs on its worker thread. */
    public ProgressDialog loadingDialog;

    private Bitmap original;
    private Bitmap working;
    private Canvas workCanvas;
    private int mode;
    private int offset;
    private float brushSize;
    private int threshold = 30;

    private boolean touching;
    private float fingerX, fingerY;
    private float lastX, lastY;
    private final Path strokePath = new Path();
    private float strokeWidth;
    private Paint strokePaint;

    private final Path lassoPath = new Path();
    private final Path lassoViewPath = new Path();
    private boolean lassoClosed;

    private final ArrayList<Step> steps = new ArrayList<>();
    private int applied;
    private View undoButton, redoButton;

    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** One change: a stroke (mode 1 or 4), an auto-erase mask (2) or a lasso cut (3). */
    private static final class Step {
        final int mode;
        final Path path;
        final float width;
        final BitSet mask;
        final boolean insideCut;

        Step(int mode, Path path, float width, BitSet mask, boolean insideCut) {
            this.mode = mode;
            this.path = path;
            this.width = width;
            this.mask = mask;
            this.insideCut = insideCut;
        }
    }

    public EraserView(Context context) {
        super(context);
        brushSize = 20 * context.getResources().getDisplayMetrics().density;
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(2);
        brushPaint.setColor(0xFFFF0000);
        fingerPaint.setColor(0xFF2196F3);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setStrokeWidth(3);
        lassoPaint.setColor(0xFFFF0000);
        lassoPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        steps.clear();
        applied = 0;
        if (bitmap == null) {
            original = null;
            working = null;
            workCanvas = null;
        } else {
            original = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            working = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            workCanvas = new Canvas(working);
        }
        updateButtons();
        super.setImageBitmap(working);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Brush diameter in dp. */
    public void setBrushSize(int size) {
        this.brushSize = size * getResources().getDisplayMetrics().density;
    }

    /** Largest difference per colour channel that auto erase still clears. */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    /** Off: touches pass through to the parent (its zoom listener). */
    public void setTouchEnabled(boolean enabled) {
        setOnTouchListener(enabled ? this : null);
        setClickable(enabled);
    }

    public void setUndoRedoButtons(View undo, View redo) {
        this.undoButton = undo;
        this.redoButton = redo;
        updateButtons();
    }

    /** The edited image, or null before an image is set. */
    public Bitmap getFinalBitmap() {
        return working;
    }

    /** Applies the closed lasso: true clears inside it, false clears outside it. */
    public void setInsideCut(boolean inside) {
        if (working == null || !lassoClosed) {
            return;
        }
        Step step = new Step(3, new Path(lassoPath), 0, null, inside);
        apply(step);
        push(step);
        lassoPath.reset();
        lassoViewPath.reset();
        lassoClosed = false;
        invalidate();
    }

    public void undo() {
        if (applied > 0) {
            applied--;
            replay();
        }
    }

    public void redo() {
        if (working != null && applied < steps.size()) {
            apply(steps.get(applied));
            applied++;
            updateButtons();
            invalidate();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (working == null || mode == 0) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        float[] p = toBitmap(fingerX, fingerY - offset);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (mode == 1 || mode == 4) {
                    strokeWidth = brushSize / imageScale();
                    strokePaint = strokePaint(mode, strokeWidth);
                    strokePath.reset();
                    strokePath.moveTo(p[0], p[1]);
                    strokePath.lineTo(p[0] + 0.1f, p[1]);
                    workCanvas.drawPath(strokePath, strokePaint);
                } else if (mode == 3) {
                    lassoPath.reset();
                    lassoViewPath.reset();
                    lassoPath.moveTo(p[0], p[1]);
                    lassoViewPath.moveTo(fingerX, fingerY - offset);
                    lassoClosed = false;
                }
                lastX = p[0];
                lastY = p[1];
                break;
            case MotionEvent.ACTION_MOVE:
                if ((mode == 1 || mode == 4) && strokePaint != null) {
                    strokePath.lineTo(p[0], p[1]);
                    workCanvas.drawLine(lastX, lastY, p[0], p[1], strokePaint);
                } else if (mode == 3) {
                    lassoPath.lineTo(p[0], p[1]);
                    lassoViewPath.lineTo(fingerX, fingerY - offset);
                }
                lastX = p[0];
                lastY = p[1];
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if ((mode == 1 || mode == 4) && strokePaint != null) {
                    push(new Step(mode, new Path(strokePath), strokeWidth, null, false));
                    strokePaint = null;
                } else if (mode == 3) {
                    lassoPath.close();
                    lassoViewPath.close();
                    lassoClosed = true;
                } else if (mode == 2 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    autoErase((int) p[0], (int) p[1]);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 3 && !lassoViewPath.isEmpty()) {
            canvas.drawPath(lassoViewPath, lassoPaint);
        }
        if (touching && mode != 0) {
            if (mode == 1 || mode == 4) {
                canvas.drawCircle(fingerX, fingerY - offset, brushSize / 2f, brushPaint);
            } else {
                canvas.drawCircle(fingerX, fingerY - offset, 4, brushPaint);
            }
            canvas.drawCircle(fingerX, fingerY, 8, fingerPaint);
        }
    }

    /** View point to bitmap pixel through the inverse of the image matrix. */
    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(p);
        return p;
    }

    private float imageScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
    }

    private Paint strokePaint(int mode, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (mode == 4) {
            paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /** Finds the area on a worker thread behind loadingDialog, then applies it on the UI thread. */
    private void autoErase(final int x, final int y) {
        final int w = working.getWidth();
        final int h = working.getHeight();
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        final int[] pixels = new int[w * h];
        working.getPixels(pixels, 0, w, 0, 0, w, h);
        if ((pixels[y * w + x] >>> 24) == 0) {
            return;
        }
        final int tolerance = threshold;
        loadingDialog = ProgressDialog.show(getContext(), "", getContext().getString(R.string.processing), true);
        loadingDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BitSet mask = floodFill(pixels, w, h, x, y, tolerance);
                post(new Runnable() {
                    @Override
                    public void run() {
                        Step step = new Step(2, null, 0, mask, false);
                        apply(step);
                        push(step);
                        invalidate();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    /** Scanline fill: the pixels connected to the seed whose R, G and B each differ by at most tolerance. */
    private static BitSet floodFill(int[] pixels, int w, int h, int sx, int sy, int tolerance) {
        int seed = pixels[sy * w + sx];
        BitSet mask = new BitSet(w * h);
        ArrayDeque<Integer> stack = new ArrayDeque<>();
        stack.push(sy * w + sx);
        while (!stack.isEmpty()) {
            int i = stack.pop();
            if (mask.get(i) || !similar(pixels[i], seed, tolerance)) {
                continue;
            }
            int y = i / w;
            int row = y * w;
            int left = i - row;
            int right = left;
            while (left > 0 && !mask.get(row + left - 1) && similar(pixels[row + left - 1], seed, tolerance)) {
                left--;
            }
            while (right < w - 1 && !mask.get(row + right + 1) && similar(pixels[row + right + 1], seed, tolerance)) {
                right++;
            }
            mask.set(row + left, row + right + 1);
            for (int ny = y - 1; ny <= y + 1; ny += 2) {
                if (ny < 0 || ny >= h) {
                    continue;
                }
                boolean inRun = false;
                for (int nx = left; nx <= right; nx++) {
                    int j = ny * w + nx;
                    boolean fits = !mask.get(j) && similar(pixels[j], seed, tolerance);
                    if (fits && !inRun) {
                        stack.push(j);
                    }
                    inRun = fits;
                }
            }
        }
        return mask;
    }

    private static boolean similar(int c, int seed, int tolerance) {
        return (c >>> 24) != 0
                && Math.abs(((c >> 16) & 0xFF) - ((seed >> 16) & 0xFF)) <= tolerance
                && Math.abs(((c >> 8) & 0xFF) - ((seed >> 8) & 0xFF)) <= tolerance
                && Math.abs((c & 0xFF) - (seed & 0xFF)) <= tolerance;
    }

    private void apply(Step step) {
        if (step.mode == 2) {
            int w = working.getWidth();
            int h = working.getHeight();
            int[] pixels = new int[w * h];
            working.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int i = step.mask.nextSetBit(0); i >= 0; i = step.mask.nextSetBit(i + 1)) {
                pixels[i] = 0;
            }
            working.setPixels(pixels, 0, w, 0, 0, w, h);
        } else if (step.mode == 3) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Path path = new Path(step.path);
            path.setFillType(step.insideCut ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
            workCanvas.drawPath(path, paint);
        } else {
            workCanvas.drawPath(step.path, strokePaint(step.mode, step.width));
        }
    }

    /** Adds a step that is already on the working bitmap; drops the steps that were undone. */
    private void push(Step step) {
        while (steps.size() > applied) {
            steps.remove(steps.size() - 1);
        }
        steps.add(step);
        applied++;
        updateButtons();
    }

    /** Rebuilds the working bitmap: the original, then the applied steps in order. */
    private void replay() {
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        working.setPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < applied; i++) {
            apply(steps.get(i));
        }
        updateButtons();
        invalidate();
    }

    private void updateButtons() {
        if (undoButton != null) {
            undoButton.setEnabled(applied > 0);
        }
        if (redoButton != null) {
            redoButton.setEnabled(applied < steps.size());
        }
    }
}
