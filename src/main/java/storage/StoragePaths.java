package storage;

import android.os.Environment;

import java.io.File;

/**
 * The folder the app saves its pictures in (Pictures/Fernhill, where the share screen saves).
 */
public final class StoragePaths {
    /**
     * Resolved once at class load from the external storage root.
     */
    public static File appDirectory = new File(Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_PICTURES + File.separator + "Fernhill");

    private StoragePaths() {
    }
}
