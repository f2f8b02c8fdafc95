/*
 * Runs when the user taps the watch button in a reward dialog. It closes the dialog, then shows
 * the loaded rewarded ad with SecondRewardEarnedListener, or shows a toast and requests a new ad
 * when none is loaded.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class SecondWatchVideoClickListener implements View.OnClickListener {

    public final FeatureLockClickListener unlockListener;
    public final Dialog dialog;

    public SecondWatchVideoClickListener(FeatureLockClickListener unlockListener, Dialog dialog) {
        this.unlockListener = unlockListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closed before either branch, so the dialog never stays open behind the ad or the toast.
        dialog.cancel();

        if (unlockListener.getphoto.rewardedAd != null)
        {
            unlockListener.getphoto.rewardedAd.show(unlockListener.getphoto, new SecondRewardEarnedListener());
            // Set after show(), and this callback is what clears the ad reference and unlocks
            // afterwards.
            unlockListener.getphoto.rewardedAd.setFullScreenContentCallback(new SecondRewardedAdDismissCallback(this));
        }
        else {
            Toast.makeText(unlockListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            // Lets a later tap find a loaded ad.
            unlockListener.getphoto.loadRewardedAd();
        }
    }
}
