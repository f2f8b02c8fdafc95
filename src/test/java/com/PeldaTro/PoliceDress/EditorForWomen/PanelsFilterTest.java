/*
 * Robolectric tests, with native graphics so pixels are real, for the editor's adjust, filter and
 * overlay panels. open puts a 40x30 gradient photo into AppState and starts the editor with a tool
 * code (20, 21 or 22); each test checks the panel mode that code opens. Tests compare the centre
 * pixel's red in the editor's current bitmap, the baked picture, with the GL surface's result
 * bitmap, the live preview. Save must make the two agree, and close must leave both at the
 * original value.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

import common.AppState;

/** The editor's adjust, filter and overlay panels, opened by their tool codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsFilterTest {
    private Bitmap photo;

    @Before
    public void setUp() {
        // Async tasks run inline, so thumbnail and bake work finishes within the call that starts
        // it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                // At the centre (20,15) this gives red 60+60=120, green 90+30=120 and blue 120.
                // Red spans 60 to 177, so both brightening and darkening move it.
                photo.setPixel(x, y, Color.rgb(60 + x * 3, 90 + y * 2, 120));
            }
        }
    }

    private PhotoEditorActivity open(int tool) {
        AppState.editBitmap = photo;
        AppState.selectedFeature = tool;
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        // 2.5 s of looper time lets the editor open its panel and finish setup.
        idle(2500);
        return a;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // Calls the listener with fromUser true, as a real drag reports, which setProgress alone
        // would not pass.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private static int red(PhotoEditorActivity a) {
        return Color.red(a.photoEditorView.getCurrentBitmap().getPixel(20, 15));
    }

    private static int shownRed(PhotoEditorActivity a) {
        // The GL surface's result bitmap holds the live preview with the current filter applied.
        return Color.red(a.photoEditorView.getGLSurfaceView().getResultBitmap().getPixel(20, 15));
    }

    @Test
    public void adjustBarPreviewsAndSaveBakes() {
        PhotoEditorActivity a = open(20);
        assertEquals(16, a.currentMode);
        int before = red(a);
        drag(a.adjustSeekBar, a.adjustSeekBar.getMax()); // item 0: brightness to +1
        // A margin of 50 keeps the check clear of rounding.
        assertTrue(shownRed(a) > before + 50);
        // Holding the compare view hides the GL preview (alpha 0); ACTION_UP ends the hold before
        // saving.
        a.compareAdjustView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0f, a.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
        a.compareAdjustView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        a.findViewById(R.id.image_view_save_adjust).performClick();
        idle(500);
        assertTrue(red(a) > before + 50);
        assertEquals(red(a), shownRed(a)); // live filter cleared after the bake
    }

    @Test
    public void adjustCloseDiscards() {
        PhotoEditorActivity a = open(20);
        int before = red(a);
        // Progress 0 is the low end of the bar, which darkens the preview.
        drag(a.adjustSeekBar, 0);
        assertTrue(shownRed(a) < before);
        a.findViewById(R.id.image_view_close_adjust).performClick();
        idle(500);
        // Close returns the editor to mode 1, leaving picture and preview unchanged.
        assertEquals(1, a.currentMode);
        assertEquals(before, red(a));
        assertEquals(before, shownRed(a));
    }

    /** Opens a thumbnail panel, checks the thumbnails, taps preset 1 and saves. */
    private void thumbPanel(int mode, int count, RecyclerView list, PhotoEditorActivity a, int saveId) {
        assertEquals(mode, a.currentMode);
        assertEquals(count, list.getAdapter().getItemCount());
        int before = red(a);
        idle(500);
        // After 500 ms the list has laid out; findViewHolderForAdapterPosition gives null for an
        // item that has no holder yet.
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(1);
        item.itemView.performClick();
        int shown = shownRed(a);
        assertNotEquals(before, shown);
        a.findViewById(saveId).performClick();
        idle(500);
        assertEquals(shown, red(a)); // the preview, at the panel's intensity, is baked in
    }

    @Test
    public void filterThumbnailsTapAndSave() {
        PhotoEditorActivity a = open(21);
        // Tool code 21 opens mode 11 with 36 filter thumbnails.
        thumbPanel(11, 36, a.filterRecycler, a, R.id.image_view_save_filter);
        // Adjust afterwards works at full strength: brightness +1 gives white.
        EditorPanelsTest.clickTool(a, "Adjust");
        drag(a.adjustSeekBar, a.adjustSeekBar.getMax());
        assertEquals(255, shownRed(a));
        // Thumbnail 5 must be gray, with equal channels. Reading (50,50) needs the thumbnail to be
        // at least 51 px on each side, larger than the 40x30 photo.
        Bitmap mono = (Bitmap) a.filterBitmaps.get(5);
        int c = mono.getPixel(50, 50);
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
    }

    @Test
    public void overlayThumbnailsTapAndSave() {
        PhotoEditorActivity a = open(22);
        // Tool code 22 opens mode 17 with 31 overlay thumbnails.
        thumbPanel(17, 31, a.overlayRecycler, a, R.id.image_view_save_overlay);
    }
}
