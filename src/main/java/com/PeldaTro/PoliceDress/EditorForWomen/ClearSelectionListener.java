/*
 * Switches off edit mode on whichever image sticker and text sticker ColorsView1 currently holds
 * as selected, skipping either one that is null; ColorsView1 attaches it to backImage.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.view.View;

import sticker.StickerView;
import sticker.TextStickerView;

public final class ClearSelectionListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        StickerView sticker = ColorsView1.currentSticker;
        if (sticker != null) {
            sticker.setInEdit(false);
        }
        TextStickerView textSticker = ColorsView1.currentTextSticker;
        if (textSticker != null) {
            textSticker.setInEdit(false);
        }
    }
}
