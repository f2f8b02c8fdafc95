/*
 * Runs when the application's ad manager reports that its ad is done after the splash delay. It
 * opens Slideview1 and finishes Splash, so Back does not return to the splash screen.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Intent;

public final class AdCompleteListener implements Veev1.AdCompleteCallback {
    public final NavigateRunnable navigate;

    public AdCompleteListener(NavigateRunnable navigateRunnable) {
        this.navigate = navigateRunnable;
    }

    @Override
    public final void onAdComplete() {
        NavigateRunnable navigateRunnable = this.navigate;
        navigateRunnable.splash.startActivity(new Intent(navigateRunnable.splash, Slideview1.class));
        navigateRunnable.splash.finish();
    }
}
