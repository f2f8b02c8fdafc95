// Stand-in for Play Core's default task executors: DEFAULT posts on the main looper.
package tasks;

import android.os.Handler;
import android.os.Looper;

public class DefaultExecutors {
    public static final TaskExecutor DEFAULT = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
