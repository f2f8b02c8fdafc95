/*
 * Robolectric tests for the editor's effect dialogs. Each test opens PhotoEditorActivity with a
 * tool code, finds the dialog fragment with shown(), sometimes changes an option, applies it, and
 * compares result pixels with the synthetic photo. The photo's red and green ramps let a pixel's
 * source position be read back after mirroring, cropping or rotating. Its blue 2 px checker shows
 * blurring: exact pixels hold 0 or 255, while blurred ones fall in between. apply() requires every
 * dialog to close and return the editor to mode 1.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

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
import fragments.EditBitmapFragment;
import fragments.FrameFragment;
import fragments.MirrorFragment;
import fragments.MosaicFragment;
import fragments.SaturationSquareBackgroundFragment;
import fragments.SaturationSquareFragment;
import fragments.SketchSquareBackgroundFragment;
import fragments.SketchSquareFragment;
import fragments.SplashFragment;
import fragments.SquareFragment;

/** The editor's effect dialogs, opened by their tool codes as Getphoto sets them, applied to the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    /**
     * W and H differ, so a rotation or a square crop changes the size in a way the tests can
     * check; W / H is 1.25.
     */
    private static final int W = 200, H = 160;
    /** Red grows to the right, green downwards; blue is a 2 px checker (a blur makes it mid-grey). */
    private final Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        // Effect work runs inline in AsyncTask bodies; idle() afterwards delivers what it posts to
        // the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // For example, (100, 40) becomes rgb(127, 63, 0): 25500 / 200 = 127, 10200 / 160 =
                // 63, and (50 + 20) % 2 = 0. (2, 0) has blue 255 because (1 + 0) % 2 = 1.
                photo.setPixel(x, y, Color.rgb(x * 255 / W, y * 255 / H, (x / 2 + y / 2) % 2 * 255));
            }
        }
    }

    private PhotoEditorActivity open(int tool) {
        AppState.editBitmap = photo;
        AppState.selectedFeature = tool;
        // The statics are set before setup() because onCreate reads them to choose the dialog.
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        // 100 ms of virtual time on the main looper; shorter than the other test classes use.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the first attached fragment of the requested type and fails the test with its name
     * if there is none.
     */
    private static <T extends Fragment> T shown(PhotoEditorActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void click(Fragment f, int id) {
        // requireView throws if the fragment has no view yet. The idle after the click lets posted
        // work finish.
        f.requireView().findViewById(id).performClick();
        idle();
    }

    /** Applies the dialog and returns the editor's image. */
    private static Bitmap apply(PhotoEditorActivity a, Fragment f) {
        click(f, R.id.text_apply);
        // Accepts a fragment that is still being removed as well as one that is fully detached.
        assertTrue(f.isRemoving() || !f.isAdded());
        assertEquals(1, a.currentMode);
        return a.photoEditorView.getCurrentBitmap();
    }

    /**
     * Grey means each neighbouring channel pair differs by less than 3: rgb(100, 101, 102) passes,
     * rgb(100, 103, 103) does not.
     */
    private static boolean grey(int c) {
        return Math.abs(Color.red(c) - Color.green(c)) < 3 && Math.abs(Color.green(c) - Color.blue(c)) < 3;
    }

    /**
     * Checker pixels hold blue 0 or 255 and fail this test; an average of the checker lands near
     * 127 and passes.
     */
    private static boolean blurred(int c) {
        return Color.blue(c) > 40 && Color.blue(c) < 215;
    }

    @Test
    public void mirrorFourWayMakesAllQuartersMatch() {
        PhotoEditorActivity a = open(1);
        MirrorFragment f = shown(a, MirrorFragment.class);
        // With the four-way option, the top-left quarter is expected to be reflected into the
        // other three. (30, 40) must reappear at (169, 40), (30, 119) and (169, 119).
        click(f, R.id.text_mirror_four);
        Bitmap out = apply(a, f);
        for (int[] p : new int[][]{{0, 0}, {30, 40}}) {
            int c = photo.getPixel(p[0], p[1]);
            assertEquals(c, out.getPixel(W - 1 - p[0], p[1]));
            assertEquals(c, out.getPixel(p[0], H - 1 - p[1]));
            assertEquals(c, out.getPixel(W - 1 - p[0], H - 1 - p[1]));
        }
        // The source corners differ, so the mirror checks cannot pass on a uniform image.
        assertNotEquals(photo.getPixel(0, 0), photo.getPixel(W - 1, H - 1));
    }

    @Test
    public void frameShrinksPhotoInsideWhiteBorderOverBlur() {
        // Tool code 17 opens the frame dialog; the result keeps the photo's width.
        PhotoEditorActivity a = open(17);
        Bitmap out = apply(a, shown(a, FrameFragment.class));
        assertEquals(W, out.getWidth());
        // Blur, then the white border, then the photo: along the middle row and the middle column.
        int left = 0, top = 0;
        while (out.getPixel(left, H / 2) != Color.WHITE) left++;
        while (out.getPixel(left, H / 2) == Color.WHITE) left++;
        while (out.getPixel(W / 2, top) != Color.WHITE) top++;
        while (out.getPixel(W / 2, top) == Color.WHITE) top++;
        // Each scan first skips the blurred background up to the white border, then skips the
        // border, and stops at the first pixel of the photo. If the middle row held no white, the
        // loop would run past the width and getPixel would throw.
        assertTrue(left > 5 && top > 5);
        // The inner photo has to keep the 1.25 shape. For example, left 20 and top 16 give 160 /
        // 128 = 1.25.
        assertEquals((float) W / H, (W - 2f * left) / (H - 2f * top), 0.04f); // not squeezed
        assertTrue(blurred(out.getPixel(2, 2)));
        // The photo itself is only shrunk, not blurred, so the centre red stays within 8 of the
        // source value.
        assertEquals(Color.red(photo.getPixel(W / 2, H / 2)), Color.red(out.getPixel(W / 2, H / 2)), 8);
    }

    @Test
    public void mosaicBrushRevealsFlatCellsOnlyWhereDrawn() {
        // Tool code 24 opens the mosaic dialog. The stroke runs along the middle row from x = 0 to
        // the full width in ten moves with rising event times.
        PhotoEditorActivity a = open(24);
        MosaicFragment f = shown(a, MosaicFragment.class);
        View view = f.splashView;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, view.getWidth() * i / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
        // A smaller brush afterwards leaves the drawn stroke as wide as it was.
        ((SeekBar) f.requireView().findViewById(R.id.seekbar_brush_size)).setProgress(0);
        Bitmap out = apply(a, f);
        // Across the middle half of the row the result must equal the fragment's mosaicBitmap
        // exactly, so the drawn stroke shows the cells.
        for (int x = W / 4; x < W * 3 / 4; x++) {
            assertEquals(f.mosaicBitmap.getPixel(x, H / 2), out.getPixel(x, H / 2));
        }
        int rows = 0;
        for (int row = 0; row < H; row++) {
            rows += f.mosaicBitmap.getPixel(W / 2, row) == out.getPixel(W / 2, row) ? 1 : 0;
        }
        // More than 20 matching rows in the centre column means the stroke kept the width it was
        // drawn with, despite the brush-size change.
        assertTrue("stroke rows " + rows, rows > 20);
        // 6 px cells: one colour each
        assertEquals(out.getPixel(W / 2, H / 2), out.getPixel(W / 2 - W / 2 % 6 + 5, H / 2));
        // At row 3 the blue must still be near 0 or 255, the sharp checker, so that row lies
        // outside the stroke.
        assertTrue(Color.blue(out.getPixel(W / 2, 3)) < 30 || Color.blue(out.getPixel(W / 2, 3)) > 225);
    }

    @Test
    public void splashShowsSharpShapeOverBlurredPhoto() {
        // Tool code 9 opens the splash dialog. The centre must match the source exactly, and the
        // corner must be blurred.
        PhotoEditorActivity a = open(9);
        Bitmap out = apply(a, shown(a, SplashFragment.class));
        assertEquals(photo.getPixel(W / 2, H / 2), out.getPixel(W / 2, H / 2));
        assertTrue(blurred(out.getPixel(2, 2)));
    }

    /** The centre lies in the default circle (the inner bitmap, exact); the corner outside it. */
    private void checkSquare(int tool, Class<? extends SquareFragment<?>> type, boolean effectInShape) {
        PhotoEditorActivity a = open(tool);
        SquareFragment<?> f = shown(a, type);
        Bitmap out = apply(a, f);
        // Chooses which image the centre has to match: the fragment's effectBitmap when the effect
        // fills the shape, the untouched photo otherwise.
        Bitmap inside = effectInShape ? f.effectBitmap : photo;
        assertEquals(inside.getPixel(W / 2, H / 2), out.getPixel(W / 2, H / 2));
        // The source centre (100, 80) is rgb(127, 127, 0) and the corner (2, 157) is rgb(2, 250,
        // 255); neither is grey. Grey at either point therefore comes from the effect.
        assertEquals(effectInShape, grey(out.getPixel(W / 2, H / 2)));
        assertEquals(!effectInShape, grey(out.getPixel(2, H - 3)));
    }

    @Test
    public void saturationSquaresGreyTheShapeOrTheBackground() {
        // Tool codes 30 and 13 are the saturation variants; 15 and 29 below are the sketch
        // variants.
        checkSquare(30, SaturationSquareFragment.class, true);
        checkSquare(13, SaturationSquareBackgroundFragment.class, false);
    }

    @Test
    public void sketchSquaresSketchTheShapeOrTheBackground() {
        checkSquare(15, SketchSquareFragment.class, true);
        checkSquare(29, SketchSquareBackgroundFragment.class, false);
    }

    @Test
    public void bodyEditRotatesFlipsAndCrops() {
        // Tool code 19 opens the edit dialog. The first child of crop_list is the 1:1 crop.
        PhotoEditorActivity a = open(19);
        EditBitmapFragment f = shown(a, EditBitmapFragment.class);
        click(f, R.id.text_rotate_right);
        click(f, R.id.text_flip_horizontal);
        ((ViewGroup) f.requireView().findViewById(R.id.crop_list)).getChildAt(0).performClick(); // 1:1
        Bitmap out = apply(a, f);
        // rotate + flip = transpose (H x W), then the centred H x H square
        assertEquals(H, out.getWidth());
        assertEquals(H, out.getHeight());
        for (int[] p : new int[][]{{0, 0}, {5, 100}, {150, 7}}) {
            // The result is out(x, y) = photo(y + 20, x), since (W - H) / 2 = 20. For example,
            // out(5, 100) must equal photo(120, 5), and out(150, 7) must equal photo(27, 150).
            assertEquals(photo.getPixel(p[1] + (W - H) / 2, p[0]), out.getPixel(p[0], p[1]));
        }
    }
}
