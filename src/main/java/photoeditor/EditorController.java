package photoeditor;

import android.content.Context;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Drives a PhotoEditorView's brush layer and renders the picture with its stickers. addedViews
 * records the brush view once per committed stroke group (the screen's paint undo pops it).
 */
public class EditorController implements BrushChangeListener {

    public static class Builder {
        public final Context context;
        public final PhotoEditorView parentView;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }
    }

    public final Context context;
    public final PhotoEditorView parentView;
    public final BrushView brushDrawingView;
    public final ImageGLSurfaceView imageFilterView;
    public final ArrayList addedViews = new ArrayList<>();
    public final List redoViews = new ArrayList<>();
    public OnPhotoEditorListener listener;

    public EditorController(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.brushDrawingView = this.parentView.brushView;
        this.imageFilterView = this.parentView.glSurfaceView;
        // Registers itself, so each committed group lands in addedViews.
        this.brushDrawingView.changeListener = this;
    }

    public void setBrushDrawingMode(boolean enabled) {
        this.brushDrawingView.setDrawingEnabled(enabled);
    }

    /** Leaves the brush: every stroke is dropped. */
    public void finishBrush() {
        this.brushDrawingView.clearAll();
        // Cleared together with the brush, so the screen's undo never pops entries for strokes
        // that are gone.
        this.addedViews.clear();
        this.redoViews.clear();
    }

    /** Renders the current image with its stickers at the image's resolution and hands it over at once. */
    public void saveAsBitmap(OnSaveBitmap callback) {
        // Synchronous: the callback runs on the calling thread before this returns.
        callback.onBitmapReady(this.parentView.renderLayers(false, true));
    }

    @Override
    public void onViewAdded(BrushView brushView) {
        if (this.redoViews.size() > 0) {
            // A commit drops only the newest redo entry.
            this.redoViews.remove(this.redoViews.size() - 1);
        }
        // The same view is added each time, so the size counts committed groups.
        this.addedViews.add((View) brushView);
    }
}
