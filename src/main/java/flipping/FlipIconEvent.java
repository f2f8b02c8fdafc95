package flipping;

import android.view.MotionEvent;

import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;

import stickers.StickerIconEvent;

/** The FLIP icon: releasing it mirrors the selected sticker left to right. */
public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        // Down and move do nothing, so each touch on the icon flips the sticker only once, on
        // release.
        view.flipCurrentSticker();
    }
}
