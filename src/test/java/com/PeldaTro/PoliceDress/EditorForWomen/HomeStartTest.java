/*
 * Robolectric tests for launch and the intro screens. They cover the app class, the splash
 * progress and its timed hand-off, the first intro's permission request and next button, and the
 * second intro's grid, loading dialog and delayed move to home, with and without an interstitial
 * ad. They also cover home's exit dialog and its saved language. Timing is checked by idling the
 * paused main looper for set spans and seeing whether an activity has been started yet. reset
 * clears the shared AppState fields before each test.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import common.AppState;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

/** Launch, the two intro screens and the home screen's Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    @Before
    public void reset() {
        AppState.selectedFeature = 0;
        AppState.pickedBitmap = null;
    }

    /**
     * Moves the paused main looper's clock forward by ms, running tasks that fall due in that
     * span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void splashAdvancesThenVeev1OpensSlideview1() throws Exception {
        // Confirms the manifest's application class is the one in use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Veev1);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Both a real 400 ms sleep and 500 ms of looper time pass before the progress check.
        Thread.sleep(400);
        idle(500);
        assertTrue(((ProgressBar) splash.findViewById(R.id.pBar)).getProgress() > 0);
        // No screen after 500 ms of looper time, and Slideview1 by 3100 ms, so the hand-off falls
        // between them.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(2600);
        assertEquals(Slideview1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void slideview1AsksPermissionsAndNextOpensSlideview2() {
        Slideview1 s1 = Robolectric.buildActivity(Slideview1.class).setup().get();
        assertEquals(1003, shadowOf(s1).getLastRequestedPermission().requestCode);
        // The permission request also shows up as a started intent; taking it first leaves the
        // Slideview2 intent for the next read.
        shadowOf(s1).getNextStartedActivity(); // the permission request
        s1.findViewById(R.id.next).performClick();
        assertEquals(Slideview2.class.getName(), shadowOf(s1).getNextStartedActivity().getComponent().getClassName());
        // Slideview1 stays open beneath Slideview2.
        assertFalse(s1.isFinishing());
    }

    @Test
    public void slideview2ShowsGridThenLoadingDialogThenHome() {
        Slideview2 s2 = Robolectric.buildActivity(Slideview2.class).setup().get();
        RecyclerView.Adapter<?> adapter = s2.rv_welcome.getAdapter();
        // The welcome grid's adapter is wrapped in a fade-in animation adapter that reports 20
        // items.
        assertTrue(adapter instanceof AlphaInAnimationAdapter);
        assertEquals(20, adapter.getItemCount());
        idle(50);
        shadowOf(s2).getNextStartedActivity(); // the permission request
        s2.findViewById(R.id.next).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(300);
        // Nothing at 300 ms after the tap, and home by 700 ms, with the loading dialog dismissed
        // by then.
        assertNull(shadowOf(s2).getNextStartedActivity());
        idle(400);
        assertEquals(Getphoto.class.getName(), shadowOf(s2).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loading.isShowing());
        assertTrue(s2.isFinishing());
    }

    @Test
    public void slideview2AdThatFailsToShowStillOpensHome() {
        // With ad fill on, the interstitial path is taken; home must still open within 800 ms.
        // Fill is switched off in finally.
        InterstitialAd.fillForTests(true);
        try {
            Slideview2 s2 = Robolectric.buildActivity(Slideview2.class).setup().get();
            idle(50);
            shadowOf(s2).getNextStartedActivity(); // the permission request
            s2.findViewById(R.id.next).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            idle(800);
            assertEquals(Getphoto.class.getName(), shadowOf(s2).getNextStartedActivity().getComponent().getClassName());
            assertFalse(loading.isShowing());
            assertTrue(s2.isFinishing());
        } finally {
            InterstitialAd.fillForTests(false);
        }
    }

    @Test
    public void slideview2BackFinishes() {
        Slideview2 s2 = Robolectric.buildActivity(Slideview2.class).setup().get();
        s2.findViewById(R.id.backbtn).performClick();
        assertTrue(s2.isFinishing());
    }

    @Test
    public void homeBackAsksToExitAndNoCloses() {
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit this app?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // button1 dismisses the dialog and leaves home running.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void homeAppliesTheSavedLanguage() {
        // Stores "fr" under the key "en" in "AppLangPref" with commit, so it is written before
        // home is created and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).edit().putString("en", "fr").commit();
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        assertEquals("fr", home.getResources().getConfiguration().locale.getLanguage());
    }
}
