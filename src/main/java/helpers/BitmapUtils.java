/*
 * Static bitmap helpers: tiled fills and patterns built from a drawable rendered once to a bitmap,
 * dp-to-pixel rounding, aspect-preserving resizing, alpha masking of one bitmap by another, and a
 * separable box blur over int pixel arrays. The masking and blur helpers read their inputs and
 * write only to newly created bitmaps.
 */
package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Bitmap helpers shared by the editing screens. */
public class BitmapUtils {
    /** A w x h bitmap tiled with the drawable. */
    public static Bitmap loadBackground(Context context, int res, int w, int h) {
        // createBitmap throws on a zero or negative size, so clamping lets a zero size still yield
        // a 1x1 bitmap.
        Bitmap out = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(tile(context, res), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        new Canvas(out).drawRect(0, 0, out.getWidth(), out.getHeight(), paint);
        return out;
    }

    /** A 150 dp circle of the same tile. */
    public static Bitmap loadPattern(Context context, int res) {
        int size = dpToPx(context, 150);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(tile(context, res), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // The circle is inscribed in the square, so the corners stay transparent.
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    private static Bitmap tile(Context context, int res) {
        Drawable d = ContextCompat.getDrawable(context, res);
        // Drawables without an intrinsic size report -1, so the tile falls back to at least 1x1
        // pixel.
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        return b;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded rather than truncated: 150 dp at density 2.625 is 393.75, which becomes 394 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Fits the bitmap inside w x h, keeping its aspect. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        // The smaller ratio wins so both sides fit: 4000x3000 into 1080x1080 scales by 0.27 to
        // 1080x810. Each side is kept at least 1 px.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        int nw = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int nh = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
    }

    /** The original, kept only where the edited bitmap is opaque. */
    public static Bitmap combineBitmaps(Bitmap original, Bitmap edited) {
        Bitmap out = original.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        // An edited bitmap of another size is stretched to the original's size, so the mask may
        // come at any resolution.
        Bitmap mask = edited.getWidth() == w && edited.getHeight() == h ? edited : Bitmap.createScaledBitmap(edited, w, h, true);
        int[] px = new int[w * h];
        int[] m = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        mask.getPixels(m, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            // Alphas multiply: an original alpha of 255 under a mask alpha of 128 gives 128, and
            // under a mask alpha of 0 the pixel turns transparent. The colour bits are kept as
            // they were.
            int a = ((px[i] >>> 24) * (m[i] >>> 24)) / 255;
            px[i] = (a << 24) | (px[i] & 0xFFFFFF);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** A box-blurred copy (three passes, so close to a Gaussian of the given radius). */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // A radius of 0 or less skips every pass, and the result is just a copy of the pixels.
        for (int pass = 0; pass < 3 && radius > 0; pass++) {
            // Horizontal runs px into tmp, then vertical runs tmp back into px, so each pass ends
            // with the result in px.
            boxBlur(px, tmp, w, h, radius, true);
            boxBlur(tmp, px, w, h, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Replaces each pixel with the per-channel mean of its neighbours within r along one row or
     * column. Near the edges the window is clipped and n shrinks, so with r = 2 the first pixel
     * averages 3 samples instead of 5. Integer division truncates each mean.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? l * w + k : k * w + l];
                    a += c >>> 24; rr += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF; n++;
                }
                out[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
