package prefs;

import android.content.SharedPreferences;

/**
 * Process-wide preferences handle, set by the home screen on its first start.
 */
public final class PrefsStore {
    /**
     * Null until the home screen sets it, so readers that run earlier see null.
     */
    public static SharedPreferences sharedPreferences;

    private PrefsStore() {
    }
}
