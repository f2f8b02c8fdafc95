package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/** Outlined start-activity and dialog helpers. */
public class o_2 {
    public static void f(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static View b(int color, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(id);
    }
}
