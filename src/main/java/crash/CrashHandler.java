/*
 * Uncaught-exception handler. It logs the throwable, starts the app's launch activity with the
 * boolean extra "crash" set, and then kills its own process. It does not pass the exception on to
 * any earlier handler.
 */
package crash;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

/** Uncaught-exception handler: logs, relaunches the app with extra "crash" and ends the process. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught exception", throwable);
        // The launch intent can be null, and in that case the process is still killed but nothing
        // is restarted.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK lets the activity start from this context even when the crash happens off
            // the main thread. CLEAR_TASK drops the old back stack so the app restarts at its
            // launch screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("crash", true);
            activity.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }
}
