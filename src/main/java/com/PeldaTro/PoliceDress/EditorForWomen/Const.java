package com.PeldaTro.PoliceDress.EditorForWomen;

import android.graphics.Bitmap;
import android.net.Uri;

/** SuitErase's hand-off state: the photo, the suit overlay and the captured result. */
public class Const {
    public static Bitmap bmp_view;
    public static Bitmap mBitmap;
    public static Bitmap frame;
    public static boolean viewstop;
    public static boolean stop;
    public static int navtrack;
    public static int tabsts;
    public static int okval;
    public static int HEIGHT;
    public static int imgsts;
    public static Uri imguri;
}
