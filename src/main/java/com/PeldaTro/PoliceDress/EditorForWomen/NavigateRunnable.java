/*
 * Posted by Splash to run 3000 ms after creation, on the main thread. If the application object is
 * a Veev1, its adManager is asked to show an ad, and AdCompleteListener moves on to Slideview1
 * afterwards. Any other application type goes to Slideview1 at once.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Application;
import android.content.Intent;

public final class NavigateRunnable implements Runnable {
    public final Application application;
    public final Splash splash;

    public NavigateRunnable(Splash splash, Application application) {
        this.splash = splash;
        this.application = application;
    }

    @Override
    public final void run() {
        // adManager exists only on Veev1, so without it the ad step is skipped and navigation
        // happens immediately.
        if (!(application instanceof Veev1)) {
            splash.startActivity(new Intent(splash, Slideview1.class));
            splash.finish();
            return;
        }
        Veev1 veev = (Veev1) application;
        AdCompleteListener adCompleteListener = new AdCompleteListener(this);
        veev.adManager.showAd(splash, adCompleteListener);
    }
}
