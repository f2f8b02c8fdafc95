package com.PeldaTro.PoliceDress.EditorForWomen;

import android.view.View;

import sticker.StickerView;
import sticker.TextStickerView;

/**
 * Taking both current stickers out of edit mode. Either may be null when nothing is selected.
 */
public final class ClearSelectionListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        StickerView stickerView2 = ColorsView1.currentSticker;
        if (stickerView2 != null) {
            stickerView2.setInEdit(false);
        }
        TextStickerView textSticker2 = ColorsView1.currentTextSticker;
        if (textSticker2 != null) {
            textSticker2.setInEdit(false);
        }
    }
}
