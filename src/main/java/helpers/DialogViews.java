/*
 * Static helpers that each pair one dialog setup step with a follow-up call. Callers can chain the
 * window background, cancelability, prompt text and view lookup in a single expression.
 */
package helpers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/** Sets up a dialog's window and prompt, and finds its views. */
public class DialogViews {
    /**
     * Replaces the window's background with a plain colour and sets whether the dialog may be
     * cancelled.
     */
    public static void setBackgroundAndCancelable(int color, Window window, Dialog dialog, boolean cancelable) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(cancelable);
    }

    public static View setBackgroundAndFind(int color, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(id);
    }

    public static Window setTextAndGetWindow(TextView textView, String text, int gravity, Dialog dialog) {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.getWindow();
    }

    /**
     * Same prompt setup as setTextAndGetWindow, but returns the dialog's view with the given id
     * instead of its window.
     */
    public static View setTextAndFind(TextView textView, String text, int gravity, Dialog dialog, int id) {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.findViewById(id);
    }
}
