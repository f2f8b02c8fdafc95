package sticker;

import android.app.Activity;

/** Sticker helper of ColorsView1; it has no behaviour the screen uses besides its listener slot. */
public class StickerController {
    public interface Listener {
    }

    /**
     * Set by the screen. No method here calls it.
     */
    public Listener listener;
    private final Activity activity;

    public StickerController(Activity activity) {
        this.activity = activity;
    }
}
