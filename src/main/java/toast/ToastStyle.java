package toast;

/**
 * Toast display mode read by FullViewActivity (it keeps the default toast).
 */
public final class ToastStyle {
    public static int mode = 0;

    private ToastStyle() {
    }
}
