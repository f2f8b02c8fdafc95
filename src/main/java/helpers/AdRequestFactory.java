/*
 * Builds a plain ad request with nothing set on the builder.
 */
package helpers;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
