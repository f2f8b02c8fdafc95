/*
 * Creates a Dialog with one window feature and a layout. requestWindowFeature is called before
 * setContentView because Android requires features to be requested before content is added.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class DialogFactory {
    public static Dialog createDialog(Context context, int feature, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layout);
        return dialog;
    }
}
