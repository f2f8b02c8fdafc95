package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/** Outlined string and dialog helpers. */
public class z_2 {
    public static String c(String s, int i) {
        return s + i;
    }

    public static View b(TextView textView, String text, int gravity, Dialog dialog, int id) {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.findViewById(id);
    }
}
