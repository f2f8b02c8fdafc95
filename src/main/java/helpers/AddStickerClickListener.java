/*
 * Click handler keyed by an action code fixed at construction; any code other than 4 makes a click
 * do nothing. The activity's button and list fields are read at click time, so they must be set by
 * then.
 */
package helpers;

import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 4 is imageViewAddSticker: hide the button and bring the sticker list back up. */
public class AddStickerClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final int action;

    public AddStickerClickListener(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 4) {
            this.activity.addStickerButton.setVisibility(View.GONE);
            this.activity.slideUp(this.activity.stickerListLayout);
        }
    }
}
