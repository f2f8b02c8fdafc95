/*
 * Robolectric tests that drive the cut-out editor the way the Neon screen opens it, using a
 * synthetic 100x80 photo handed over through a static field. Touches are given in photo pixels and
 * mapped to screen coordinates through the editor's 42 dp padding, its scale and its image matrix.
 * They are then dispatched as real motion events. Each test uses one tool, saves, and checks
 * single pixels of the returned cut-out or of the editor's working bitmap. Native graphics mode
 * makes the bitmaps hold real pixels.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.NeonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import helpers.BitmapUtils;

/** The cut-out screen as Neon opens it: brush erase + undo, auto erase by colour, lasso; save hands the cut-out back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutTest {
    static final int W = 100, H = 80, WHITE = Color.WHITE, RED = Color.RED, GREY = 0xFFB0B0B0;

    /** White background (every other column a shade off), grey band on the left, red subject in the middle. */
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // Columns 0 to 7 are grey. From 8 on, even columns are pure white and odd ones
                // 0xFFF0F0F0, so auto erase clears both only if its threshold covers that gap.
                int c = x < 8 ? GREY : x % 2 == 0 ? WHITE : 0xFFF0F0F0;
                // The red subject covers x 35..64 and y 25..54. It lies inside the lasso and away
                // from every brush stroke below.
                b.setPixel(x, y, x >= 35 && x < 65 && y >= 25 && y < 55 ? RED : c);
            }
        }
        return b;
    }

    private StickerEraseActivity open() throws Exception {
        // The photo goes in through the static cache before launch. The extra selects the Neon
        // path, whose result save checks in NeonActivity.cutoutBitmap.
        StickerEraseActivity.cachedBitmap = photo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerEraseActivity.class).putExtra("openFrom", "openFromNeon");
        StickerEraseActivity a = Robolectric.buildActivity(StickerEraseActivity.class, intent).setup().get();
        // Advances a second of looper time so the delayed import runs, then polls until the editor
        // view exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> a.editor != null);
        return a;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about 2 s, idling the main looper each time so results posted
        // from other threads are delivered. It fails if done is still false.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A touch at photo pixel (x, y): through the padding, the fit and the view's image matrix, plus the finger offset. */
    private static void touch(StickerEraseActivity a, int action, float x, float y) {
        EraserView e = a.editor;
        int bias = BitmapUtils.dpToPx(a, 42);
        // k scales the padded photo to the working bitmap. At density 1, bias is 42 and the padded
        // width is 184, so a 368-pixel bitmap gives k = 2, and photo x 10 lands at (10 + 42) * 2 =
        // 104 before the image matrix.
        float k = e.getFinalBitmap().getWidth() / (float) (W + 2 * bias);
        float[] p = {(x + bias) * k, (y + bias) * k};
        e.getImageMatrix().mapPoints(p);
        MotionEvent event = MotionEvent.obtain(0, 0, action, p[0] + e.getPaddingLeft(), p[1] + e.getPaddingTop() + e.getOffset(), 0);
        e.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void stroke(StickerEraseActivity a, float y, float fromX, float toX) {
        // Down, a midpoint move, the end move and up give a horizontal stroke along row y.
        touch(a, MotionEvent.ACTION_DOWN, fromX, y);
        touch(a, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(a, MotionEvent.ACTION_MOVE, toX, y);
        touch(a, MotionEvent.ACTION_UP, toX, y);
    }

    private static Bitmap save(StickerEraseActivity a) {
        a.findViewById(R.id.save_image_btn).performClick();
        // A successful save sets RESULT_OK, finishes the screen and leaves a cut-out exactly as
        // wide as the photo, so the padding is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNotNull(NeonActivity.cutoutBitmap);
        assertEquals(W, NeonActivity.cutoutBitmap.getWidth());
        return NeonActivity.cutoutBitmap;
    }

    @Test
    public void eraseUndoRestoreAndSave() throws Exception {
        StickerEraseActivity a = open();
        a.findViewById(R.id.relativeLayoutEraser).performClick();
        // Two eraser strokes along rows 10 and 70 from x 10 to 50; both miss the red square.
        stroke(a, 10, 10, 50);
        stroke(a, 70, 10, 50);
        assertEquals(0, alpha(a, 30, 70));
        assertTrue(a.undoImage.isEnabled());

        // Undo takes back only the second stroke. Redo becoming enabled marks the undo as done.
        a.findViewById(R.id.imageViewUndo).performClick();
        waitFor(() -> a.redoImage.isEnabled());
        assertEquals(255, alpha(a, 30, 70));
        a.findViewById(R.id.relativeLayoutRestore).performClick();
        // Restore along row 10 from x 10 to 15 brings those pixels back; x 12 is an even column,
        // so it is WHITE.
        stroke(a, 10, 10, 15);

        Bitmap out = save(a);
        // x 40 was in the first stroke but lies past the restored span, so it stays clear.
        assertEquals(0, out.getPixel(40, 10) >>> 24);
        assertEquals(WHITE, out.getPixel(12, 10));
        assertEquals(WHITE, out.getPixel(30, 70));
        assertEquals(RED, out.getPixel(50, 40));
    }

    @Test
    public void autoEraseClearsTheFlatBackgroundWithinThreshold() throws Exception {
        StickerEraseActivity a = open();
        a.findViewById(R.id.relativeLayoutAuto).performClick();
        // A tap on a pure white column at (20, 10).
        touch(a, MotionEvent.ACTION_DOWN, 20, 10);
        touch(a, MotionEvent.ACTION_UP, 20, 10);
        waitFor(() -> a.undoImage.isEnabled());

        Bitmap out = save(a);
        assertEquals(0, out.getPixel(20, 10) >>> 24);
        // (91, 70) is an odd 0xFFF0F0F0 column and is cleared too, while grey (3, 40) and red
        // stay, so the threshold spans the white shades but not grey.
        assertEquals(0, out.getPixel(91, 70) >>> 24);
        assertEquals(RED, out.getPixel(50, 40));
        assertEquals(GREY, out.getPixel(3, 40));
    }

    @Test
    public void lassoInsideCutClearsTheEnclosedArea() throws Exception {
        StickerEraseActivity a = open();
        a.findViewById(R.id.relativeLayoutExtract).performClick();
        // Lassoes the rectangle 30..70 by 20..60, which encloses the whole red square.
        touch(a, MotionEvent.ACTION_DOWN, 30, 20);
        touch(a, MotionEvent.ACTION_MOVE, 70, 20);
        touch(a, MotionEvent.ACTION_MOVE, 70, 60);
        touch(a, MotionEvent.ACTION_MOVE, 30, 60);
        touch(a, MotionEvent.ACTION_UP, 30, 60);
        // Inside cut clears the enclosed area and keeps the outside, such as white (90, 10).
        a.findViewById(R.id.inside_cut_lay).performClick();

        Bitmap out = save(a);
        assertEquals(0, out.getPixel(50, 40) >>> 24);
        assertEquals(WHITE, out.getPixel(90, 10));
        // Redo is off after the cut, since no undo was made.
        assertFalse(a.redoImage.isEnabled());
    }

    /** Both cut-out screens, left by back + yes before their one-second import starts, show nothing afterwards. */
    @Test
    public void leavingBeforeTheImportShowsNoImportDialog() {
        for (Class<? extends Activity> screen : java.util.List.of(StickerEraseActivity.class, StickerEraseActivity1.class)) {
            // Both caches are filled each round so either screen has a photo; the activity starts
            // without the Neon extra.
            StickerEraseActivity.cachedBitmap = photo();
            StickerEraseActivity1.cachedBitmap = photo();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
            c.get().findViewById(R.id.btn_back).performClick();
            // Presses the confirm button of the leave dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
            assertTrue(c.get().isFinishing());
            c.pause().stop().destroy();
            // Idling 2 s runs past the one-second import delay after the screen is destroyed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        }
    }

    /** Alpha of the editor's working bitmap at photo pixel (x, y). */
    private static int alpha(StickerEraseActivity a, int x, int y) {
        Bitmap b = a.editor.getFinalBitmap();
        int bias = BitmapUtils.dpToPx(a, 42);
        // Uses the same bias and k as touch and rounds to the nearest working-bitmap pixel.
        float k = b.getWidth() / (float) (W + 2 * bias);
        return b.getPixel(Math.round((x + bias) * k), Math.round((y + bias) * k)) >>> 24;
    }
}
