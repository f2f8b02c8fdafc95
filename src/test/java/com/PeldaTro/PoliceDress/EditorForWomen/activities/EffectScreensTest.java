/*
 * Tests for the CutoutEffectActivity screens. Each screen asks StickerEraseActivity for a cut-out
 * when it starts. After a RESULT_OK answer it composes its effect from its static sourceBitmap and
 * cutoutBitmap, and its Save puts the image in BitmapHolder.bitmap with RESULT_OK and MESSAGE
 * "done". The input is a 100 x 80 picture with a red square on white. The cut-out version makes
 * the surroundings transparent. The tests then check that the square stays red and that the pixels
 * around it change as each effect should.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import shared.BitmapHolder;

/** Each effect screen: cut-out requested from StickerEraseActivity, effect composed around the subject, Save hands it to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectScreensTest {
    static final int W = 100, H = 80, WHITE = Color.WHITE, RED = Color.RED;

    static boolean inSubject(int x, int y) {
        // The subject is the 30 x 30 square covering x 35 to 64 and y 25 to 54.
        return x >= 35 && x < 65 && y >= 25 && y < 55;
    }

    /** A red square on white; with cutOut the white is transparent (what the cut-out screen returns). */
    static Bitmap photo(boolean cutOut) {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // 0 is fully transparent, as a cut-out's background is.
                b.setPixel(x, y, inSubject(x, y) ? RED : cutOut ? 0 : WHITE);
            }
        }
        return b;
    }

    /** Opens the screen, answers its cut-out request, taps Save; returns the image the editor gets. */
    private static Bitmap run(Class<? extends CutoutEffectActivity> screen, String openFrom) {
        CutoutEffectActivity a = Robolectric.buildActivity(screen).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(StickerEraseActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(openFrom, request.intent.getStringExtra("openFrom"));
        // The screen must leave its image in StickerEraseActivity.cachedBitmap before asking for
        // the cut-out.
        assertNotNull(StickerEraseActivity.cachedBitmap);

        // The answer carries no data. The screen is expected to work from its static cutoutBitmap.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        a.findViewById(R.id.effect_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("done", shadowOf(a).getResultIntent().getStringExtra("MESSAGE"));
        Bitmap out = BitmapHolder.bitmap;
        // In every effect, the subject's centre (50, 40) must stay pure red.
        assertEquals(RED, out.getPixel(50, 40));
        return out;
    }

    @Test
    public void neonGlowsAroundTheSubject() {
        NeonActivity.sourceBitmap = photo(false);
        NeonActivity.cutoutBitmap = photo(true);
        Bitmap out = run(NeonActivity.class, "openFromNeon");
        int glow = out.getPixel(33, 40);
        // (33, 40) lies 2 px left of the subject. There the glow must have a blue channel above
        // 0xF0 and a red channel below 0x80, while the far corner stays white.
        assertTrue((glow & 0xFF) > 0xF0 && ((glow >> 16) & 0xFF) < 0x80);
        assertEquals(WHITE, out.getPixel(5, 5));
    }

    @Test
    public void otherScreensChangeTheSurroundings() {
        Bitmap photo = photo(false);
        // A chained assignment gives every screen the same photo instance and the same cut-out
        // instance.
        DripActivity.sourceBitmap = WingActivity.sourceBitmap = BgChangeActivity.sourceBitmap = Motion.sourceBitmap = ArtActivity.sourceBitmap = photo;
        DripActivity.cutoutBitmap = WingActivity.cutoutBitmap = BgChangeActivity.cutoutBitmap = Motion.cutoutBitmap = ArtActivity.cutoutBitmap = photo(true);
        // The drip's cut-out has a soft lower rim that keeps the white background.
        DripActivity.cutoutBitmap = photo(true);
        for (int x = 35; x < 65; x++) {
            DripActivity.cutoutBitmap.setPixel(x, 55, 0xC8FFFFFF);
        }
        Object[][] screens = {{DripActivity.class, "openFromDrip"}, {WingActivity.class, "openFromWing"},
                {BgChangeActivity.class, "openFromBG"}, {Motion.class, "openFromMotion"}, {ArtActivity.class, "openFromART"}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Bitmap out = run((Class<? extends CutoutEffectActivity>) s[0], (String) s[1]);
            // Counts changed pixels outside the subject, red pixels below y = 56, and pixels that
            // are not fully opaque.
            int changed = 0, red = 0, clear = 0;
            for (int y = 0; y < H; y++) {
                for (int x = 0; x < W; x++) {
                    if (!inSubject(x, y) && out.getPixel(x, y) != WHITE) {
                        changed++;
                    }
                    red += y > 56 && out.getPixel(x, y) == RED ? 1 : 0;
                    // The top byte (>>> 24) is alpha. Any value below 0xFF counts the pixel as
                    // see-through.
                    clear += out.getPixel(x, y) >>> 24 == 0xFF ? 0 : 1;
                }
            }
            assertTrue(s[1] + " changed " + changed, changed > 50);
            if (s[0] == DripActivity.class) {
                assertTrue("red drips " + red, red > 20);
            }
            assertEquals(s[1] + " see-through pixels", 0, clear);
        }
        // After the loop, BitmapHolder holds the last screen's output, from ArtActivity. Just left
        // of the subject, that output must not be white.
        assertNotEquals(WHITE, BitmapHolder.bitmap.getPixel(30, 40));
    }

    @Test
    public void cancelledCutOutClosesTheScreenWithoutResult() {
        NeonActivity.sourceBitmap = photo(false);
        NeonActivity a = Robolectric.buildActivity(NeonActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // A cancelled cut-out must close the screen with RESULT_CANCELED and no result intent.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }
}
