package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AppState;

/**
 * Runs after an interstitial tied to a CounterAdTimer, and continues to the editor or gallery once
 * it closes.
 */
public final class InterstitialAdFourthCallback extends FullScreenContentCallback {
  public final CounterAdTimer counterTimer;

  @Override
  public final void onAdDismissedFullScreenContent() {
    // The editor opens when a cached bitmap exists; otherwise the gallery opens.
    if (AppState.pickedBitmap != null) {
      AppState.editBitmap = AppState.pickedBitmap;
      Intent intent = new Intent(counterTimer.listener.getphoto.getApplicationContext(), PhotoEditorActivity.class);
      counterTimer.listener.getphoto.startActivity(intent);
    } else {
      Intent intent = new Intent(counterTimer.listener.getphoto, GalleryActivity.class);
      counterTimer.listener.getphoto.startActivity(intent);
    }
  }

  /**
   * Left empty, so if the ad fails to show, no editor or gallery screen is opened from here.
   */
  @Override
  public final void onAdFailedToShowFullScreenContent(AdError adError) {

  }

  @Override
  public final void onAdShowedFullScreenContent() {
  	// The next interstitial is requested as soon as this one is on screen.
  	counterTimer.listener.getphoto.loadInterstitialAd();
  }

  public InterstitialAdFourthCallback (CounterAdTimer counterTimer) {
    this.counterTimer = counterTimer;
  }
}
