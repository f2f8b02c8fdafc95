/*
 * Forwards PhotoEditorView's sticker callbacks to PhotoEditorActivity. It changes only the
 * activity's stickerAlphaSeekBar, except for EDIT, which opens a fresh TextFragment whose result
 * restyles the same sticker.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.activities;

import android.os.Bundle;
import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.Editor.PhotoEditorView;

import fragments.TextFragment;
import photoeditor.TextStickerItem;
import photoeditor.TextStyle;
import stickers.Sticker;

/**
 * The editor's sticker events: a sticker added or touched shows the alpha bar at its alpha; a
 * deleted sticker or a touch beside all stickers hides it; EDIT on a text sticker reopens the text
 * dialog with its text and colour.
 */
public class StickerActionListener implements PhotoEditorView.StickerActionListener {
    public final PhotoEditorActivity activity;

    public StickerActionListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        showAlpha(sticker);
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        showAlpha(sticker);
    }

    private void showAlpha(Sticker sticker) {
        this.activity.stickerAlphaSeekBar.setVisibility(View.VISIBLE);
        // The sticker's alpha becomes the bar's progress as it is, with no scaling.
        this.activity.stickerAlphaSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        this.activity.stickerAlphaSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onTouchOutside() {
        this.activity.stickerAlphaSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        // EDIT on any other sticker type does nothing.
        if (!(sticker instanceof TextStickerItem)) {
            return;
        }
        final TextStickerItem item = (TextStickerItem) sticker;
        Bundle bundle = new Bundle();
        // The fragment receives the sticker's current text and colour under these keys.
        bundle.putString("extra_input_text", item.style.text);
        bundle.putInt("extra_color_code", item.style.color);
        TextFragment fragment = new TextFragment();
        fragment.setArguments(bundle);
        // onCancel is empty, so cancelling leaves the sticker as it was.
        fragment.textListener = new TextFragment.TextListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDone(TextStyle style) {
                // The style is replaced on the existing sticker object, and invalidate makes the
                // editor view redraw with it.
                item.setStyle(style);
                StickerActionListener.this.activity.photoEditorView.invalidate();
            }
        };
        // The tag names this dialog within the activity's support fragment manager.
        fragment.show(this.activity.getSupportFragmentManager(), "TextFragment");
    }
}
