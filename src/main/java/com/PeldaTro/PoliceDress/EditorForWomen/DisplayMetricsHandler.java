package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.res.Resources;

/** Screen size from the system display metrics. */
public class DisplayMetricsHandler {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
