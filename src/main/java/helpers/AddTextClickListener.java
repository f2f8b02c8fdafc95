/*
 * Click handler keyed by an action code fixed at construction; any other code makes a click do
 * nothing. photoEditorView is read on each click, so it must exist by then.
 */
package helpers;

import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 2 is addNewText: deselect the current sticker and open the text dialog. */
public class AddTextClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final int action;

    public AddTextClickListener(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 2) {
            this.activity.photoEditorView.setHandlingSticker(null);
            this.activity.showTextDialog();
        }
    }
}
