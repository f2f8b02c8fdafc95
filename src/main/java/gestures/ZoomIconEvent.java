package gestures;

import android.view.MotionEvent;

import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;

import stickers.StickerIconEvent;

/** The ZOOM / ROTATE icon: dragging it scales and turns the sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(PhotoEditorView view, MotionEvent event) {
        // Move and up both apply the gesture, so the final position counts; down does nothing.
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }
}
