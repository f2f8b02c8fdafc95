package stickers;

import android.view.MotionEvent;

import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;

/** What a sticker's corner icon does while it is pressed, dragged and released. */
public interface StickerIconEvent {
    /**
     * Each phase gets the editor view and that phase's raw touch event.
     */
    void onActionDown(PhotoEditorView view, MotionEvent event);

    void onActionMove(PhotoEditorView view, MotionEvent event);

    void onActionUp(PhotoEditorView view, MotionEvent event);
}
