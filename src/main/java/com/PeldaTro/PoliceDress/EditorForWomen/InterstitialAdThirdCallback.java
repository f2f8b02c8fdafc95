/*
 * The interstitial shown by AdLoadingThirdTimer reports to this callback, which finishes the
 * pending navigation once the ad goes away. A dismissal leads to PhotoEditorActivity when a bitmap
 * is picked, or to GalleryActivity. Showing the ad, or failing to show it, triggers a new
 * interstitial request on getphoto.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

public final class InterstitialAdThirdCallback  extends FullScreenContentCallback{
  public final AdLoadingThirdTimer adLoadingTimer;

  @Override
  public final void onAdDismissedFullScreenContent() {
    // The same destination rule as the timer's no-ad branch applies, so an ad only delays where
    // the user goes.
    if (AppState.pickedBitmap != null) {
      AppState.editBitmap = AppState.pickedBitmap;
      Intent intent = new Intent(adLoadingTimer.listener.getphoto.getApplicationContext(), PhotoEditorActivity.class);
      adLoadingTimer.listener.getphoto.startActivity(intent);
    } else {
      Intent intent = new Intent(adLoadingTimer.listener.getphoto, GalleryActivity.class);
      adLoadingTimer.listener.getphoto.startActivity(intent);
    }
  }

  /**
   * The ad that failed can't be shown again: a new one is loaded, and the user goes on as after
   * a dismissed ad.
   */
  @Override
  public final void onAdFailedToShowFullScreenContent(AdError adError) {
    adLoadingTimer.listener.getphoto.loadInterstitialAd();
    onAdDismissedFullScreenContent();
  }

  @Override
  public final void onAdShowedFullScreenContent() {
 // The request is made at show time, so the next interstitial loads while this one is viewed.
 adLoadingTimer.listener.getphoto.loadInterstitialAd();
  }

  public InterstitialAdThirdCallback (AdLoadingThirdTimer adLoadingTimer) {
    this.adLoadingTimer = adLoadingTimer;
  }
}
