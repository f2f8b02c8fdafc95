package imagefx;

import android.graphics.Bitmap;

import helpers.BitmapUtils;

/** Pixel effects of the editor's tools, computed on the bitmap's int[] pixels. */
public class ImageEffects {

    /** Box blur (three passes, close to a Gaussian) with the given radius in pixels. */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        // The radius is rounded and kept at least 1, so 0.4 blurs with radius 1.
        return BitmapUtils.blur(bitmap, Math.max(1, Math.round(radius)));
    }

    /** Cells of about 1/32 of the longer side, each filled with its mean colour. */
    public static Bitmap mosaic(Bitmap bitmap) {
        // For example, 1000x600 gives 31-pixel cells. Anything up to 95 pixels on its longer side
        // gets the minimum cell of 2.
        return mosaic(bitmap, Math.max(2, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 32));
    }

    /** Square cells of the given size, each filled with its mean colour. */
    public static Bitmap mosaic(Bitmap bitmap, int cell) {
        // The cell must be at least 1, or the loops never advance. The input bitmap is only read;
        // the result is a new bitmap.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        for (int cy = 0; cy < h; cy += cell) {
            for (int cx = 0; cx < w; cx += cell) {
                // Cells on the right and bottom edges are clipped to the image. n counts only the
                // pixels inside, so edge means stay correct.
                int ex = Math.min(w, cx + cell), ey = Math.min(h, cy + cell);
                // Long sums cannot overflow for any cell size, even though each channel adds up to
                // 255 per pixel.
                long a = 0, r = 0, g = 0, b = 0;
                int n = (ex - cx) * (ey - cy);
                for (int y = cy; y < ey; y++) {
                    for (int x = cx; x < ex; x++) {
                        int c = px[y * w + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                // Alpha is averaged as well, so a cell with mixed transparency comes out
                // half-transparent.
                int mean = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = cy; y < ey; y++) {
                    for (int x = cx; x < ex; x++) {
                        px[y * w + x] = mean;
                    }
                }
            }
        }
        return create(px, w, h);
    }

    /** Grey copy (saturation 0): each pixel's luminance, alpha kept. */
    public static Bitmap saturation(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int g = grey(px[i]);
            // The source alpha is kept. The grey value goes into all three colour channels.
            px[i] = (px[i] & 0xFF000000) | g << 16 | g << 8 | g;
        }
        return create(px, w, h);
    }

    /** Pencil sketch: the grey image colour-dodged with its blurred negative. */
    public static Bitmap sketch(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        int[] grey = new int[px.length];
        int[] negative = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            grey[i] = grey(px[i]);
            // The negative is opaque so the blur mixes only grey levels.
            int n = 255 - grey[i];
            negative[i] = 0xFF000000 | n << 16 | n << 8 | n;
        }
        // The blur radius grows with the image: 1200 pixels on the longer side gives 12, small
        // images get at least 2.
        negative = pixels(BitmapUtils.blur(create(negative, w, h), Math.max(2, Math.max(w, h) / 100)));
        for (int i = 0; i < px.length; i++) {
            int b = negative[i] & 0xFF;
            // Colour dodge: grey * 255 / (255 - blurred negative), capped at 255. b = 255 is
            // mapped straight to white to avoid dividing by zero.
            int v = b >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - b));
            px[i] = (px[i] & 0xFF000000) | v << 16 | v << 8 | v;
        }
        return create(px, w, h);
    }

    /**
     * Luminance with weights 299/587/114. They sum to 1000, so the result stays in 0..255 and
     * white gives 255.
     */
    private static int grey(int c) {
        return (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
    }

    private static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Every pixel of the bitmap, row by row, with stride w.
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    private static Bitmap create(int[] px, int w, int h) {
        // A new mutable ARGB_8888 bitmap, so setPixels may write into it.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
