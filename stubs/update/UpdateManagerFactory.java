// Stand-in for Play in-app updates' AppUpdateManagerFactory.
package update;

import android.content.Context;

public class UpdateManagerFactory {
    public static UpdateManager create(Context context) {
        return new UpdateManager();
    }
}
