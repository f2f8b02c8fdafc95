// Stand-in for Google Mobile Ads' AdError: ads never fill in this build.
package com.google.android.gms.ads;

public class AdError {
    public String getMessage() {
        return "No fill";
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
