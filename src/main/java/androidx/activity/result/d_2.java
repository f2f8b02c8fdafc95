package androidx.activity.result;

import android.app.Activity;
import android.view.View;

/** Outlined helper: colours one tool button and finds the next. */
public class d_2 {
    public static View c(Activity activity, int colorRes, View view, int nextId) {
        view.setBackgroundColor(activity.getResources().getColor(colorRes));
        return activity.findViewById(nextId);
    }
}
