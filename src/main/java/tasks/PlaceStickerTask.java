package tasks;

import com.PeldaTro.PoliceDress.EditorForWomen.views.SplashSquareView;

import stickers.Sticker;

/** Places a sticker centred once the view has been laid out. */
public class PlaceStickerTask implements Runnable {
    private final SplashSquareView view;
    private final Sticker sticker;

    public PlaceStickerTask(SplashSquareView view, Sticker sticker) {
        this.view = view;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        // Meant to run after layout, when the view has a size to centre the sticker against.
        view.placeSticker(sticker, 1);
    }
}
