/*
 * Robolectric tests for the tool screens: blur, colour splash, pixlab, profile, beauty and eye
 * editor. Most of them return the edited image in BitmapHolder.bitmap, with RESULT_OK and MESSAGE
 * "done". Each test sets a static input, either BitmapHolder.bitmap or the screen's sourceBitmap.
 * It then builds the screen and drives it with strokes or pinches placed through the view's image
 * matrix. Finally it taps save and checks pixels. AsyncTasks run inline. The default
 * uncaught-exception handler is saved before each test and restored after, because a screen
 * replaces it. The striped test image makes blur and pixelation measurable, since mixing black and
 * white gives a mid grey.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.BeautyActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.BlurActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.EyeEditorActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PixlabActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.ProfileActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import shared.BitmapHolder;

/** The tool screens the editor opens for result 900: blur, colour splash, pixlab, profile, beauty / eyes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolScreensTest {
    /**
     * Holds the handler that was in place before the test, so tearDown can put it back.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        // AsyncTasks run on the calling thread, so results are ready when a click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler); // SplashActivity installs its crash handler
    }

    private static void idle() {
        // Unlike a plain idle, this also moves the clock forward 100 ms, so short delayed posts
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** 200 x 200, vertical stripes: black and white columns of 2 px. */
    private static Bitmap stripes() {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Columns follow a 2 px period. For example, x = 0 and 1 are black, x = 2 and 3
                // are white, and x = 4 is black again, so (3, 3) is white.
                b.setPixel(x, y, (x / 2) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** A short stroke through the image point (ix, iy), mapped to the view by its image matrix. */
    private static void stroke(View view, android.graphics.Matrix m, float ix, float iy) {
        // Maps the image point into view coordinates, then sends DOWN there, a MOVE 3 px to the
        // right, and UP.
        float[] p = {ix, iy};
        m.mapPoints(p);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, p[0] + 3, p[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, p[0] + 3, p[1], 0));
    }

    /** Two fingers about the view's centre, their span going from one length to another. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < actions.length; k++) {
            // The span stays at fromSpan for steps 0 and 1. It then moves in thirds over steps 2
            // to 4 and holds for steps 5 and 6. For example, 300 to 600 gives 300, 300, 400, 500,
            // 600, 600, 600.
            float span = fromSpan + (toSpan - fromSpan) * Math.min(3, Math.max(0, k - 1)) / 3;
            for (int i = 0; i < 2; i++) {
                // The two fingers sit at equal distances left and right of the view's centre, on
                // its horizontal midline.
                at[i].x = view.getWidth() / 2f + (i == 0 ? -span : span) / 2;
                at[i].y = view.getHeight() / 2f;
            }
            // DOWN and the final UP carry one pointer, the first in the arrays. The other steps
            // carry both.
            int fingers = k == 0 || k == actions.length - 1 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, actions[k], fingers, ids, at, 0, 0, 1, 1, 0, 0,
                    android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
    }

    private static void assertDone(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
    }

    @Test
    public void blurBrushBlursWherePaintedAndSaveReturnsIt() {
        Bitmap photo = stripes();
        BitmapHolder.bitmap = photo;
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class).setup().get();
        idle();
        com.PeldaTro.PoliceDress.EditorForWomen.draw.BlurView view = activity.findViewById(R.id.blurView);
        // The stroke is placed with the view's imageMatrix field, while zoom is read through
        // getImageMatrix().
        stroke(view, view.imageMatrix, 100, 100);
        float[] fitted = new float[9], shown = new float[9];
        view.getImageMatrix().getValues(fitted);
        pinch(view, 300, 600);
        view.getImageMatrix().getValues(shown);
        // Index 0 is the x-scale entry of the matrix. A pinch from 300 to 600 must raise it above
        // 1.4 times the fitted scale.
        assertTrue("zooming in shows a larger image", shown[0] > 1.4f * fitted[0]);
        pinch(view, 600, 200); // zooming out stops at the fitted size
        view.getImageMatrix().getValues(shown);
        // Pinching out past the fitted size must clamp the scale back to exactly the fitted value.
        assertEquals(fitted[0], shown[0], 1e-4f);
        activity.findViewById(R.id.imageViewBlurSave).performClick();

        assertDone(activity);
        Bitmap out = BitmapHolder.bitmap;
        int mid = Color.red(out.getPixel(100, 100));
        // At the stroke, the mix of black and white must give a red channel between 60 and 195. At
        // (3, 3), away from the stroke, the pixel must stay unchanged.
        assertTrue("blurred stripes are grey: " + mid, mid > 60 && mid < 195);
        assertEquals(photo.getPixel(3, 3), out.getPixel(3, 3));
    }

    @Test
    public void colourSplashPaintsColourBackOnGrey() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        BitmapHolder.bitmap = photo;
        // Keeps the controller so the test can take the screen through pause, stop and destroy at
        // the end.
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = screen.get();
        idle();
        stroke(SplashActivity.drawingView, SplashActivity.drawingView.matrix, 100, 100);
        activity.findViewById(R.id.imageViewSaveSplash).performClick();

        assertDone(activity);
        int painted = BitmapHolder.bitmap.getPixel(100, 100);
        int corner = BitmapHolder.bitmap.getPixel(2, 2);
        // A red-minus-green gap above 150 means colour came back at the stroke. A gap below 20 at
        // the corner means that area was turned grey.
        assertTrue("colour painted back", Color.red(painted) - Color.green(painted) > 150);
        assertTrue("grey elsewhere", Math.abs(Color.red(corner) - Color.green(corner)) < 20);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After destroy and three seconds of idling, the looper must have no scheduled task.
        // Otherwise getNextScheduledTaskTime would report something other than Duration.ZERO.
        assertEquals("nothing left running", Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void pixlabReturnsPixelatedPhoto() {
        PixlabActivity.sourceBitmap = stripes();
        PixlabActivity activity = Robolectric.buildActivity(PixlabActivity.class).setup().get();
        activity.findViewById(R.id.imageViewEffectSave).performClick();

        assertDone(activity);
        Bitmap out = BitmapHolder.bitmap;
        // (0, 0) and (13, 13) must fall in one block of equal colour, and that block must be a
        // grey mixed from the stripes.
        assertEquals(out.getPixel(0, 0), out.getPixel(13, 13));
        int grey = Color.red(out.getPixel(0, 0));
        assertTrue("a block mixes black and white: " + grey, grey > 60 && grey < 195);
    }

    @Test
    public void profileReturnsRoundPortraitOverBlur() {
        Bitmap photo = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // A blue 200 x 120 photo with one red pixel at its centre, used to find where the centre
        // lands.
        photo.setPixel(100, 60, Color.RED);
        ProfileActivity.sourceBitmap = photo;
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.imageViewEffectSave).performClick();

        assertDone(activity);
        Bitmap out = BitmapHolder.bitmap;
        // The output must be a 120 square, the size of the photo's shorter side. The photo's
        // centre pixel must land unscaled at (60, 60).
        assertEquals(120, out.getWidth());
        assertEquals(120, out.getHeight());
        assertEquals(Color.RED, out.getPixel(60, 60)); // sharp centre square
        // (60, 10) lies 50 px from the centre, which is expected to fall on a white ring.
        assertEquals(Color.WHITE, out.getPixel(60, 10)); // ring around the circle (radius 48)
    }

    @Test
    public void beautyWithoutFaceSaysSoAndCancels() {
        Bitmap plain = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        BeautyActivity.sourceBitmap = plain;
        BeautyActivity activity = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        idle();

        // A flat grey photo must make the screen cancel and show the no-face toast.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Could not find face...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eyeEditorToolsShowPanelAndBrightenOnlyTheEyes() throws Exception {
        Bitmap face = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // A skin-coloured face with a dark 21 x 11 patch for the left eye, spanning x 70 to 90 and
        // y 115 to 125.
        face.eraseColor(0xFFD0A080);
        for (int x = 70; x <= 90; x++) {
            for (int y = 115; y <= 125; y++) {
                face.setPixel(x, y, 0xFF505050); // left eye around (80, 120)
            }
        }
        // The eye editor takes a file path, so the face is written as a PNG in the app cache.
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Sets the face data directly, so this test needs no face detection.
        BeautyActivity.setFace(new PointF(120, 120), 80, 240, 240);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EyeEditorActivity.class)
                .putExtra("imagePath", file.getAbsolutePath());
        EyeEditorActivity activity = Robolectric.buildActivity(EyeEditorActivity.class, intent).setup().get();
        idle();

        RecyclerView tools = activity.findViewById(R.id.recycler_view_tools);
        // Tool 0 is expected to open its panel, and Close to dismiss it. Tool 2 must then show the
        // bottom panel titled BRIGHTEN and hide the tool list.
        tools.findViewHolderForAdapterPosition(0).itemView.performClick(); // Color, then Close
        idle();
        activity.findViewById(R.id.imageViewClose).performClick();
        tools.findViewHolderForAdapterPosition(2).itemView.performClick(); // Brighten
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottmLayout).getVisibility());
        assertEquals(View.GONE, tools.getVisibility());
        assertEquals("BRIGHTEN", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());

        activity.findViewById(R.id.imageViewSaveFinal).performClick();
        // The final save is expected to use result code 100 and return the saved file's path in
        // the filePath extra.
        assertEquals(100, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeStream(
                new FileInputStream(shadowOf(activity).getResultIntent().getStringExtra("filePath")));
        // The eye's red channel must rise above 0x55, from 0x50. (20, 20) must be unchanged, and
        // the skin at (54, 108) must brighten by less than 8.
        assertTrue("eye brightened", Color.red(saved.getPixel(80, 120)) > 0x55);
        assertEquals(face.getPixel(20, 20), saved.getPixel(20, 20));
        assertTrue("skin beside the eye stays", Color.red(saved.getPixel(54, 108)) < 0xD0 + 8);
    }
}
