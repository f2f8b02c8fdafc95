/*
 * Measures its text with the paint to size the sticker box: the widest line sets the width, the
 * font's line height times the line count sets the height, each plus PADDING on both sides. draw
 * reuses the same paint and the same line split, so the drawn text matches the measured box.
 */
package photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import stickers.Sticker;

/** A sticker that draws one or more lines of text in the style's colour and size. */
public class TextStickerItem extends Sticker {
    private static final int PADDING = 8;

    public final Context context;
    public TextStyle style;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;

    public TextStickerItem(Context context, TextStyle style) {
        this.context = context;
        setStyle(style);
    }

    /** Replaces text, colour and size and re-measures; the box keeps its top-left corner. */
    public void setStyle(TextStyle style) {
        this.style = style;
        // setColor overwrites alpha, so the lower of the old paint alpha and the colour's own
        // alpha is kept: a sticker faded to 128 stays at 128 with an opaque colour.
        int alpha = this.paint.getAlpha();
        this.paint.setColor(style.color);
        this.paint.setAlpha(Math.min(alpha, Color.alpha(style.color)));
        this.paint.setTextSize(style.textSize);
        // Starting at 1 keeps empty text from giving a zero-width box: with no text the width is 1
        // + 16 = 17.
        float w = 1f;
        for (String line : lines()) {
            w = Math.max(w, this.paint.measureText(line));
        }
        Paint.FontMetrics fm = this.paint.getFontMetrics();
        this.width = (int) Math.ceil(w) + PADDING * 2;
        this.height = (int) Math.ceil((fm.descent - fm.ascent) * lines().length) + PADDING * 2;
    }

    private String[] lines() {
        String text = this.style.text == null ? "" : this.style.text;
        // A limit of -1 keeps trailing empty lines, so "a\n" counts as two lines; null text counts
        // as one empty line.
        return text.split("\n", -1);
    }

    public String getText() {
        return this.style.text;
    }

    @Override
    public void draw(Canvas canvas) {
        applyTransform(canvas);
        Paint.FontMetrics fm = this.paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float y = PADDING - fm.ascent;
        for (String line : lines()) {
            canvas.drawText(line, PADDING, y, this.paint);
            y += lineHeight;
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public Sticker setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return this.paint.getAlpha();
    }
}
