package logging;

import android.util.Log;

/** android.util.Log wrapper with format arguments. */
public class LogTree {
    public static final LogTree instance = new LogTree();

    public void debug(String message, Object... args) {
        Log.d("LogTree", args.length == 0 ? message : String.format(message, args));
    }
}
