package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A corner button of the selected sticker. gravity: 0 top-left, 1 top-right, 2 bottom-left,
 * 3 bottom-right. x, y hold its centre from the last draw.
 */
public class StickerIcon {
    public static final float RADIUS = 30f;

    public final Drawable drawable;
    public final int gravity;
    public final String name;
    public StickerIconEvent iconEvent;
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }

    public void draw(Canvas canvas, float centerX, float centerY) {
        // contains tests against these, so before the first draw the hit centre is (0, 0).
        this.x = centerX;
        this.y = centerY;
        int r = (int) RADIUS;
        // Draws a 60x60 px square around the centre, truncated to int pixels.
        this.drawable.setBounds((int) centerX - r, (int) centerY - r, (int) centerX + r, (int) centerY + r);
        this.drawable.draw(canvas);
    }

    public boolean contains(float px, float py) {
        float dx = px - this.x;
        float dy = py - this.y;
        // Squared radius times 1.5 gives a hit radius of about 36.7 px, a little larger than the
        // drawn icon.
        return dx * dx + dy * dy <= RADIUS * RADIUS * 1.5f;
    }
}
