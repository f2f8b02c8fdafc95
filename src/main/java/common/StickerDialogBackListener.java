/*
 * Close button of ColorsView1's sticker dialog. It dismisses the dialog that the activity holds in
 * stickerDialog.
 */
package common;

import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.ColorsView1;

/** Back button of the sticker dialog: closes it. */
public class StickerDialogBackListener implements View.OnClickListener {
    private final ColorsView1 activity;

    public StickerDialogBackListener(ColorsView1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This assumes the dialog has been created, because the listener is only attached to a
        // view inside it.
        activity.stickerDialog.dismiss();
    }
}
