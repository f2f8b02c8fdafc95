package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Holder of the connection check SuitErase uses; not a screen. */
public class MainActivity {
    public static class InternetConnection {
        /** True when the active network is connected. */
        public static boolean checkConnection(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService can return null; that case counts as offline.
            if (manager == null) {
                return false;
            }
            // No active network gives null, which also counts as offline.
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
