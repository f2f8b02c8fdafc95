package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

import helpers.BitmapUtils;
import shared.BitmapHolder;

/**
 * Base of the effect screens that work on a cut-out (Neon, Drip, Wings, Background change, Motion,
 * Art). It shows the screen's source bitmap, has the subject cut out by StickerEraseActivity (which
 * hands it back through the screen's own static field), composes the effect with the chosen option
 * and returns the result to the editor: BitmapHolder.bitmap, RESULT_OK, MESSAGE "done".
 */
public abstract class CutoutEffectActivity extends AppCompatActivity {
    public static final int REQUEST_CUTOUT = 901;

    public ImageView preview;
    public Bitmap source;
    public Bitmap cutout;
    public Bitmap result;
    /** Index into the colour or art options; 0 at start. */
    public int choice;

    /** The bitmap the editor set on the screen's static sourceBitmap. */
    protected abstract Bitmap sourceBitmap();

    /** The screen's static field StickerEraseActivity saves the cut-out into. */
    protected abstract Bitmap cutoutResult();

    /** The openFrom value StickerEraseActivity routes its result by. */
    protected abstract String openFrom();

    protected abstract String title();

    /** Colour options, or null. */
    protected int[] colorChoices() {
        return null;
    }

    /** Drawable options, or null. */
    protected int[] artChoices() {
        return null;
    }

    /** The effect for the cut-out (same size as the source). */
    protected abstract Bitmap compose(Bitmap source, Bitmap cutout);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutout_effect);
        source = sourceBitmap();
        // A null source means the editor set no bitmap; the screen closes cancelled before any
        // view or cut-out step touches it.
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.effect_title)).setText(title());
        preview = findViewById(R.id.effect_image);
        preview.setImageBitmap(source);
        findViewById(R.id.effect_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.effect_save).setOnClickListener(v -> save());
        addChoices();
        // The cut-out is only requested on first creation. A recreated screen instead picks up the
        // cut-out already saved in the static field, so StickerEraseActivity is not opened a
        // second time.
        if (savedInstanceState == null) {
            // StickerEraseActivity gets its own mutable ARGB_8888 copy, so erasing there does not
            // change source, which compose still needs.
            StickerEraseActivity.cachedBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
            startActivityForResult(new Intent(this, StickerEraseActivity.class).putExtra("openFrom", openFrom()), REQUEST_CUTOUT);
        } else if (cutoutResult() != null) {
            cutout = cutoutResult();
            recompose();
        }
    }

    private void addChoices() {
        int[] colors = colorChoices();
        int[] art = artChoices();
        // Colour options win when a screen gives both kinds; with neither, count is 0 and the
        // options bar is hidden.
        int count = colors != null ? colors.length : art != null ? art.length : 0;
        if (count == 0) {
            findViewById(R.id.effect_choices_bar).setVisibility(View.GONE);
            return;
        }
        LinearLayout row = findViewById(R.id.effect_choices);
        int size = BitmapUtils.dpToPx(this, 56);
        int margin = BitmapUtils.dpToPx(this, 6);
        for (int i = 0; i < count; i++) {
            ImageView item = new ImageView(this);
            if (colors != null) {
                item.setBackgroundColor(colors[i]);
            } else {
                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.setImageResource(art[i]);
            }
            // Each tap stores its own index in choice and recomposes with it.
            final int index = i;
            item.setOnClickListener(v -> {
                choice = index;
                recompose();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            row.addView(item, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CUTOUT) {
            return;
        }
        // Both a RESULT_OK and a saved cut-out are required; either one missing cancels the
        // screen.
        if (resultCode == RESULT_OK && cutoutResult() != null) {
            cutout = cutoutResult();
            recompose();
        } else {
            // Without a cut-out there is no effect to make: back to the editor.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public void recompose() {
        // Until the cut-out arrives, an option tap only stores choice and draws nothing.
        if (cutout == null) {
            return;
        }
        result = compose(source, cutout);
        preview.setImageBitmap(result);
    }

    public void save() {
        // Save does nothing until an effect has been composed at least once.
        if (result == null) {
            return;
        }
        BitmapHolder.bitmap = result;
        setResult(RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    // Shared drawing steps.

    protected Bitmap art(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    /** The art stretched over the whole picture with the cut-out on top. */
    protected static Bitmap behind(Bitmap source, Bitmap cutout, Bitmap art) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // A null source rect takes the whole art, stretched to the picture's size, so its aspect
        // ratio is not kept.
        canvas.drawBitmap(art, null, new Rect(0, 0, out.getWidth(), out.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        // The cut-out is drawn at 0,0 unscaled, so it must be the same size as source.
        canvas.drawBitmap(cutout, 0, 0, null);
        return out;
    }

    /** Bounds of the cut-out's visible pixels; the whole bitmap when it has none. */
    protected static Rect subjectBounds(Bitmap cutout) {
        int w = cutout.getWidth();
        int h = cutout.getHeight();
        int[] pixels = new int[w * h];
        cutout.getPixels(pixels, 0, w, 0, 0, w, h);
        // Starts inverted (left w, top h, right and bottom -1), so visible pixels pull the edges
        // inwards from there.
        Rect bounds = new Rect(w, h, -1, -1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Only alpha above 127 counts as subject; the soft rim of the cut at half alpha or
                // less is left out.
                if ((pixels[y * w + x] >>> 24) > 127) {
                    bounds.union(x, y);
                }
            }
        }
        // Right still at -1 is taken as no visible pixel; callers then get the whole bitmap, never
        // an empty rect.
        if (bounds.right < 0) {
            return new Rect(0, 0, w, h);
        }
        // Rect's right and bottom are exclusive: a subject in columns 10 to 19 gives left 10,
        // right 20, width 10.
        bounds.right++;
        bounds.bottom++;
        return bounds;
    }

    /** top drawn over bottom (ARGB, not premultiplied). */
    protected static int over(int top, int bottom) {
        // Fully opaque and fully transparent tops return at once, without the blend below.
        int ta = top >>> 24;
        if (ta == 255) {
            return top;
        }
        if (ta == 0) {
            return bottom;
        }
        int ba = bottom >>> 24;
        // Example: top alpha 128 over an opaque bottom gives 128 + 255 * 127 / 255 = 255.
        int outA = ta + ba * (255 - ta) / 255;
        if (outA == 0) {
            return 0;
        }
        int color = outA << 24;
        // Shifts 0, 8 and 16 are blue, green and red; alpha is already set in color.
        for (int shift = 0; shift <= 16; shift += 8) {
            int t = (top >> shift) & 0xFF;
            int b = (bottom >> shift) & 0xFF;
            int c = (t * ta + b * ba * (255 - ta) / 255) / outA;
            // Integer rounding can push a channel over 255, so it is clamped before being shifted
            // in.
            color |= Math.min(255, c) << shift;
        }
        return color;
    }

    protected static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    protected static Bitmap toBitmap(int[] pixels, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    protected static RectF centred(float cx, float cy, float w, float h) {
        // Example: centred(50, 40, 20, 10) is the rect from (40, 35) to (60, 45).
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }
}
