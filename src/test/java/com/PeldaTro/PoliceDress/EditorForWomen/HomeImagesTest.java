/*
 * Robolectric tests for the saved-pictures flow. The editor saves two pictures into the app
 * folder, and the home activity's images fragment lists them newest first. Tapping a grid cell
 * starts the full view at that position, where share, delete and close are exercised. A second
 * test checks that the video player plays the path it receives in the "PathVideo" extra. The tests
 * share state through static AppState fields and the static app folder, which is emptied before
 * saving and again at the end.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.PoliceDress.EditorForWomen.activity.FullViewActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activity.VideoPlayerActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import common.AppState;
import storage.StoragePaths;
import ui.ImagesFragment;

/** Saved images: the home pager "Images", the full view with delete, share and close; the video player. */
@RunWith(RobolectricTestRunner.class)
public class HomeImagesTest {
    /** Empties the app folder (a static path, so earlier tests' saves may be there). */
    static void clearSavedImages() {
        // listFiles gives null when the folder is missing or unreadable; the loop then runs over
        // an empty array instead of throwing.
        File[] old = StoragePaths.appDirectory.listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
    }

    /** Two saves in the editor, a wall-clock second apart (the file name holds the time to the second). */
    private static void saveTwiceInTheEditor() throws InterruptedException {
        // Async tasks run inline on the calling thread, so each save finishes inside its click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        clearSavedImages();
        // The editor takes its picture from AppState.editBitmap; a blank 10x10 bitmap is enough to
        // save.
        AppState.editBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        AppState.selectedFeature = 0;
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // The first pass sleeps 0 ms and the second 1100 ms. The sleep is real because idling
            // the looper does not move the wall clock that the name is built from.
            Thread.sleep(i * 1100L);
            // Runs main-looper work due within the next 1.1 s before each click.
            shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
            editor.findViewById(R.id.imageViewSave).performClick();
        }
        // Lets callbacks posted by the second save run before the home screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void editorSavesAreListedAndOpenInFullViewWhereDeleteRemovesTheFile() throws Exception {
        // FileProvider roots cached by an earlier test would point at that test's folders.
        HomeShareTest.forgetFileProviderRoots();
        saveTwiceInTheEditor();
        AppState.selectedFeature = 0;
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        ImagesFragment images = null;
        // The images fragment is found by its type. If none is attached, images stays null and the
        // size check throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImagesFragment) images = (ImagesFragment) f;
        }
        assertEquals(2, images.files.size());
        assertEquals(new HashSet<>(Arrays.asList(StoragePaths.appDirectory.listFiles())), new HashSet<>(images.files));
        // Names carry the save time, so descending name order puts the newer save at index 0.
        assertTrue(images.files.get(0).getName().compareTo(images.files.get(1).getName()) > 0); // newest first
        GridView grid = images.grid;
        // Taps the cell at position 1, the older save.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        // The permission request can be started before the full view; in that case the next
        // started intent is the one to check.
        if (!open.getComponent().getClassName().equals(FullViewActivity.class.getName())) {
            open = shadowOf(home).getNextStartedActivity(); // after the permission request
        }
        assertEquals(FullViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("Position", -1));

        FullViewActivity full = Robolectric.buildActivity(FullViewActivity.class, open).setup().get();
        ViewPager pager = full.findViewById(R.id.vp_view);
        assertEquals(1, pager.getCurrentItem());
        // Keeps the file shown on page 1 so its deletion can still be checked after the pager
        // drops it.
        File shown = full.imageFiles.get(1);
        full.findViewById(R.id.imShare).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        // Share starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        full.findViewById(R.id.imDelete).performClick();
        // Lets the work posted by the delete run.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        assertFalse(shown.exists());
        // Two saves minus one deletion leave one page.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(full.isFinishing());
        full.findViewById(R.id.im_close).performClick();
        assertTrue(full.isFinishing());
        // Empties the folder for later tests; File.delete just returns false for the file already
        // removed.
        for (File f : images.files) {
            f.delete();
        }
    }

    @Test
    public void videoPlayerPlaysThePathItIsGiven() {
        // The file is never read; the shadow only records the URI string handed to the VideoView.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("PathVideo", "/sdcard/Movies/clip.mp4");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals("/sdcard/Movies/clip.mp4", shadowOf(video).getVideoURIString());
        // Playing right after setup shows the activity both set the path and started playback.
        assertTrue(video.isPlaying());
    }
}
