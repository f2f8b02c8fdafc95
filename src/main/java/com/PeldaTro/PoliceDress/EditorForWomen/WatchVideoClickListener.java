/*
 * From the filter-lock dialog, a tap closes the dialog first and then shows getphoto's rewarded ad
 * with RewardEarnedListener and RewardAdCallback. When no ad is loaded, it shows a short toast
 * instead and requests a new load.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class WatchVideoClickListener implements View.OnClickListener {
  public final Dialog dialog;
  public final FilterLockClickListener filterLockListener;

  @Override
  public void onClick(View view) {
    dialog.cancel();
    if (filterLockListener.getphoto.rewardedAd != null) {
      // The callback is attached after show(), in the same order the interstitial timers use.
      filterLockListener.getphoto.rewardedAd.show(filterLockListener.getphoto, new RewardEarnedListener());
      filterLockListener.getphoto.rewardedAd. setFullScreenContentCallback(
          new RewardAdCallback(this));
    } else {
      Toast.makeText(filterLockListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
      // The tap does not wait for this load, so the user must tap again once an ad is available.
      filterLockListener.getphoto.loadRewardedAd();
    }
  }

  public WatchVideoClickListener (FilterLockClickListener filterLockListener, Dialog dialog) {
    this.filterLockListener = filterLockListener;
    this.dialog = dialog;
  }
}
