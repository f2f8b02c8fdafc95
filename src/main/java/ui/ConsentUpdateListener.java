package ui;

import com.PeldaTro.PoliceDress.EditorForWomen.Getphoto;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

/**
 * Consent info updated: ads are initialised once, when consent allows them.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Getphoto activity;

    public ConsentUpdateListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (activity.consentInfo.canRequestAds() && !activity.adsInitialized.getAndSet(true)) {
            MobileAds.initialize(activity);
        }
    }
}
