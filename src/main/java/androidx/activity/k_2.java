package androidx.activity;

/** Names of the editor's view types for its log lines. */
public final class k_2 {
    private k_2() {
    }

    public static String f(int type) {
        switch (type) {
            case 1:
                return "BRUSH_DRAWING";
            case 2:
                return "TEXT";
            case 3:
                return "IMAGE";
            case 4:
                return "EMOJI";
            default:
                return "null";
        }
    }
}
