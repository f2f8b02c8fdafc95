package androidx.work;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Outlined helper (not WorkManager): tints an image view with a colour resource. */
public final class p {
    public static void d(Context context, int colorRes, ImageView view) {
        view.setColorFilter(ContextCompat.getColor(context, colorRes));
    }
}
