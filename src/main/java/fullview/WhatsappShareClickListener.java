/*
 * Reuses ShareClickListener's send intent but pins it to the com.whatsapp package, so no chooser
 * is shown.
 */
package fullview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.PeldaTro.PoliceDress.EditorForWomen.activity.FullViewActivity;

/**
 * Shares the image shown straight to WhatsApp; a toast says so when it is not installed.
 */
public final class WhatsappShareClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public WhatsappShareClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent carries the same file, type and read grant as the general share.
        Intent intent = ShareClickListener.shareIntent(activity);
        intent.setPackage("com.whatsapp");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
