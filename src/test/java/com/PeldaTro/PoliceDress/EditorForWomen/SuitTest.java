/*
 * Robolectric tests, run with native graphics, for the suit screen ColorsView1 and the screens it
 * opens: blur, erase, background remover, colour splash and suit picker. Each test drives a screen
 * with clicks and synthetic touch drags, then reads pixels of the bitmaps the screens hand back.
 * Images pass between screens only through static fields: AppState.editBitmap,
 * AppState.effectBitmap, BitmapHolder.bitmap and the Const fields. A test must therefore set those
 * fields before it builds a screen. setUp clears AppState and puts a half-red, half-blue photo in
 * BitmapHolder.bitmap. Most checks expect the photo in the face area near the top and the suit
 * colour in the lower corners.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import common.AppState;
import editor.BlurCanvasView;
import shared.BitmapHolder;
import storage.StoragePaths;
import sticker.StickerView;

/** The suit screens: the photo under the suit overlay (ColorsView1), its blur and its background eraser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuitTest {
    /**
     * Pixels are compared as exact ARGB ints, so a sampled point must come through without any
     * blending or filtering for these constants to match.
     */
    private static final int RED = Color.RED, BLUE = Color.BLUE, NAVY = 0xFF1A237E;
    /** Same aspect as the suit f1 (240 x 320): left half red, right half blue. */
    private Bitmap photo;

    @Before
    public void setUp() {
        // The photo is 240 x 320 with the split at x = 120. For example, (10, 10) is red and (230,
        // 10) is blue, which is what the mirror test relies on.
        photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 240; x++) {
                photo.setPixel(x, y, x < 120 ? RED : BLUE);
            }
        }
        // These static fields are read by the screens when they start. Clearing them means each
        // test sees only the values it sets. Starting target and returnTarget at 0 lets tests see
        // a screen change them to 2.
        AppState.sourceBitmap = null;
        AppState.effectBitmap = null;
        AppState.editBitmap = null;
        AppState.returnTarget = 0;
        AppState.target = 0;
        BitmapHolder.bitmap = photo;
    }

    /**
     * Runs the main-looper tasks that are already due, without moving the clock. Delayed posts
     * need idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ColorsView1 openSuit() {
        // setup() takes the activity through create, start and resume. The idle call then runs
        // whatever it posted during start-up, before any view is read.
        ColorsView1 activity = Robolectric.buildActivity(ColorsView1.class).setup().get();
        idle();
        return activity;
    }

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Where the image view shows its picture, in view pixels. */
    private static RectF shownBounds(ImageView view) {
        // Maps the drawable's intrinsic rectangle through the image matrix, giving view-content
        // coordinates without padding. For example, a 240 x 320 drawable under scale 2 and
        // translate (40, 0) gives (40, 0, 520, 640).
        Drawable d = view.getDrawable();
        RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        view.getImageMatrix().mapRect(bounds);
        return bounds;
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Sends one gesture with a single downTime: DOWN at the start, MOVE at the midpoint, MOVE
        // at the end, then UP, 10 ms apart. The events go straight to the view rather than through
        // a window.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Face hole (top) shows the photo; the suit body (bottom, beside its word) covers it. */
    private static void assertPhotoInSuit(Bitmap result, int suit) {
        // For a 240 x 320 result, the samples are red at (60, 80), blue at (180, 80), and the suit
        // colour at (24, 288) and (216, 288).
        int w = result.getWidth(), h = result.getHeight();
        assertEquals(RED, result.getPixel(w / 4, h / 4));
        assertEquals(BLUE, result.getPixel(w * 3 / 4, h / 4));
        assertEquals(suit, result.getPixel(w / 10, h * 9 / 10));
        assertEquals(suit, result.getPixel(w * 9 / 10, h * 9 / 10));
    }

    @Test
    public void saveReturnsThePhotoUnderTheSuit() {
        ColorsView1 activity = openSuit();
        // The test expects Save to finish the screen with RESULT_OK and MESSAGE "done", and to
        // replace BitmapHolder.bitmap with the composite.
        activity.findViewById(R.id.save).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("MESSAGE"));
        assertPhotoInSuit(BitmapHolder.bitmap, NAVY);
    }

    /** Each home pager's first suit, through the editor to its suit screen (25-28), then saved by the editor. */
    @Test
    @SuppressWarnings("unchecked")
    public void homePagerSuitsHoldThePhotoInTheResultAndTheSavedFile() {
        // Makes paused AsyncTasks run inline on the calling thread, so each save is finished when
        // the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppState.pickedBitmap = photo;
        Getphoto home = Robolectric.buildActivity(Getphoto.class).setup().get();
        idle();
        // The pagers are paired by index with the screens in the next array. For example,
        // suitPager's first item must lead to ColorsView1.
        ViewPager[] pagers = {home.mainPager, home.onPager, home.suitPager, home.onSecondPager};
        Class<?>[] screens = {ColorsView.class, landView.class, ColorsView1.class, landframes.class};
        for (int i = 0; i < pagers.length; i++) {
            // Takes the first page's fragment, treats its root view as a GridView, and clicks the
            // grid's first cell. This relies on the adapter wiring the click onto the cell it
            // returns.
            GridView grid = (GridView) ((FragmentStatePagerAdapter) pagers[i].getAdapter()).getItem(0).getView();
            grid.getAdapter().getView(0, null, grid).performClick();
            Bitmap overlay = AppState.effectBitmap;
            // Samples the overlay at the same point assertPhotoInSuit checks lower left, so the
            // expected suit colour comes from the overlay itself.
            int suit = overlay.getPixel(overlay.getWidth() / 10, overlay.getHeight() * 9 / 10);
            Intent open;
            // Skips any other started intents until the editor's intent appears. If no such intent
            // comes, getNextStartedActivity returns null and the loop throws, which fails the
            // test.
            do {
                open = shadowOf(home).getNextStartedActivity(); // past the permission request
            } while (!open.getComponent().getClassName().equals(PhotoEditorActivity.class.getName()));
            PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, open).setup().get();
            // Moves the clock forward one second, so delayed work in the editor runs and it starts
            // the suit screen for a result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
            assertEquals(screens[i].getName(), request.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], request).setup().get();
            idle();
            screen.findViewById(R.id.save).performClick();
            assertPhotoInSuit(BitmapHolder.bitmap, suit);

            // Hands the suit screen's result back to the editor as if that screen had returned.
            shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Empties the app folder first, so exactly one file can appear from this round.
            HomeImagesTest.clearSavedImages();
            editor.findViewById(R.id.imageViewSave).performClick();
            idle();
            File[] saved = StoragePaths.appDirectory.listFiles();
            assertEquals(1, saved.length);
            assertPhotoInSuit(BitmapFactory.decodeFile(saved[0].getPath()), suit);
        }
    }

    @Test
    public void stickerFromTheGridIsAddedOverThePhoto() {
        ColorsView1 activity = openSuit();
        // Records the child count before, so the new child can be found at index before.
        int before = activity.editorContainer.getChildCount();
        activity.findViewById(R.id.stickers).performClick();
        idle();
        // findViewHolderForAdapterPosition returns null for items that are not laid out. The idle
        // call above lets the recycler lay out item 3 before it is clicked.
        activity.stickerRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();

        assertEquals(before + 1, activity.editorContainer.getChildCount());
        View added = activity.editorContainer.getChildAt(before);
        assertTrue(added instanceof StickerView);
        assertSame(added, ColorsView1.currentSticker);
        assertFalse(activity.stickerDialog.isShowing());
    }

    @Test
    public void mirrorFlipsThePhoto() {
        ColorsView1 activity = openSuit();
        // b5 is clicked before b3. The test expects this pair of clicks to mirror the photo left
        // to right.
        activity.findViewById(R.id.b5).performClick();
        activity.findViewById(R.id.b3).performClick();

        Bitmap flipped = shown(ColorsView1.backImage);
        // After the flip, (10, 10) takes the old column 229, which is blue, and (230, 10) takes
        // the old column 9, which is red.
        assertEquals(BLUE, flipped.getPixel(10, 10));
        assertEquals(RED, flipped.getPixel(230, 10));
    }

    @Test
    public void changePhotoOpensTheGalleryForThisScreen() {
        ColorsView1 activity = openSuit();
        activity.findViewById(R.id.b4).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        // A target of 2 is expected to mark the suit screen as the destination of the gallery
        // pick.
        assertEquals(2, AppState.target);
    }

    @Test
    public void blurButtonOpensSuitBlurWithThePhoto() {
        ColorsView1 activity = openSuit();
        activity.findViewById(R.id.b6).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuitBlur.class.getName(), next.getComponent().getClassName());
        assertEquals(2, AppState.returnTarget);
        // The blur screen must get the very bitmap instance that the suit screen is showing.
        assertSame(shown(ColorsView1.backImage), AppState.editBitmap);
    }

    @Test
    public void suitBlurEraseRevealsTheBlurAndApplyReturnsIt() {
        ColorsView1 suit = openSuit();
        // Records where the photo sits before blurring, to compare with its place after Apply.
        RectF before = shownBounds(ColorsView1.backImage);
        suit.findViewById(R.id.b6).performClick();
        Intent intent = shadowOf(suit).getNextStartedActivity();
        SuitBlur blur = Robolectric.buildActivity(SuitBlur.class, intent).setup().get();
        idle();
        // RenderScript computes nothing under Robolectric (its blur returns the photo), so the
        // blurred layer is given a colour of its own here.
        Bitmap blurred = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        // Gives the blurred layer a colour unlike either half of the photo.
        blurred.eraseColor(Color.GREEN);
        ((ImageView) blur.findViewById(R.id.imageblur)).setImageBitmap(blurred);
        BlurCanvasView view = SuitBlur.editView;
        // The bitmap is taken to be centred in the view. midX falls a quarter of the way in, on
        // the red half. The 40 px vertical drag runs through midY.
        float left = (view.getWidth() - view.bitmapWidth) / 2f, top = (view.getHeight() - view.bitmapHeight) / 2f;
        float midX = left + view.bitmapWidth / 4f, midY = top + view.bitmapHeight / 2f;
        drag(view, midX, midY - 20, midX, midY + 20);
        blur.findViewById(R.id.imprt).performClick();

        assertTrue(blur.isFinishing());
        Bitmap result = AppState.editBitmap;
        assertSame(result, shown(ColorsView1.backImage));
        assertEquals(0, AppState.returnTarget);
        // The result is sampled at view coordinates. Green appears on the stroke, red remains 60
        // px below it, and blue remains on the right half.
        assertEquals(Color.GREEN, result.getPixel((int) midX, (int) midY));
        assertEquals(RED, result.getPixel((int) midX, (int) (midY + 60)));
        assertEquals(BLUE, result.getPixel((int) (left + view.bitmapWidth * 0.75f), (int) midY));
        // The photo keeps its size and place on the suit screen: no margins came back with it.
        RectF after = shownBounds(ColorsView1.backImage);
        // Each edge and size may differ by up to 1 px.
        assertEquals(before.left, after.left, 1f);
        assertEquals(before.top, after.top, 1f);
        assertEquals(before.width(), after.width(), 1f);
        assertEquals(before.height(), after.height(), 1f);
    }

    @Test
    public void suitBlurStrengthBarStaysInTheBlurRange() {
        // SuitBlur reads its photo from AppState.editBitmap when it starts.
        AppState.editBitmap = photo;
        SuitBlur blur = Robolectric.buildActivity(SuitBlur.class).setup().get();
        SeekBar smooth = blur.findViewById(R.id.sb_Smooth);
        // The bar's maximum must be at most 24, and moving the bar to that maximum must still
        // leave a bitmap shown in the blurred layer.
        assertTrue(smooth.getMax() <= 24);
        smooth.setProgress(smooth.getMax());
        assertNotNull(shown(blur.findViewById(R.id.imageblur)));
    }

    /** Opened with no photo, the suit screens take their bars and let the user leave. */
    @Test
    public void suitScreensWithoutAPhotoStayUsable() {
        // With no photo, each screen must still accept its bars and its close or back click.
        BitmapHolder.bitmap = null;
        ColorsView1 suit = openSuit();
        suit.findViewById(R.id.close).performClick();
        assertTrue(suit.isFinishing());

        SuitBlur blur = Robolectric.buildActivity(SuitBlur.class).setup().get();
        ((SeekBar) blur.findViewById(R.id.sb_Smooth)).setProgress(5);
        blur.findViewById(R.id.imgback).performClick();
        assertTrue(blur.isFinishing());

        Const.mBitmap = null;
        SuitErase erase = Robolectric.buildActivity(SuitErase.class).setup().get();
        idle();
        // Each erase bar must keep the value 7 that it was set to.
        for (int id : new int[] {R.id.sbEraseSize, R.id.sb_Offset, R.id.sb_Smooth}) {
            SeekBar bar = erase.findViewById(id);
            bar.setProgress(7);
            assertEquals(7, bar.getProgress());
        }
    }

    /** Suit blur's save before Q is a .png the gallery knows; a suit-erase save that can't be written keeps the screen. */
    @Test
    public void suitSavesArePngsAndAFailedSaveKeepsTheEdit() throws Exception {
        AppState.editBitmap = photo;
        SuitBlur blur = Robolectric.buildActivity(SuitBlur.class).setup().get();
        idle();
        // Forces SDK_INT to P so the pre-Q save path runs. The finally block restores the real
        // value even if the click throws.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            blur.findViewById(R.id.done).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Both screens are expected to save into this folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoSuits"); // both screens save here
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));

        // The folder can be deleted only once it is empty. A plain file with the same name then
        // takes its place, so the save cannot create the folder or write into it.
        saved[0].delete();
        folder.delete();
        assertTrue(folder.createNewFile()); // a file where the folder should be: nothing can be written
        Const.mBitmap = photo;
        SuitErase erase = Robolectric.buildActivity(SuitErase.class).setup().get();
        idle();
        erase.findViewById(R.id.imgback).performClick();
        // Confirms the save through the button in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        // A failed save must keep the screen open and show this toast.
        assertFalse(erase.isFinishing());
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suitEraseDoneCapturesPhotoInSuitAndOpensColorsView() {
        Const.mBitmap = photo;
        // Const.frame holds the suit overlay that the erase screen captures with the photo.
        Const.frame = BitmapFactory.decodeResource(
                org.robolectric.RuntimeEnvironment.getApplication().getResources(), R.drawable.f1);
        SuitErase erase = Robolectric.buildActivity(SuitErase.class).setup().get();
        idle();
        BlurCanvasView view = erase.mHoverView;
        float left = (view.getWidth() - view.bitmapWidth) / 2f, top = (view.getHeight() - view.bitmapHeight) / 2f;
        // This point sits a quarter of the way into the drawn bitmap on both axes, in the red
        // half.
        float x = left + view.bitmapWidth / 4f, y = top + view.bitmapHeight / 4f;
        // The brush point sits 20 px above the finger.
        drag(view, x, y + 20, x, y + 21);
        erase.findViewById(R.id.done).performClick();
        // Six seconds of idling lets the delayed capture after Done run before the next activity
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = shadowOf(erase).getNextStartedActivity();
        assertEquals(ColorsView.class.getName(), next.getComponent().getClassName());
        Bitmap result = BitmapHolder.bitmap;
        View layout = erase.findViewById(R.id.mainLayout);
        // The result is read in coordinates shifted by mainLayout's position. That is, it is
        // expected to be captured from mainLayout's parent.
        int dx = (int) layout.getX(), dy = (int) layout.getY();
        // The brushed point must be transparent. The right half must stay blue, and the lower-left
        // corner must show the suit colour.
        assertEquals(0, Color.alpha(result.getPixel(dx + (int) x, dy + (int) y)));
        assertEquals(BLUE, result.getPixel(dx + (int) (left + view.bitmapWidth * 0.75f), dy + (int) y));
        assertEquals(NAVY, result.getPixel(dx + (int) (left + view.bitmapWidth * 0.1f), dy + (int) (top + view.bitmapHeight * 0.9f)));
    }

    @Test
    public void colourSplashResultReplacesThePhoto() {
        ColorsView1 activity = openSuit();
        activity.findViewById(R.id.b7).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The photo must still be in BitmapHolder when the splash is requested. The test then puts
        // a copy there as the splash screen's output.
        assertSame(photo, BitmapHolder.bitmap);
        Bitmap splashed = photo.copy(Bitmap.Config.ARGB_8888, false);
        BitmapHolder.bitmap = splashed;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));

        // On RESULT_OK with MESSAGE "done", the suit screen must show the bitmap from
        // BitmapHolder, the same instance.
        assertSame(splashed, shown(ColorsView1.backImage));
    }

    @Test
    public void backgroundRemoverErasesThePhotoOfTheSuitScreen() {
        ColorsView1 suit = openSuit();
        suit.findViewById(R.id.b8).performClick();
        BGRemoverActivity remover = Robolectric.buildActivity(BGRemoverActivity.class, shadowOf(suit).getNextStartedActivity()).setup().get();
        idle();
        BlurCanvasView view = remover.editView;
        // The drag sits 20 px inside the left edge of the centred bitmap, at mid height, and runs
        // 20 px vertically.
        float x = (view.getWidth() - view.bitmapWidth) / 2f + 20, y = view.getHeight() / 2f;
        drag(view, x, y - 10, x, y + 10);
        remover.findViewById(R.id.done).performClick();

        Bitmap result = shown(ColorsView1.backImage);
        // The result is sampled 20 px from its own left edge, the same offset the drag used from
        // the drawn bitmap's edge. It must be transparent there and still red at x = 90.
        assertEquals(0, Color.alpha(result.getPixel(20, view.bitmapHeight / 2)));
        assertEquals(RED, result.getPixel(90, view.bitmapHeight / 2));
    }

    @Test
    public void suitPickerChangesTheOverlay() {
        ColorsView1 suit = openSuit();
        suit.findViewById(R.id.backgrounds).performClick();
        inneroffframeActivity picker = Robolectric.buildActivity(inneroffframeActivity.class, shadowOf(suit).getNextStartedActivity()).setup().get();
        // Picking frame2 must close the picker and put the chosen overlay in
        // AppState.effectBitmap, which the suit screen then shows.
        picker.findViewById(R.id.frame2).performClick();

        assertTrue(picker.isFinishing());
        assertSame(AppState.effectBitmap, shown(ColorsView1.effectImage));
        assertEquals(0xFF1B5E20, AppState.effectBitmap.getPixel(5, 300));
    }
}
