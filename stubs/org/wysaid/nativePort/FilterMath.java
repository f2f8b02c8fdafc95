// Stand-in for the native GPU filter library (CGE): the plain-Java pixel math behind
// CGEImageHandler and ImageGLSurfaceView. It parses the filter config strings the project writes
// ("@adjust ...", "@vignette ...", "@curve ...", "@pixblend ...") and runs them on int[] pixels.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Applies each filter config per pixel on the CPU in plain Java, whereas the real CGE library
 * renders its filters natively with OpenGL.
 */
public final class FilterMath {
    private static final Pattern CURVE_PART = Pattern.compile("(RGB|R|G|B)\\s*((?:\\(\\s*[-\\d.]+\\s*,\\s*[-\\d.]+\\s*\\)\\s*)+)");
    private static final Pattern CURVE_POINT = Pattern.compile("\\(\\s*([-\\d.]+)\\s*,\\s*([-\\d.]+)\\s*\\)");

    private FilterMath() {
    }

    /** One step of a config: changes rgb (0..1 each) of the pixel at (x, y) in place. */
    interface Op {
        void apply(float[] rgb, int x, int y, int w, int h);
    }

    /**
     * Returns a new bitmap: src filtered by config, mixed with src by intensity
     * (out = src + (filtered - src) * intensity). "" or null gives an unchanged copy.
     */
    public static Bitmap apply(Bitmap src, String config, float intensity) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        List<Op> ops = parse(config);
        if (!ops.isEmpty() && intensity != 0f) {
            float[] rgb = new float[3];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    int c = px[i];
                    float r0 = ((c >> 16) & 0xFF) / 255f;
                    float g0 = ((c >> 8) & 0xFF) / 255f;
                    float b0 = (c & 0xFF) / 255f;
                    rgb[0] = r0;
                    rgb[1] = g0;
                    rgb[2] = b0;
                    for (Op op : ops) {
                        op.apply(rgb, x, y, w, h);
                        rgb[0] = clamp(rgb[0]);
                        rgb[1] = clamp(rgb[1]);
                        rgb[2] = clamp(rgb[2]);
                    }
                    int r = Math.round(255f * clamp(r0 + (rgb[0] - r0) * intensity));
                    int g = Math.round(255f * clamp(g0 + (rgb[1] - g0) * intensity));
                    int b = Math.round(255f * clamp(b0 + (rgb[2] - b0) * intensity));
                    px[i] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Splits the config at '@' and turns each known command into ops, left to right. */
    static List<Op> parse(String config) {
        List<Op> ops = new ArrayList<>();
        if (config == null) {
            return ops;
        }
        for (String part : config.split("@")) {
            String[] t = part.trim().split("\\s+");
            if (t.length == 0 || t[0].isEmpty()) {
                continue;
            }
            try {
                switch (t[0]) {
                    case "adjust":
                        addAdjust(ops, t);
                        break;
                    case "vignette":
                        ops.add(vignette(num(t, 1), num(t, 2)));
                        break;
                    case "curve":
                        ops.add(curve(part.trim().substring(5)));
                        break;
                    case "pixblend":
                        ops.add(pixblend(t[1], num(t, 2), num(t, 3), num(t, 4), num(t, 5), num(t, 6)));
                        break;
                    default:
                        // unknown command: ignored
                        break;
                }
            } catch (RuntimeException e) {
                // a malformed command is ignored like an unknown one
            }
        }
        return ops;
    }

    private static void addAdjust(List<Op> ops, String[] t) {
        final float v = num(t, 2);
        switch (t[1]) {
            case "brightness":
                ops.add((rgb, x, y, w, h) -> {
                    rgb[0] += v;
                    rgb[1] += v;
                    rgb[2] += v;
                });
                break;
            case "contrast":
                ops.add((rgb, x, y, w, h) -> {
                    for (int k = 0; k < 3; k++) rgb[k] = (rgb[k] - 0.5f) * v + 0.5f;
                });
                break;
            case "saturation":
                ops.add((rgb, x, y, w, h) -> {
                    float lum = luma(rgb);
                    for (int k = 0; k < 3; k++) rgb[k] = lum + (rgb[k] - lum) * v;
                });
                break;
            case "exposure": {
                final float f = (float) Math.pow(2.0, v);
                ops.add((rgb, x, y, w, h) -> {
                    for (int k = 0; k < 3; k++) rgb[k] *= f;
                });
                break;
            }
            case "hue":
                ops.add(hue(v));
                break;
            case "whitebalance": {
                final float tint = t.length > 3 ? num(t, 3) : 1f;
                // temperature warms (more red, less blue) or cools; tint above 1 takes green away
                ops.add((rgb, x, y, w, h) -> {
                    rgb[0] *= 1f + 0.2f * v;
                    rgb[2] *= 1f - 0.2f * v;
                    rgb[1] *= 1f - 0.2f * (tint - 1f);
                });
                break;
            }
            default:
                break;
        }
    }

    /** Luminance-keeping rotation of the hue by deg degrees. */
    private static Op hue(float deg) {
        double a = Math.toRadians(deg);
        float c = (float) Math.cos(a);
        float s = (float) Math.sin(a);
        final float[] m = {
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f};
        return (rgb, x, y, w, h) -> {
            float r = rgb[0], g = rgb[1], b = rgb[2];
            rgb[0] = m[0] * r + m[1] * g + m[2] * b;
            rgb[1] = m[3] * r + m[4] * g + m[5] * b;
            rgb[2] = m[6] * r + m[7] * g + m[8] * b;
        };
    }

    /**
     * Darkens towards the corners: distance d from the centre (1 at a corner); darkening starts at
     * low and is full at low + range.
     */
    private static Op vignette(final float low, final float range) {
        return (rgb, x, y, w, h) -> {
            float dx = (x + 0.5f) / w - 0.5f;
            float dy = (y + 0.5f) / h - 0.5f;
            float d = (float) Math.sqrt(dx * dx + dy * dy) / 0.70710677f;
            float dark = range <= 0f ? (d >= low ? 1f : 0f) : clamp((d - low) / range);
            float f = 1f - dark;
            for (int k = 0; k < 3; k++) rgb[k] *= f;
        };
    }

    /** "RGB(x,y)(x,y)... R(...) G(...) B(...)": piecewise-linear curves on 0..255, per channel. */
    private static Op curve(String args) {
        final int[][] lut = {identityLut(), identityLut(), identityLut()};
        Matcher part = CURVE_PART.matcher(args);
        while (part.find()) {
            List<float[]> pts = new ArrayList<>();
            Matcher p = CURVE_POINT.matcher(part.group(2));
            while (p.find()) {
                pts.add(new float[]{Float.parseFloat(p.group(1)), Float.parseFloat(p.group(2))});
            }
            pts.sort((a, b) -> Float.compare(a[0], b[0]));
            String ch = part.group(1);
            for (int k = 0; k < 3; k++) {
                if (ch.equals("RGB") || ch.equals("RGB".substring(k, k + 1))) {
                    int[] l = lut[k];
                    for (int i = 0; i < 256; i++) l[i] = Math.round(Math.max(0f, Math.min(255f, interpolate(pts, l[i]))));
                }
            }
        }
        return (rgb, x, y, w, h) -> {
            for (int k = 0; k < 3; k++) rgb[k] = lut[k][Math.round(clamp(rgb[k]) * 255f)] / 255f;
        };
    }

    private static int[] identityLut() {
        int[] l = new int[256];
        for (int i = 0; i < 256; i++) l[i] = i;
        return l;
    }

    private static float interpolate(List<float[]> pts, float v) {
        if (pts.isEmpty()) return v;
        if (v <= pts.get(0)[0]) return pts.get(0)[1];
        for (int i = 1; i < pts.size(); i++) {
            float[] a = pts.get(i - 1);
            float[] b = pts.get(i);
            if (v <= b[0]) {
                return b[0] == a[0] ? b[1] : a[1] + (b[1] - a[1]) * (v - a[0]) / (b[0] - a[0]);
            }
        }
        return pts.get(pts.size() - 1)[1];
    }

    /**
     * Blends a solid colour (r, g, b, a in 0..1; values above 1 are read as 0..255) over the pixel
     * with overlay / multiply / screen / softlight, then keeps a * intensity% of that.
     */
    private static Op pixblend(String mode, float r, float g, float b, float a, float intensity) {
        final float[] col = {unit(r), unit(g), unit(b)};
        final float mix = Math.min(1f, a) * intensity / 100f;
        final int m;
        switch (mode) {
            case "multiply": m = 1; break;
            case "screen": m = 2; break;
            case "softlight": m = 3; break;
            case "overlay": m = 4; break;
            default: m = 0; break;
        }
        return (rgb, x, y, w, h) -> {
            for (int k = 0; k < 3; k++) {
                float s = rgb[k];
                float c = col[k];
                float o;
                switch (m) {
                    case 1: o = s * c; break;
                    case 2: o = 1f - (1f - s) * (1f - c); break;
                    case 3: o = c < 0.5f ? s - (1f - 2f * c) * s * (1f - s) : s + (2f * c - 1f) * ((float) Math.sqrt(s) - s); break;
                    case 4: o = s < 0.5f ? 2f * s * c : 1f - 2f * (1f - s) * (1f - c); break;
                    default: o = s; break;
                }
                rgb[k] = s + (o - s) * mix;
            }
        };
    }

    private static float unit(float v) {
        return v > 1f ? v / 255f : v;
    }

    private static float luma(float[] rgb) {
        return 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
    }

    private static float num(String[] t, int i) {
        return Float.parseFloat(t[i]);
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }
}
