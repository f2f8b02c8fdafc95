/*
 * Builds a send intent for the file at activity.currentPosition and shows the system chooser.
 * shareIntent is package-level, so WhatsappShareClickListener reuses the same intent and only
 * narrows its target.
 */
package fullview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.PeldaTro.PoliceDress.EditorForWomen.activity.FullViewActivity;

import java.io.File;

/**
 * Shares the image shown (ACTION_SEND image/* through the app's FileProvider).
 */
public final class ShareClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public ShareClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    static Intent shareIntent(FullViewActivity activity) {
        File file = activity.imageFiles.get(activity.currentPosition);
        // getUriForFile throws IllegalArgumentException unless the authority matches a declared
        // provider whose paths cover the file.
        Uri uri = FileProvider.getUriForFile(activity, "com.PeldaTro.PoliceDress.EditorForWomen", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without holding storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(Intent.createChooser(shareIntent(activity), "Share image"));
    }
}
