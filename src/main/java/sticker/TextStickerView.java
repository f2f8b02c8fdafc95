/*
 * Draws a text label onto a copy of a background picture and hands the result to the StickerView
 * base as the sticker's bitmap. setImageResource decodes the background and installs the first
 * render through setBitmap. Later setText calls re-render and swap the image through
 * replaceBitmap. render reads background, so setImageResource has to run before setText. The
 * decoded background itself is never drawn on, so each render starts from a fresh copy.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A sticker that shows a line of text on its background picture. */
public class TextStickerView extends StickerView {
    private Bitmap background;
    private String text = "";
    /**
     * Shared paint whose text size is set again on every render with text, so a shrink for one
     * text does not carry over to the next.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextStickerView(Context context) {
        super(context);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setImageResource(int resId) {
        background = BitmapFactory.decodeResource(getResources(), resId);
        setBitmap(render());
    }

    public void setText(String text) {
        // null is stored as the empty string, which render treats as no text, returning a plain
        // copy of the background.
        this.text = text == null ? "" : text;
        replaceBitmap(render());
    }

    public String getText() {
        return text;
    }

    /** The background with the text centred on it, shrunk to fit its width. */
    private Bitmap render() {
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        if (!text.isEmpty()) {
            Canvas canvas = new Canvas(out);
            // The starting size is half the bitmap height; a 400x200 background starts at 100.
            float size = out.getHeight() / 2f;
            textPaint.setTextSize(size);
            float width = textPaint.measureText(text);
            if (width > out.getWidth() * 0.9f) {
                // Scales the size by allowed over measured width: text measuring 500 on that
                // 400-wide bitmap gets 100 * 360 / 500 = 72, about 360 wide.
                textPaint.setTextSize(size * out.getWidth() * 0.9f / width);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent + descent lowers the baseline
            // until the glyphs' vertical middle sits on the centre line; x is the centre because
            // the paint aligns CENTER.
            canvas.drawText(text, out.getWidth() / 2f, out.getHeight() / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
        }
        return out;
    }
}
