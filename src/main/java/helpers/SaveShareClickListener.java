/*
 * For action code 3, saves and shares through PhotoEditorActivity.onSave(true). If the activity
 * holds a loaded interstitial, it is shown first, and the save waits until the ad closes or fails
 * to show.
 */
package helpers;

import android.view.View;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Case 3 is imageViewSaveFinal: the interstitial first when one is loaded, then save and share. */
public class SaveShareClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final int action;

    public SaveShareClickListener(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action != 3) {
            return;
        }
        final PhotoEditorActivity a = this.activity;
        InterstitialAd ad = a.interstitialAd;
        // No ad is loaded, so the save runs at once.
        if (ad == null) {
            a.onSave(true);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The shown ad is dropped and a new load is started, so a later save can show a
                // fresh one. The failure path below only drops it.
                a.interstitialAd = null;
                a.loadInterstitialAd();
                a.onSave(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                a.interstitialAd = null;
                a.onSave(true);
            }
        });
        // The callback is set before show, so neither outcome is missed.
        ad.show(a);
    }
}
