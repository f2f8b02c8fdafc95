/*
 * Success listener for an in-app update check. When an update is available and the stored update
 * type is allowed for it, it asks the activity's update manager to start that flow from the
 * activity.
 */
package ui;

import android.content.IntentSender;

import com.PeldaTro.PoliceDress.EditorForWomen.Getphoto;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * In-app update check result: an available update that may run as an immediate update
 * starts the update flow for result 17324.
 */
public final class UpdateInfoCallback implements OnSuccessListener<AppUpdateInfo> {
    public final Getphoto activity;
    public final int updateType;

    public UpdateInfoCallback(Getphoto activity, int updateType) {
        this.activity = activity;
        this.updateType = updateType;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
            try {
                // The flow's outcome comes back to the activity under request code 17324.
                activity.appUpdateManager.startUpdateFlowForResult(info, updateType, activity, 17324);
            } catch (IntentSender.SendIntentException e) {
                // If the flow cannot start, the stack trace is printed and nothing else happens.
                e.printStackTrace();
            }
        }
    }
}
