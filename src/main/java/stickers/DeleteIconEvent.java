/*
 * Icon handler that ignores press and drag and, on release, asks the editor view to remove its
 * current sticker.
 */
package stickers;

import android.view.MotionEvent;

import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;

/** The REMOVE icon: releasing it deletes the selected sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
