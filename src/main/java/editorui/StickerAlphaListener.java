/*
 * Sets the alpha of the sticker currently being handled from seekbarStickerAlpha and redraws the
 * editor view.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import stickers.Sticker;

/** seekbarStickerAlpha: the selected sticker's alpha (0..255). */
public class StickerAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public StickerAlphaListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = this.activity.photoEditorView.getHandlingSticker();
        // With no sticker selected the move is ignored; progress is passed unchanged as alpha, so
        // the bar's range has to be 0..255 to cover it.
        if (sticker != null) {
            sticker.setAlpha(progress);
            this.activity.photoEditorView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
