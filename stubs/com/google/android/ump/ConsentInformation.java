// Stand-in for the consent SDK's (UMP) ConsentInformation: an update succeeds on the main looper;
// consent is not required here, so ads may be requested once it has. Only a test's own call to
// requireForTests() makes consent required and not given, so ads may never be requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static boolean required;
    private boolean updated;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** For tests only: consent is required and the user has not given it. */
    public static void requireForTests(boolean value) {
        required = value;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Always succeeds and never calls failure, unlike the SDK on errors.
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            success.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return updated && !required;
    }
}
