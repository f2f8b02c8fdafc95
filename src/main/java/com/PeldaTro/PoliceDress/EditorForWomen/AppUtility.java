package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Context;

/** Holds the name of the folder (under external storage) that saved photos go to. */
public class AppUtility {
    /**
     * Only a folder name, not a path. It is static, so every reader sees changes to it.
     */
    public static String photodir = "PhotoSuits";

    private final Context context;

    public AppUtility(Context context) {
        this.context = context;
    }
}
