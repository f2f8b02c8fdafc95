/*
 * Turns finger gestures into smoothed paths and stores each finished one as a group of Strokes
 * sharing that path. onTouchEvent grows currentPath, onDraw paints drawnPaths and then the live
 * path, and commitPath puts the group on drawnPaths and undoStack together while emptying
 * redoStack. Paints are rebuilt from drawMode, brushColor and brushSize whenever they are needed,
 * so changing those settings affects the live path and later commits but never strokes already
 * committed.
 */
package photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Freehand strokes over the photo. Each finger gesture commits one group of strokes (one stroke
 * in paint mode 1; a coloured glow plus a white core in neon mode 2); undo and redo move whole
 * groups between undoStack and redoStack, drawnPaths holds what is shown.
 */
public class BrushView extends View {

    /**
     * In neon mode both Strokes of one group hold the same Path instance, so editing that path
     * changes the glow and the core together.
     */
    public static final class Stroke {
        public final Path path;
        public final Paint paint;

        public Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * One entry per committed gesture: a list of one stroke in mode 1, two in mode 2.
     */
    public final Stack<List<Stroke>> undoStack = new Stack<>();
    public final Stack<List<Stroke>> redoStack = new Stack<>();
    /**
     * Flat and in push order; iteration runs bottom to top, so a neon core is drawn over its own
     * glow.
     */
    public final Stack<Stroke> drawnPaths = new Stack<>();
    public BrushChangeListener changeListener;

    public int drawMode = 1;
    public int brushColor = 0xFFFF0000;
    public float brushSize = 20f;
    public float eraserSize = 20f;
    public boolean drawingEnabled;

    /**
     * Null whenever no gesture is in progress; move and up events without a preceding down find it
     * null and are ignored.
     */
    private Path currentPath;
    private float lastX;
    private float lastY;

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** 1 colour brush, 2 neon brush. */
    public void setDrawMode(int mode) {
        this.drawMode = mode;
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
    }

    public void setEraserSize(float size) {
        this.eraserSize = size;
    }

    public void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
        // GONE when disabled, so the view neither shows its strokes nor receives touches; this
        // setter changes the flag and the visibility together.
        setVisibility(enabled ? VISIBLE : GONE);
    }

    /** Drops every stroke, shown or undone. */
    public void clearAll() {
        this.undoStack.clear();
        this.redoStack.clear();
        this.drawnPaths.clear();
        // Dropping currentPath also abandons a gesture in progress; its remaining move and up
        // events are then ignored.
        this.currentPath = null;
        invalidate();
    }

    /** The paints one gesture is drawn with, bottom first. */
    private List<Paint> gesturePaints() {
        List<Paint> paints = new ArrayList<>();
        Paint main = newStrokePaint(this.brushColor, this.brushSize);
        // Neon: the coloured paint is blurred with a radius equal to the brush size, and a white
        // core a third of that width goes on top, at least 2: size 20 gives a core of about 6.67,
        // size 3 gives 2.
        if (this.drawMode == 2) {
            main.setMaskFilter(new BlurMaskFilter(this.brushSize, BlurMaskFilter.Blur.NORMAL));
            paints.add(main);
            paints.add(newStrokePaint(0xFFFFFFFF, Math.max(2f, this.brushSize / 3f)));
        } else {
            paints.add(main);
        }
        return paints;
    }

    private static Paint newStrokePaint(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    /** Draws the committed strokes (used for the screen and for baking into the image). */
    public void drawStrokes(Canvas canvas) {
        for (Stroke stroke : this.drawnPaths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStrokes(canvas);
        if (this.currentPath != null) {
            for (Paint paint : gesturePaints()) {
                canvas.drawPath(this.currentPath, paint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.currentPath = new Path();
                this.currentPath.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.currentPath != null) {
                    // Curves through the previous touch point to the midpoint between it and the
                    // new one: last (0,0) and new (10,4) end the segment at (5,2); the lineTo on
                    // up closes the half step left behind.
                    this.currentPath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2f, (y + this.lastY) / 2f);
                    this.lastX = x;
                    this.lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.currentPath != null) {
                    this.currentPath.lineTo(x, y);
                    commitPath(this.currentPath);
                    this.currentPath = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** Commits a finished path as one undoable group and tells the listener. */
    public void commitPath(Path path) {
        List<Stroke> group = new ArrayList<>();
        for (Paint paint : gesturePaints()) {
            Stroke stroke = new Stroke(path, paint);
            group.add(stroke);
            this.drawnPaths.push(stroke);
        }
        this.undoStack.push(group);
        this.redoStack.clear();
        invalidate();
        if (this.changeListener != null) {
            this.changeListener.onViewAdded(this);
        }
    }
}
