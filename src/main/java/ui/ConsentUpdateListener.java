package ui;

import com.PeldaTro.PoliceDress.EditorForWomen.Getphoto;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

/**
 * Consent info updated: ads are initialised and requested once, when consent allows them.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Getphoto activity;

    public ConsentUpdateListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // canRequestAds is checked first, so a refusal leaves the flag unset. getAndSet then lets
        // only the first allowing update initialise and load ads.
        if (activity.consentInfo.canRequestAds() && !activity.adsInitialized.getAndSet(true)) {
            MobileAds.initialize(activity);
            // Consent came after onCreate, which requested no ads, so they start here.
            activity.bannerAd.loadAd(new AdRequest.Builder().build());
            activity.loadRewardedAd();
            activity.loadInterstitialAd();
        }
    }
}
