package helpers;

import android.content.Context;
import android.util.TypedValue;

/** AlertDialog's theme resolve: an explicit theme id wins, else the context's alertDialogTheme. */
public class DialogThemes {
    public static int resolve(Context context, int resid) {
        // The top byte of a resource id is its package; any non-zero one is used as given.
        if (((resid >>> 24) & 0xFF) >= 1) {
            return resid;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        // Stays 0 when the theme resolves no alertDialogTheme.
        return outValue.resourceId;
    }
}
