/*
 * Robolectric tests for the photo editor's own jobs: opening, replacing the image, undo and redo,
 * saving, saving and sharing, and exiting. Each test passes its input through static AppState
 * fields, builds PhotoEditorActivity, drives its buttons or result callbacks, and checks the shown
 * bitmap, the mode fields, saved files and started intents. AsyncTask work runs inline, and idle()
 * then runs the main-looper messages it posted. AppState is static, so open() writes both fields
 * it needs before every build instead of relying on earlier values.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import common.AppState;
import shared.BitmapHolder;
import storage.StoragePaths;

/** The editor's own jobs: open, undo/redo, save, save and share, exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorCoreTest {
    /**
     * A new 40 x 30 blue bitmap for each test; the assertSame checks depend on this exact object
     * reaching the view.
     */
    private Bitmap photo;

    @Before
    public void setUp() {
        // Makes AsyncTask bodies run on the calling thread inside execute(), so a click's
        // background work has finished when performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        photo = solid(40, 30, Color.BLUE);
    }

    /**
     * ARGB_8888 keeps colours exact, so getPixel can be compared with the Color constants without
     * a tolerance.
     */
    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * The statics are set before buildActivity because setup() runs onCreate, which reads them.
     * The test at opensEditBitmapAndItsTool shows the bitmap arriving as the current image.
     */
    private PhotoEditorActivity open(int tool) {
        AppState.editBitmap = photo;
        AppState.selectedFeature = tool;
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Advances the paused main looper by one second of virtual time and runs every message due in
     * it, including delayed posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void opensEditBitmapAndItsTool() {
        // Tool code 23 opens the editor in paint mode (currentMode 2, paint layout shown). The
        // editor also resets selectedFeature to 0 once it has used it.
        PhotoEditorActivity a = open(23);
        assertSame(photo, a.photoEditorView.getCurrentBitmap());
        assertEquals(View.VISIBLE, a.photoEditorView.getVisibility());
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        assertEquals(0, AppState.selectedFeature);
        assertEquals(2, a.currentMode);
        assertEquals(View.VISIBLE, a.paintLayout.getVisibility());
    }

    @Test
    public void pickedImageIsScaledAndShown() throws Exception {
        // The activity is already open, so onActivityResult is called directly with request code
        // 123, as a gallery pick would return.
        PhotoEditorActivity a = open(0);
        File file = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2560 x 1280 must come back as 1280 x 640: scaled by one half, with the 2:1 shape
            // kept.
            solid(2560, 1280, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Bitmap shown = a.photoEditorView.getCurrentBitmap();
        assertEquals(1280, shown.getWidth());
        assertEquals(640, shown.getHeight());
        File sideways = new File(a.getCacheDir(), "sideways.jpg");
        try (FileOutputStream out = new FileOutputStream(sideways)) {
            solid(200, 100, Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(sideways.getPath());
        // EXIF orientation 6 means a 90-degree turn. The 200 x 100 JPEG is therefore expected
        // upright at 100 wide.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        a.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sideways)));
        assertEquals("turned upright", 100, a.photoEditorView.getCurrentBitmap().getWidth());
        // A cancelled pick with no data intent closes the editor.
        a.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void toolScreenResultReplacesTheImage() {
        PhotoEditorActivity a = open(25);
        // Tool code 25 makes the editor start another screen for a result as it opens; the test
        // takes that intent so it can answer it.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result image travels through the static BitmapHolder.bitmap, so it is set before the
        // result is delivered. The 2560-wide image is expected to be shown 1280 wide.
        BitmapHolder.bitmap = solid(2560, 1440, Color.RED);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        idle();
        Bitmap shown = a.photoEditorView.getCurrentBitmap();
        assertEquals(1280, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(10, 10));
    }

    @Test
    public void undoRedoStepThroughHistory() {
        PhotoEditorActivity a = open(0);
        Bitmap edited = solid(40, 30, Color.RED);
        // onEffectResult records one history step after the opening photo.
        a.onEffectResult(edited);
        a.findViewById(R.id.imageViewUndo).performClick();
        assertSame(photo, a.photoEditorView.getCurrentBitmap());
        // A second undo at the start of the history leaves the first image in place.
        a.findViewById(R.id.imageViewUndo).performClick();
        assertSame(photo, a.photoEditorView.getCurrentBitmap());
        a.findViewById(R.id.imageViewRedo).performClick();
        assertSame(edited, a.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void saveWritesTheImage() {
        PhotoEditorActivity a = open(0);
        // Run before the save, so that the check for exactly one file in StoragePaths.appDirectory
        // counts only this save.
        HomeImagesTest.clearSavedImages();
        a.findViewById(R.id.imageViewSave).performClick();
        idle();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The gallery registration is seen as one insert through the content resolver.
        assertEquals("one gallery entry", 1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        File[] files = StoragePaths.appDirectory.listFiles();
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // (20, 15) is the centre of the 40 x 30 photo; no edits were made, so the saved file still
        // holds the blue.
        assertEquals(Color.BLUE, saved.getPixel(20, 15));
    }

    @Test
    public void saveAndShareOpensShareScreen() {
        PhotoEditorActivity a = open(0);
        // Save and share writes the file, then starts PhotoShareActivity with the file path in the
        // "imagePath" extra and leaves the bitmap in AppState.savedBitmap.
        a.findViewById(R.id.imageViewSaveFinal).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("imagePath");
        assertNotNull(path);
        assertTrue(new File(path).exists());
        assertSame(photo, AppState.savedBitmap);
    }

    @Test
    public void exitDialogCancelsOrDiscards() {
        PhotoEditorActivity a = open(0);
        // Back and the exit icon both show the exit dialog. Cancel only dismisses it, while
        // Discard finishes the activity.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.image_view_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDiscard).performClick();
        assertTrue(a.isFinishing());
    }
}
