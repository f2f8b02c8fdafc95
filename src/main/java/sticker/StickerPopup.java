/*
 * Edits a TextStickerView's text in an AlertDialog whose EditText starts with the current text; OK
 * writes the edited text back and Cancel changes nothing. show does nothing until attach has given
 * it a view.
 */
package sticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

/** Asks for the text of the attached text sticker. */
public class StickerPopup {
    /** Set by the screen; it has no methods. */
    public interface Callback {
    }

    public Callback callback;
    private final Activity activity;
    private TextStickerView target;

    public StickerPopup(Activity activity) {
        this.activity = activity;
    }

    public void attach(TextStickerView view) {
        target = view;
    }

    public void show() {
        if (target == null) {
            return;
        }
        // The view is fixed when the dialog opens, so attaching another one meanwhile does not
        // change where OK writes.
        final TextStickerView view = target;
        final EditText input = new EditText(activity);
        input.setText(view.getText());
        new AlertDialog.Builder(activity)
                .setTitle("Enter text")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> view.setText(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
