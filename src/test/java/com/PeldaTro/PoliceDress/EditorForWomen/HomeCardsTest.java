/*
 * Robolectric tests for the Getphoto home screen. Tool cards set AppState.selectedFeature and
 * start GalleryActivity, either directly or after a loading dialog. Locked cards ask for a
 * rewarded ad and then unlock; a tap on the photo asks before opening the camera; a suit page sets
 * an overlay. Each ad or consent class used here has a static test switch. A test turns a switch
 * on only inside try and turns it off in finally, so the setting cannot reach another test. setUp
 * resets the AppState fields these flows read.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import common.AppState;

/** Home screen tool cards, their ad gates and locks, photo tap and pager pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    /** Interstitial-gated cards and the tool code each sets. */
    private static final int[][] GATED = {
            {R.id.mirr, 1}, {R.id.blur1, 2}, {R.id.splashpic, 3}, {R.id.neon, 6}, {R.id.drip, 7}, {R.id.squarebg, 9},
            {R.id.wings, 11}, {R.id.art, 12}, {R.id.motion, 14}, {R.id.ssq, 15}, {R.id.fram, 17}, {R.id.body, 19},
            {R.id.adjust, 20}, {R.id.overlay, 22}, {R.id.paint, 23}, {R.id.mosaic, 24}, {R.id.sketchbg, 29},
            {R.id.splashsq, 30}};
    /** Locked cards: card, badge, tool code, unlock code. */
    private static final int[][] LOCKED = {
            {R.id.profile, R.id.proflock, 4, 1}, {R.id.beauty, R.id.beautylock, 16, 6},
            {R.id.filter, R.id.filterlock, 21, 12}, {R.id.pixlab, R.id.pixlock, 8, 18},
            {R.id.bgchange, R.id.bgclock, 10, 24}, {R.id.splashbg, R.id.sbglock, 13, 31}};

    /**
     * The activity built by the latest open(); next() reads the intents it starts.
     */
    private Getphoto home;

    @Before
    public void setUp() {
        // AppState is static, so these values are reset here rather than left from another test.
        AppState.selectedFeature = 0;
        AppState.pickedBitmap = null;
        AppState.editBitmap = null;
        AppState.clickCount = 0;
        AppState.adClickCount = 0;
        AppState.unlockedFeatures.clear();
    }

    private Getphoto open() {
        home = Robolectric.buildActivity(Getphoto.class).setup().get();
        // Runs startup messages for 10 ms of virtual time; the loop below then discards every
        // intent started so far.
        idle(10);
        while (shadowOf(home).getNextStartedActivity() != null) ; // the permission request
        return home;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private String next() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // and null means nothing more was started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachGatedCardSetsItsToolAndOpensTheGallery() {
        open();
        for (int[] card : GATED) {
            // With clickCount reset to 0 in setUp, each card goes on to the gallery once 800 ms of
            // virtual time have passed.
            home.findViewById(card[0]).performClick();
            idle(800);
            assertEquals(card[1], AppState.selectedFeature);
            assertEquals("card " + card[1], GalleryActivity.class.getName(), next());
        }
    }

    @Test
    public void adCountShowsLoadingDialogThenNavigates() {
        open();
        // With clickCount at 1 the click shows the loading dialog first and starts nothing until
        // the delay has run.
        AppState.clickCount = 1;
        home.findViewById(R.id.mirr).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(next());
        idle(800);
        assertFalse(loading.isShowing());
        assertEquals(GalleryActivity.class.getName(), next());
    }

    @Test
    public void anAdThatFailsToShowStillNavigatesAndIsReplaced() {
        // An interstitial now loads. With both counters at 1, every gated card must still reach
        // the gallery, close its dialog and leave a different interstitialAd object in place.
        InterstitialAd.fillForTests(true);
        try {
            open();
            for (int[] card : GATED) {
                InterstitialAd failing = home.interstitialAd;
                assertNotNull(failing);
                AppState.clickCount = 1;
                AppState.adClickCount = 1;
                home.findViewById(card[0]).performClick();
                idle(800);
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertEquals("card " + card[1], GalleryActivity.class.getName(), next());
                assertNotSame(failing, home.interstitialAd);
            }
        } finally {
            InterstitialAd.fillForTests(false);
        }
    }

    @Test
    public void noAdIsRequestedWithoutConsent() {
        // Ads are available but consent is required, so neither ad field may be filled at
        // start-up.
        InterstitialAd.fillForTests(true);
        RewardedAd.fillForTests(true);
        ConsentInformation.requireForTests(true);
        try {
            open();
            assertNull(home.interstitialAd);
            assertNull(home.rewardedAd);
            // Nor does a later reload, such as the one after a locked card's "yes" finds no ad.
            home.findViewById(R.id.profile).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            idle(10);
            assertNull(home.rewardedAd);
        } finally {
            InterstitialAd.fillForTests(false);
            RewardedAd.fillForTests(false);
            ConsentInformation.requireForTests(false);
        }
    }

    @Test
    public void pickedPhotoGoesToTheEditor() {
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Set before open(), so the home screen has a photo. The body card then goes straight to
        // the editor instead of the gallery, and Edit Photo does too, with tool code 0.
        AppState.pickedBitmap = photo;
        open();
        home.findViewById(R.id.body).performClick();
        assertEquals(PhotoEditorActivity.class.getName(), next());
        assertSame(photo, AppState.editBitmap);
        AppState.editBitmap = null;
        home.findViewById(R.id.editphoto).performClick();
        assertEquals(0, AppState.selectedFeature);
        assertEquals(PhotoEditorActivity.class.getName(), next());
        assertSame(photo, AppState.editBitmap);
    }

    @Test
    public void lockedCardsStayLockedWithoutAnAd() {
        open();
        for (int[] card : LOCKED) {
            // Each locked card sets its tool code and shows the unlock dialog. With no rewarded
            // ad, "yes" shows the "No Internet" toast, keeps the badge and starts nothing.
            home.findViewById(card[0]).performClick();
            assertEquals(card[2], AppState.selectedFeature);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Watch Video Ad to unlock feature.",
                    ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
            dialog.findViewById(R.id.yes).performClick();
            idle(10);
            assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, home.findViewById(card[1]).getVisibility());
            assertNull(next());
        }
        home.findViewById(R.id.profile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Close dismisses the unlock dialog without navigating.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWatchedRewardUnlocksEachLockedCard() {
        // With a rewarded ad available, "yes" adds the card's unlock code to unlockedFeatures,
        // hides the badge and opens the gallery. A second tap on the card also goes straight to
        // the gallery.
        RewardedAd.fillForTests(true);
        try {
            open();
            for (int[] card : LOCKED) {
                home.findViewById(card[0]).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
                idle(10);
                assertTrue(AppState.unlockedFeatures.contains(card[3]));
                assertEquals(View.GONE, home.findViewById(card[1]).getVisibility());
                assertEquals(GalleryActivity.class.getName(), next());
                home.findViewById(card[0]).performClick();
                assertEquals(GalleryActivity.class.getName(), next());
            }
        } finally {
            RewardedAd.fillForTests(false);
        }
        // A later home screen hides the badges of unlocked cards.
        open();
        assertEquals(View.GONE, home.findViewById(R.id.filterlock).getVisibility());
    }

    @Test
    public void photoTapAsksAndYesOpensTheCamera() {
        open();
        // With no edit bitmap the tap shows no dialog; getLatestDialog is still null in this test.
        home.findViewById(R.id.img).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        AppState.editBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        home.findViewById(R.id.img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to change this Photo?",
                ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // The confirm button starts CamActivity and closes the dialog.
        dialog.findViewById(R.id.button).performClick();
        assertEquals(CamActivity.class.getName(), next());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void suitPageTapSetsOverlayAndTool() {
        open();
        // The suit pager has one tab. Page 0's fragment view is the GridView whose first cell is
        // tapped.
        assertEquals(1, home.suitTabLayout.getTabCount());
        GridView grid = (GridView) ((Getphoto.SuitPagerAdapter) home.suitPager.getAdapter()).getItem(0).getView();
        assertNotNull(grid);
        grid.getAdapter().getView(0, null, grid).performClick();
        // The tap leaves an overlay in AppState.effectBitmap, sets tool code 27 and opens the
        // gallery.
        assertNotNull(AppState.effectBitmap);
        assertEquals(27, AppState.selectedFeature);
        assertEquals(GalleryActivity.class.getName(), next());
    }
}
