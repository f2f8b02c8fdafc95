/*
 * Robolectric tests for the share screen shown after a save. setUp clears FileProvider's cached
 * roots and the shared AppState, puts a 12x12 bitmap in AppState.savedBitmap, and opens the screen
 * with an "imagePath" extra for saved.png in external storage. Each test taps one control and
 * checks a dialog, the started intent or the tool code left in AppState.selectedFeature. nextHome
 * asserts that the started intent goes to the home activity with a cleared task. Process-wide
 * switches that a test changes (SDK_INT, rewarded ad fill) are restored in finally blocks.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import common.AppState;

/** The share screen after a save: preview, home, tool cards, the filter lock and the overlay pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeShareTest {
    /**
     * Built fresh by setUp for each test; the reward test replaces it with one started without an
     * intent extra.
     */
    private PhotoShareActivity share;

    /** FileProvider keeps its roots per process; each test has its own storage folders. */
    static void forgetFileProviderRoots() throws Exception {
        // sCache is a static field, so it is read with a null receiver. Clearing the map makes the
        // next FileProvider lookup rebuild its roots from this test's folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
        AppState.selectedFeature = 0;
        // Unlocks live in shared static state; clearing them makes the filter lock appear again.
        AppState.unlockedFeatures.clear();
        AppState.savedBitmap = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        // The test never writes this file; only its path goes into the extra.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "saved.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShareActivity.class)
                .putExtra("imagePath", saved.getPath());
        share = Robolectric.buildActivity(PhotoShareActivity.class, intent).setup().get();
        // Runs work the screen posted during setup.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
    }

    private Intent nextHome() {
        Intent intent = shadowOf(share).getNextStartedActivity();
        assertEquals(Getphoto.class.getName(), intent.getComponent().getClassName());
        // A set FLAG_ACTIVITY_CLEAR_TASK means home replaces the back stack instead of sitting on
        // top of the share screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return intent;
    }

    @Test
    public void showsTheSavedPictureAndHomeAsksThenGoesHome() {
        ImageView preview = share.findViewById(R.id.image_view_preview);
        // assertSame requires the preview to show the very bitmap object held in AppState.
        assertSame(AppState.savedBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        share.findViewById(R.id.imageViewHome).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to go to home page?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // The dialog's confirm button starts home and finishes the share screen.
        dialog.findViewById(R.id.button).performClick();
        nextHome();
        assertTrue(share.isFinishing());
    }

    @Test
    public void previewTapViewsTheSavedFile() {
        share.findViewById(R.id.image_view_preview).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the file name suffix is checked, not the full URI form.
        assertTrue(view.getData().toString().endsWith("saved.png"));
    }

    @Test
    public void shareMoreSendsTheSavedPictureAsAContentUriBeforeApi29() {
        // As on a device, Pictures lies inside external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P); // the file branch (API 24 to 28)
        // The finally block restores the real SDK level even if the click throws, so later tests
        // see it.
        try {
            share.findViewById(R.id.linear_layout_share_more).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Share-more starts a chooser, and the send intent is its EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void toolCardGoesHomeWithItsTool() {
        share.findViewById(R.id.neon).performClick();
        nextHome();
        // The neon card leaves tool code 6 for home to open.
        assertEquals(6, AppState.selectedFeature);
    }

    @Test
    public void filterLockUnlocksWithAWatchedReward() {
        // Makes rewarded ads load; switched off in finally so other tests get no fill.
        RewardedAd.fillForTests(true);
        try {
            // Rebuilt after fill is enabled so the ad loads during this activity's setup.
            share = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            share.findViewById(R.id.filter).performClick();
            // Accepting in the lock dialog shows the ad, and the idle that follows lets the reward
            // arrive.
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        } finally {
            RewardedAd.fillForTests(false);
        }
        // The reward unlocks feature 12 and selects tool code 21, the code that opens the filter
        // panel in PanelsFilterTest.
        assertTrue(AppState.unlockedFeatures.contains(12));
        assertEquals(21, AppState.selectedFeature);
        nextHome();
    }

    @Test
    public void backgroundPageTapGoesHomeWithOverlayAndSuitTool() {
        // Page 1 of the background pager is a fragment whose view is a GridView; the cast fails if
        // it is not.
        GridView grid = (GridView) ((PhotoShareActivity.BackgroundPagerAdapter) share.bgPager.getAdapter()).getItem(1).getView();
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(26, AppState.selectedFeature);
        // The tapped background is handed to home as an overlay bitmap in AppState.
        assertNotNull(AppState.effectBitmap);
        nextHome();
    }
}
