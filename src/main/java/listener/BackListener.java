package listener;

import android.app.Activity;
import android.view.View;

/**
 * Close button: the same as pressing Back on the activity.
 */
public final class BackListener implements View.OnClickListener {
    public final Activity activity;
    public final int id;

    public BackListener(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Acts exactly like Back, so any onBackPressed override in the activity applies.
        activity.onBackPressed();
    }
}
