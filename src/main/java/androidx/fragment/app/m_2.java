package androidx.fragment.app;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

/** Outlined dialog and log helpers. */
public class m_2 {
    public static void f(int color, Window window, Dialog dialog, boolean cancelable) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(cancelable);
    }

    public static Window a(TextView textView, String text, int gravity, Dialog dialog) {
        textView.setText(text);
        textView.setGravity(gravity);
        return dialog.getWindow();
    }

    public static void h(StringBuilder sb, int i, String tag) {
        Log.d(tag, sb.append(i).toString());
    }
}
