package common;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Logs the end of a media scan of a saved image. */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan failed, and the log then shows null.
        Log.i("ExternalStorage", "Scanned " + path + ": -> uri=" + uri);
    }
}
