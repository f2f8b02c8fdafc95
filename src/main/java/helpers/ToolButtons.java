package helpers;

import android.app.Activity;
import android.view.View;

/** Colours one tool button and finds the next. */
public class ToolButtons {
    /**
     * Paints the button with the colour resource and returns the view with nextId, or null if the
     * activity's layout has none.
     */
    public static View colorAndFindNext(Activity activity, int colorRes, View view, int nextId) {
        view.setBackgroundColor(activity.getResources().getColor(colorRes));
        return activity.findViewById(nextId);
    }
}
