package a3;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/** Eye effects of the eye editor (points are PointF, in image pixels). */
public class ImageUtils {
    /** Lens colours; the index is the palette position. */
    public static int[] lensColors = {0xFF1565C0, 0xFF42A5F5, 0xFF00ACC1, 0xFF26A69A, 0xFF2E7D32, 0xFF66BB6A,
            0xFF9CCC65, 0xFF827717, 0xFF8D6E63, 0xFF5D4037, 0xFF3E2723, 0xFFFFB300, 0xFFF4511E, 0xFFD81B60,
            0xFF8E24AA, 0xFF5E35B1, 0xFF78909C, 0xFFB0BEC5, 0xFF212121, 0xFFE0E0E0};

    /** Closed polygon through the points; null on null or empty. */
    public static Path pathFromPoints(List points) {
        // Null and empty both give null rather than an empty Path, so callers test the result
        // before drawing.
        if (points == null || points.isEmpty()) {
            return null;
        }
        return toPath(points);
    }

    /**
     * Each element must be a PointF. The last point is joined back to the first; one point gives a
     * zero-length path, and an empty list gives an empty path.
     */
    public static Path toPath(List points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = (PointF) points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    public static Rect pathBounds(Path path, Bitmap bitmap) {
        return paddedBounds(path, bitmap, 0);
    }

    /** The path's bounds grown by pad, clamped to the bitmap. */
    public static Rect paddedBounds(Path path, Bitmap bitmap, int pad) {
        RectF b = new RectF();
        path.computeBounds(b, true);
        Rect r = new Rect();
        // roundOut grows to whole pixels so partly covered edge pixels stay inside; 10.4..20.6
        // becomes 10..21.
        b.roundOut(r);
        // A negative inset grows each side by pad.
        r.inset(-pad, -pad);
        clamp(r, bitmap);
        return r;
    }

    /**
     * Right and bottom never fall below left and top, so a box wholly outside the bitmap turns
     * into an empty Rect rather than an inverted one.
     */
    private static void clamp(Rect r, Bitmap bitmap) {
        r.left = Math.max(0, Math.min(r.left, bitmap.getWidth()));
        r.top = Math.max(0, Math.min(r.top, bitmap.getHeight()));
        r.right = Math.max(r.left, Math.min(r.right, bitmap.getWidth()));
        r.bottom = Math.max(r.top, Math.min(r.bottom, bitmap.getHeight()));
    }

    /**
     * Area the enlarge pass warps: the eye box widened 20 % left and right and 10 % up; the bottom
     * lies below the eye centre by half the distance region[0] to region[1], or by the eye height.
     */
    public static Rect maskRect(List eye, List region, Bitmap bitmap) {
        if (eye == null || eye.isEmpty()) {
            return new Rect();
        }
        RectF b = new RectF();
        toPath(eye).computeBounds(b, true);
        float w = b.width(), h = b.height();
        // With fewer than two region points, the bottom lies one eye height below the eye centre.
        float below = h;
        if (region != null && region.size() > 1) {
            PointF p0 = (PointF) region.get(0), p1 = (PointF) region.get(1);
            below = (float) Math.hypot(p1.x - p0.x, p1.y - p0.y) / 2f;
        }
        // Eye box x 100..200, y 50..90 with no region gives w 100 and h 40, so the Rect is 80, 46,
        // 220, 110. The int casts truncate toward zero.
        Rect r = new Rect((int) (b.left - w * 0.2f), (int) (b.top - h * 0.1f), (int) (b.right + w * 0.2f),
                (int) (b.centerY() + below));
        clamp(r, bitmap);
        return r;
    }

    /** Mean colour of the 10 rows just below r; 0 on bad input. */
    public static int averageColor(Bitmap bitmap, Rect r) {
        if (bitmap == null || r == null || r.width() <= 0) {
            return 0;
        }
        // If r reaches the bottom edge, sampling starts at the last row and rows becomes 1.
        int top = Math.min(r.bottom, bitmap.getHeight() - 1);
        int rows = Math.min(10, bitmap.getHeight() - top);
        if (top < 0 || rows <= 0) {
            return 0;
        }
        // The width is cut to what lies right of r.left so getPixels stays inside the bitmap.
        int w = Math.min(r.width(), bitmap.getWidth() - r.left);
        int[] px = new int[w * rows];
        bitmap.getPixels(px, 0, w, r.left, top, w, rows);
        long a = 0, red = 0, g = 0, b = 0;
        for (int c : px) {
            // Opaque colours are negative ints, so >>> keeps alpha from being sign-extended.
            a += c >>> 24;
            red += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            b += c & 0xFF;
        }
        int n = px.length;
        // Each channel is an integer mean and truncates; values 255 and 0 average to 127.
        return (int) ((a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n));
    }

    /** Into dst (r-sized): the soft-edged path in the fill colour, the source lightened over it. */
    public static void drawRegion(Canvas work, Path path, Rect r, Bitmap src, Bitmap dst, Paint fill) {
        work.setBitmap(dst);
        // The caller's path is copied so it is not moved, then shifted because dst covers only r.
        Path local = new Path(path);
        local.offset(-r.left, -r.top);
        // The blur filter stays set on fill after this returns.
        fill.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
        work.drawPath(local, fill);
        Paint lighten = new Paint();
        // LIGHTEN keeps, per channel, the brighter of the fill and the source pixel.
        lighten.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        work.drawBitmap(src, r, new Rect(0, 0, r.width(), r.height()), lighten);
    }

    /** Bulge warp of the pixels in r around the eye centre: the strength s gives the exponent s / 125. */
    public static void drawMask(int s, Bitmap bitmap, Canvas canvas, Paint paint, Rect r, List eye) {
        if (eye == null || eye.isEmpty() || r.isEmpty()) {
            return;
        }
        float cx = 0, cy = 0, minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (Object o : eye) {
            PointF p = (PointF) o;
            cx += p.x;
            cy += p.y;
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
        }
        cx /= eye.size();
        cy /= eye.size();
        // If all points share one x, the radius is 0 and nothing is warped.
        float radius = (maxX - minX) / 2f;
        if (radius <= 0) {
            return;
        }
        // s 0 gives k 0 and leaves pixels unchanged. With s 125, a pixel at half the radius
        // samples from a quarter of the radius, which magnifies the centre.
        double k = s / 125.0;
        int w = r.width(), h = r.height();
        int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, r.left, r.top, w, h);
        // Reads come only from src, so warped pixels never feed later ones. Pixels outside the
        // circle keep their value.
        int[] dst = src.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = r.left + x - cx, dy = r.top + y - cy;
                double d = Math.sqrt(dx * dx + dy * dy);
                if (d >= radius || d == 0) {
                    continue;
                }
                double f = Math.pow(d / radius, k);
                int sx = Math.round((float) (cx + dx * f)) - r.left;
                int sy = Math.round((float) (cy + dy * f)) - r.top;
                // A sample point outside r leaves the original pixel.
                if (sx >= 0 && sy >= 0 && sx < w && sy < h) {
                    dst[y * w + x] = src[sy * w + sx];
                }
            }
        }
        bitmap.setPixels(dst, 0, w, r.left, r.top, w, h);
    }

    /** Brightens the base image inside the (local) path p over r by 1 + amount / 200 and draws it onto result. */
    public static void drawOutline(Canvas result, Canvas work, Bitmap base, Path p, Rect r, Paint fill, Paint mask,
                                   Paint draw, int amount) {
        if (r == null || r.isEmpty()) {
            return;
        }
        // tmp covers only r, so p must already be in r's local coordinates.
        Bitmap tmp = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
        work.setBitmap(tmp);
        fill.setMaskFilter(new BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL));
        work.drawPath(p, fill);
        // amount 100 scales RGB by 1.5 while alpha is kept. Channels stop at 255.
        float k = 1f + amount / 200f;
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(k, k, k, 1f);
        mask.setColorFilter(new ColorMatrixColorFilter(cm));
        work.drawBitmap(base, r, new Rect(0, 0, r.width(), r.height()), mask);
        // The filter is cleared so the shared mask paint is left as it was for later draws.
        mask.setColorFilter(null);
        result.drawBitmap(tmp, r.left, r.top, draw);
        // tmp can be recycled because result already holds its pixels.
        tmp.recycle();
    }

    /** The (local) path in the fill colour at alpha s x 5, the skin patch laid into it. */
    public static Bitmap glowBitmap(Canvas work, Bitmap patch, Path p, Paint fill, Paint mask, int s) {
        if (patch == null || patch.isRecycled()) {
            return null;
        }
        // Alpha takes 0..255, which s fills up to s 51.
        fill.setAlpha(s * 5);
        fill.setMaskFilter(new BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL));
        Bitmap out = Bitmap.createBitmap(patch.getWidth(), patch.getHeight(), Bitmap.Config.ARGB_8888);
        work.setBitmap(out);
        work.drawPath(p, fill);
        work.drawBitmap(patch, 0, 0, mask);
        // The caller owns out.
        return out;
    }
}
