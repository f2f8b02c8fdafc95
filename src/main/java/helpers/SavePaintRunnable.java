/*
 * Only action code 1 acts. The steps run in order: the picture is rendered with the strokes before
 * brush mode is switched off and finishBrush is called, and only then do the panels swap and
 * loading end.
 */
package helpers;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 1 is the paint save: bake the strokes into the picture and close the paint panel. */
public class SavePaintRunnable implements Runnable {
    public final PhotoEditorActivity activity;
    public final int action;

    public SavePaintRunnable(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (this.action != 1) {
            return;
        }
        PhotoEditorActivity a = this.activity;
        if (!a.editorController.brushDrawingView.drawnPaths.isEmpty()) {
            // Skipped when no paths were drawn, so an empty paint session leaves the image
            // untouched and avoids a re-render.
            a.photoEditorView.setImageSource(a.photoEditorView.renderLayers(true, false));
        }
        a.editorController.setBrushDrawingMode(false);
        a.editorController.finishBrush();
        a.slideDown(a.paintLayout);
        a.slideUp(a.toolsRecycler);
        a.constrainPhotoAboveTools();
        a.setLoading(false);
        a.showEditorDelayed();
    }
}
