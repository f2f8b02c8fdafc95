/*
 * Robolectric tests for the editor's paint, text and sticker panels. Each test drives a panel with
 * synthetic touch events and clicks, saves it, and checks that the strokes or stickers have been
 * merged into the current bitmap. clickTool selects a panel by its label, looking it up in
 * ToolsAdapter.TOOLS. changedPixels measures the effect of a merge by counting pixels that are no
 * longer the pure blue of the starting photo.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import stickers.Sticker;

/** The editor's paint, text and sticker panels: what is drawn ends up in the image's pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPanelsTest {
    private Bitmap photo;

    @Before
    public void setUp() {
        // AsyncTask bodies run inline, so a save's background merge is done before the assertions;
        // idle() then runs what it posted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every pixel starts as exactly Color.BLUE; changedPixels relies on that as its baseline.
        photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
    }

    /**
     * Sets the statics before setup() because onCreate reads them.
     */
    private PhotoEditorActivity open(int tool) {
        AppState.editBitmap = photo;
        AppState.selectedFeature = tool;
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /**
     * The RecyclerView has only holders for items that are laid out, so it scrolls to the position
     * and idles before looking one up. A name missing from TOOLS gives -1, for which no holder
     * exists, and the click then throws a NullPointerException.
     */
    static void clickTool(PhotoEditorActivity a, String name) {
        int position = java.util.Arrays.asList(listadapters.ToolsAdapter.TOOLS).indexOf(name);
        a.toolsRecycler.scrollToPosition(position);
        idle();
        a.toolsRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. The events are dispatched straight to
        // the view, so coordinates are in the view's own pixels.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Compares each pixel exactly with Color.BLUE, so a blended edge pixel counts as changed. The
     * untouched 40 x 30 photo gives 0 and a fully covered one gives 1200.
     */
    private static int changedPixels(Bitmap bitmap) {
        int changed = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                changed += bitmap.getPixel(x, y) == Color.BLUE ? 0 : 1;
            }
        }
        return changed;
    }

    @Test
    public void paintStrokeUndoRedoAndSave() {
        PhotoEditorActivity a = open(23);
        View view = a.photoEditorView;
        // The stroke runs along the view's middle row from 20% to 80% of its width. After saving
        // it has to cover bitmap pixel (20, 15), the photo's centre.
        float y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.2f, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.8f, y);
        // Undo empties brushDrawingView.drawnPaths; redo puts the stroke back, so the save has
        // something to merge.
        a.findViewById(R.id.imageViewPaintUndo).performClick();
        assertTrue(a.editorController.brushDrawingView.drawnPaths.isEmpty());
        a.findViewById(R.id.imageViewPaintRedo).performClick();
        a.findViewById(R.id.imageViewSavePaint).performClick();
        idle();
        int baked = a.photoEditorView.getCurrentBitmap().getPixel(20, 15);
        assertTrue(Color.red(baked) > 200 && Color.blue(baked) < 60); // the red brush
        // Saving the paint panel returns the editor to mode 1 and hides the paint layout.
        assertEquals(1, a.currentMode);
        assertEquals(View.GONE, a.paintLayout.getVisibility());
    }

    @Test
    public void textStickerIsBakedOnSave() {
        PhotoEditorActivity a = open(0);
        // The Text tool switches to mode 9 and shows textFragment, whose view holds the input
        // field and the Done button.
        clickTool(a, "Text");
        assertEquals(9, a.currentMode);
        View dialog = a.textFragment.getView();
        ((EditText) dialog.findViewById(R.id.edit_text_add_text)).setText("Hi");
        dialog.findViewById(R.id.text_view_done).performClick();
        idle();
        // Done adds the text as one sticker. Saving merges it into the bitmap and leaves the
        // sticker list empty.
        assertEquals(1, a.photoEditorView.getStickers().size());
        a.findViewById(R.id.image_view_save_text).performClick();
        idle();
        assertTrue(a.photoEditorView.getStickers().isEmpty());
        assertTrue(changedPixels(a.photoEditorView.getCurrentBitmap()) > 0);
    }

    @Test
    public void stickerAddedWithAlphaAndBaked() {
        PhotoEditorActivity a = open(0);
        // The Sticker tool switches to mode 15. The first child of the pager is taken to be the
        // grid of sticker thumbnails.
        clickTool(a, "Sticker");
        assertEquals(15, a.currentMode);
        ViewPager pager = a.findViewById(R.id.sticker_viewpaper);
        RecyclerView grid = (RecyclerView) pager.getChildAt(0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a sticker hides the list and shows the alpha seek bar.
        assertEquals(View.GONE, a.stickerListLayout.getVisibility());
        assertEquals(View.VISIBLE, a.stickerAlphaSeekBar.getVisibility());
        // The seek bar value is applied directly as the sticker's alpha: 128 gives 128.
        a.stickerAlphaSeekBar.setProgress(128);
        assertEquals(128, a.photoEditorView.getStickers().get(0).getAlpha());
        a.findViewById(R.id.saveSticker).performClick();
        idle();
        assertTrue(changedPixels(a.photoEditorView.getCurrentBitmap()) > 0);
    }

    @Test
    public void removeIconDeletesTheSticker() {
        PhotoEditorActivity a = open(0);
        clickTool(a, "Sticker");
        RecyclerView grid = (RecyclerView) ((ViewPager) a.findViewById(R.id.sticker_viewpaper)).getChildAt(0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Sticker sticker = a.photoEditorView.getStickers().get(0);
        // getMappedBoundPoints gives the corners in view coordinates; entries 0 and 1 are the
        // top-left x and y.
        float[] corners = sticker.getMappedBoundPoints(); // REMOVE sits on the top-left corner
        touch(a.photoEditorView, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(a.photoEditorView, MotionEvent.ACTION_UP, corners[0], corners[1]);
        // A tap on that icon removes the only sticker and hides the alpha seek bar.
        assertTrue(a.photoEditorView.getStickers().isEmpty());
        assertEquals(View.GONE, a.stickerAlphaSeekBar.getVisibility());
    }
}
