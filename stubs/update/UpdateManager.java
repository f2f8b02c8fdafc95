// Stand-in for Play in-app updates' AppUpdateManager: the update check completes at once with
// "no update available"; an update flow is never started.
package update;

import android.app.Activity;

import tasks.ResultTask;

public class UpdateManager {
    public ResultTask<UpdateInfo> requestUpdateInfo() {
        return new ResultTask<>(new UpdateInfo());
    }

    public boolean startUpdateFlowForResult(UpdateInfo info, int type, Activity activity, int requestCode) {
        return false;
    }
}
