/*
 * Failure callback for a consent info update that only logs the error under the Getphoto tag and
 * changes no state.
 */
package ui;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent info update failed: logged only.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int selector;

    public ConsentErrorListener(int selector) {
        this.selector = selector;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("Getphoto", "consent update failed: " + formError);
    }
}
