// Stand-in for the consent SDK's (UMP) UserMessagingPlatform.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    private static final ConsentInformation INFO = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }
}
