package editing;

import android.view.MotionEvent;
import android.widget.Toast;

import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;

import java.lang.ref.Reference;

import stickers.StickerIconEvent;

/**
 * The EDIT icon: releasing it asks the view's listener to edit the selected text sticker. Also
 * holds the editor's one shared error toast and the screen it belongs to.
 */
public class EditEvent implements StickerIconEvent {
    /**
     * A Reference may be cleared, and get() then returns null.
     */
    public static Reference contextRef;
    /**
     * One shared toast, so a new message can replace the old one instead of queueing.
     */
    public static Toast toast;

    /**
     * Down and move do nothing; only releasing the icon edits.
     */
    @Override
    public void onActionDown(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(PhotoEditorView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.editCurrentSticker();
    }
}
