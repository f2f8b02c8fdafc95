package enums;

/** The editor's mode numbers start at 1; switch cases use the 0-based ordinal. */
public final class ModeOrdinal {
    private ModeOrdinal() {
    }

    /**
     * Example: mode 1 gives 0 and mode 3 gives 2, but mode 0 gives -1.
     */
    public static int ordinal(int mode) {
        return mode - 1;
    }
}
