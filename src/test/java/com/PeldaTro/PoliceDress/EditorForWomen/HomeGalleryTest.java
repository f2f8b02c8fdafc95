/*
 * Robolectric tests for choosing a photo: the gallery's sample image, the grid it fills from a
 * media scan, handing the picked bitmap on by AppState.target, the home screen's bucket scan, and
 * camera capture. FakeMedia is registered under the "media" authority and answers each MediaStore
 * query from its static list of paths. A picked bitmap is stored in AppState.pickedBitmap and
 * editBitmap before PhotoEditorActivity starts; with target 2 it goes into ColorsView1's static
 * views instead. The camera tests write an EXIF-rotated 4000 x 3000 JPEG through the capture Uri
 * and expect an upright bitmap of about two million pixels.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import common.AppState;

/** Photo pick: the gallery's sample image, its scanned grid, the hand-off by target, the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGalleryTest {
    /** The device's MediaStore as the scan sees it: one row per file in rows. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Static so that a test can set it before the activity queries; setUp empties it.
         */
        static String[] rows = {};
        /**
         * The most recent cursor returned, kept so a test can check that the scanning code closed
         * it.
         */
        static Cursor last;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : rows) {
                Object[] row = new Object[projection.length];
                // The "_data" column gets the file path; every other requested column reads
                // "Camera", so all rows fall into one bucket with that name.
                for (int i = 0; i < row.length; i++) row[i] = projection[i].equals("_data") ? path : "Camera";
                cursor.addRow(row);
            }
            return last = cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        HomeShareTest.forgetFileProviderRoots();
        // As on a device, the public Pictures folder lies under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // AppState is static, so each test starts from these values rather than ones left by
        // another test.
        AppState.selectedFeature = 0;
        AppState.target = 0;
        AppState.pendingTarget = 0;
        AppState.pickedBitmap = null;
        AppState.editBitmap = null;
        FakeMedia.rows = new String[0];
        Robolectric.setupContentProvider(FakeMedia.class, "media");
    }

    private static void idle() throws InterruptedException {
        // Gives work on other threads 200 ms of real time, then runs what it posted to the main
        // looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /**
     * A 30 x 20 PNG of one colour in the app cache, used as a scanned file.
     */
    private static File png(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A 4000 x 3000 camera JPEG, blue left and red right, tagged to be turned 90 degrees (EXIF 6). */
    private static File sidewaysShot(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The left half is blue. After the 90-degree turn for orientation 6, the left side becomes
        // the top, which assertUprightAndCut checks.
        new Canvas(bitmap).drawRect(0, 0, 2000, 3000, blue);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        return file;
    }

    /** The camera app writes the shot through the content Uri it is handed (a file Uri would throw). */
    private static void takeShot(Activity activity, Uri output, String name) throws Exception {
        assertEquals("content", output.getScheme());
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // Copies the finished JPEG, with its EXIF tag, into the stream that the output Uri
            // opens.
            out.write(Files.readAllBytes(sidewaysShot(name).toPath()));
        }
    }

    /** Upright (blue on top, red below) and cut to about two million pixels. */
    private static void assertUprightAndCut(Bitmap photo) {
        int w = photo.getWidth(), h = photo.getHeight();
        // Taller than wide after the turn, and the 12,000,000 source pixels reduced to between
        // 1,900,000 and 2,050,000.
        assertTrue(w + "x" + h, h > w && w * h <= 2_050_000 && w * h > 1_900_000);
        assertTrue(Color.blue(photo.getPixel(w / 2, h / 4)) > 200 && Color.red(photo.getPixel(w / 2, h / 4)) < 60);
        assertTrue(Color.red(photo.getPixel(w / 2, h * 3 / 4)) > 200 && Color.blue(photo.getPixel(w / 2, h * 3 / 4)) < 60);
    }

    private static String next(Activity activity) {
        // Expects a started activity; if none was started, getNextStartedActivity returns null and
        // this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void sampleImageGoesToTheEditorWithNoAccessShown() throws Exception {
        // No permission is granted, so the no-access layout main1 shows and the grid layout main
        // stays hidden.
        AppState.selectedFeature = 14;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.main1).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.main).getVisibility());
        gallery.findViewById(R.id.img).performClick();
        assertEquals(PhotoEditorActivity.class.getName(), next(gallery));
        assertSame(AppState.pickedBitmap, AppState.editBitmap);
        // Integer division checks a 3:4 shape: 600 x 800 gives 600 * 160 / 800 = 120.
        assertEquals(120, AppState.editBitmap.getWidth() * 160 / AppState.editBitmap.getHeight());
        // The tool code chosen before the gallery survives the pick.
        assertEquals(14, AppState.selectedFeature);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void scannedImageTapGoesToTheEditor() throws Exception {
        // Of the two scanned rows, only the PNG may appear in the grid; the .gif path is left out,
        // so the count is 1.
        FakeMedia.rows = new String[]{png("green.png", Color.GREEN).getPath(), png("anim.gif", Color.RED).getPath()};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.main).getVisibility());
        GridView grid = gallery.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(PhotoEditorActivity.class.getName(), next(gallery));
        assertEquals(Color.GREEN, AppState.editBitmap.getPixel(5, 5));
    }

    @Test
    public void homeScanListsTheBucketAndClosesItsCursor() throws Exception {
        FakeMedia.rows = new String[]{png("green.png", Color.GREEN).getPath()};
        // The home screen scans at start-up: the PNG is listed under the "Camera" bucket and the
        // cursor is closed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        assertEquals(1, home.bucketImages.get("Camera").size());
        assertTrue(FakeMedia.last.isClosed());
    }

    @Test
    public void targetTwoPutsThePhotoOnTheSuitScreen() throws Exception {
        // ColorsView1's static views must exist before a target-2 pick, so they are made in a
        // plain host activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ColorsView1.backImage = new ImageView(host);
        ColorsView1.cameraLayout = new RelativeLayout(host);
        AppState.target = 2;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        gallery.findViewById(R.id.img).performClick();
        // The bitmap goes into backImage, cameraLayout is hidden, target returns to 0, and the
        // gallery finishes without starting another screen.
        assertSame(AppState.pickedBitmap, ((BitmapDrawable) ColorsView1.backImage.getDrawable()).getBitmap());
        assertEquals(View.GONE, ColorsView1.cameraLayout.getVisibility());
        assertEquals(0, AppState.target);
        assertTrue(gallery.isFinishing());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void cameraPhotoGoesToTheEditor() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        // With no folder for the shot (a broken link stands in its place), the tap starts no camera.
        Path folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_FOLDER").toPath();
        // The link's target does not exist, so IMG_FOLDER exists only as a broken link.
        Files.createSymbolicLink(folder, folder.resolveSibling("missing/IMG_FOLDER"));
        gallery.findViewById(R.id.camera).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
        // Once the link is removed, the same tap starts an IMAGE_CAPTURE request carrying an
        // "output" Uri.
        Files.delete(folder);
        gallery.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        takeShot(gallery, capture.getParcelableExtra("output"), "shot.jpg");
        // The data intent is null; the photo is read back from the output Uri the camera wrote to.
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(PhotoEditorActivity.class.getName(), next(gallery));
        assertUprightAndCut(AppState.editBitmap);
    }

    @Test
    public void camActivityMakesTheShotThePickedPhoto() throws Exception {
        // CamActivity starts its capture request during setup, with no tap.
        CamActivity cam = Robolectric.buildActivity(CamActivity.class).setup().get();
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        takeShot(cam, capture.getParcelableExtra("output"), "shot2.jpg");
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, null);
        assertNotNull(AppState.pickedBitmap);
        assertUprightAndCut(AppState.pickedBitmap);
        // The same bitmap becomes both the picked photo and the edit photo, and CamActivity
        // finishes.
        assertSame(AppState.pickedBitmap, AppState.editBitmap);
        assertTrue(cam.isFinishing());
    }
}
