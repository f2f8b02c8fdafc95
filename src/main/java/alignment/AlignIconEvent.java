/*
 * Down and move do nothing, so touching the icon calls the editor view's horizontal alignment
 * once, only when the finger lifts.
 */
package alignment;

import android.view.MotionEvent;

import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;

import stickers.StickerIconEvent;

/** The ALIGN_HORIZONTALLY icon: releasing it centres the selected sticker horizontally. */
public class AlignIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.alignCurrentStickerHorizontally();
    }
}
