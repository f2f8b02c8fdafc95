package common;

/** One entry of the sticker grid: its position and drawable. */
public class StickerItem {
    /**
     * Position of the entry in the grid.
     */
    public final int id;
    /**
     * Drawable resource of the sticker.
     */
    public final int resId;

    public StickerItem(int id, int resId) {
        this.id = id;
        this.resId = resId;
    }
}
