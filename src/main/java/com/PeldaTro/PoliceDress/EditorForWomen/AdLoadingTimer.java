/*
 * When the countdown started by AdCounterClickListener ends, the timer closes its dialog and
 * either shows getphoto's interstitial or, if none is loaded, navigates immediately. After an ad,
 * InterstitialAdCallback finishes the navigation. Without an ad, the timer picks
 * PhotoEditorActivity or GalleryActivity from AppState.pickedBitmap and requests a new
 * interstitial.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

public final class AdLoadingTimer extends CountDownTimer {
  public final Dialog dialog;
  public final AdCounterClickListener listener;

  @Override
  public final void onFinish() {
    // A null interstitial is the "not loaded" case, and it falls through to direct navigation.
    if (listener.getphoto.interstitialAd != null) {
      listener.getphoto.interstitialAd.show(listener.getphoto);
      dialog.cancel();
      // The callback is set after show(), and it handles navigation once the ad is dismissed
      // or fails to show.
      listener.getphoto.interstitialAd.setFullScreenContentCallback(
          new InterstitialAdCallback(this));
    } else {
      if (AppState.pickedBitmap != null) {
        AppState.editBitmap = AppState.pickedBitmap;
        Intent intent = new Intent(listener.getphoto.getApplicationContext(), PhotoEditorActivity.class);
        listener.getphoto.startActivity(intent);
      } else {
        Intent intent = new Intent(listener.getphoto, GalleryActivity.class);
        listener.getphoto.startActivity(intent);
      }

      dialog.cancel();
      // The load is requested only here on this path, because with an ad shown the callback
      // requests it instead.
      listener.getphoto.loadInterstitialAd();
    }
  }

  @Override
  public final void onTick(long millisUntilFinished) {

  }

  public AdLoadingTimer (AdCounterClickListener listener, long millisUntilFinished, Dialog dialog) {
    // The countdown spans the whole delay and ticks every 50 ms, and all of its work happens in
    // onFinish.
    super(millisUntilFinished, 50L);
    this.listener = listener;
    this.dialog = dialog;
  }
}
