package com.PeldaTro.PoliceDress.EditorForWomen;

import android.app.Activity;
import android.app.Application;

/**
 * The app's Application. Its ad manager runs the app-open step of the splash; with no app-open ad
 * SDK in this build the step shows no ad and always ends in onAdComplete().
 */
public class Veev1 extends Application {
    public static int flag = 0;
    public static String moreAppsUrl = "https://play.google.com/store/apps";

    public final AppOpenManager adManager = new AppOpenManager();

    public interface AdCompleteCallback {
        void onAdComplete();
    }

    public static final class AppOpenManager {
        /**
         * Calls back at once, in the same call, so the caller goes on exactly as if an ad had
         * closed.
         */
        public void showAd(Activity activity, AdCompleteCallback callback) {
            callback.onAdComplete();
        }
    }
}
