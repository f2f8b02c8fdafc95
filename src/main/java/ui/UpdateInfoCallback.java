package ui;

import com.PeldaTro.PoliceDress.EditorForWomen.Getphoto;

import tasks.SuccessListener;
import update.UpdateInfo;

/**
 * In-app update check result: an available update that may run as an immediate update (type 1)
 * starts the update flow for result 17324.
 */
public final class UpdateInfoCallback implements SuccessListener<UpdateInfo> {
    public final Getphoto activity;
    public final int updateType;

    public UpdateInfoCallback(Getphoto activity, int updateType) {
        this.activity = activity;
        this.updateType = updateType;
    }

    @Override
    public void onSuccess(UpdateInfo info) {
        if (info.updateAvailability() == UpdateInfo.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
            activity.adHelper.startUpdateFlowForResult(info, updateType, activity, 17324);
        }
    }
}
