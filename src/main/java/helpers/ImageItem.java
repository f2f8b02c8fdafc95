package helpers;

/**
 * One drawable of Slideview2's grid.
 */
public final class ImageItem {
    public final int id;
    /**
     * A drawable resource id, passed to setImageResource.
     */
    public final int drawableRes;

    public ImageItem(int id, int drawableRes) {
        this.id = id;
        this.drawableRes = drawableRes;
    }
}
