/*
 * Static fields that screens read and write to pass bitmaps, tool selections and counters to one
 * another. They last as long as the process and nothing here resets them, so readers must allow
 * for null bitmaps and zero values until some screen assigns them.
 */
package common;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** The one process-wide state shared by the screens. */
public class AppState {
    public static int selectedFeature;
    public static Bitmap pickedBitmap;
    public static Bitmap editBitmap;
    public static Bitmap savedBitmap;
    public static ArrayList<Integer> unlockedFeatures = new ArrayList<>();
    public static int returnTarget;
    public static int target;
    public static int clickCount;
    public static int adClickCount;
    public static Bitmap sourceBitmap;
    public static Bitmap croppedBitmap;
    public static Bitmap effectBitmap;
    public static Bitmap overlayBitmap;
    public static int pendingTarget;
    public static int removerCaller;
    public static int splashCaller;
    public static int adjustCaller;
    public static Bitmap saveBitmap;
    public static boolean imageLoaded;
}
