/*
 * Connects one text sticker's handle callbacks to ColorsView1's shared state. Deleting it removes
 * the sticker from the static stickerViews list and from editorContainer. Editing it makes it the
 * single sticker in edit mode. Tapping it hands it to overlayManager.
 */
package common;

import com.PeldaTro.PoliceDress.EditorForWomen.ColorsView1;

import sticker.StickerView;
import sticker.TextStickerView;

/** A text sticker's handles on ColorsView1: delete, select, edit the text, bring to front. */
public class TextStickerOperationListener implements StickerView.OperationListener {
    private final ColorsView1 activity;
    private final TextStickerView view;

    public TextStickerOperationListener(ColorsView1 activity, TextStickerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDeleteClick() {
        // The sticker has to leave both the static list and the container, or it would stay
        // tracked or stay visible.
        ColorsView1.stickerViews.remove(view);
        activity.editorContainer.removeView(view);
        // currentTextSticker is cleared only when it is this view, so other selections are left as
        // they are.
        if (ColorsView1.currentTextSticker == view) {
            ColorsView1.currentTextSticker = null;
        }
    }

    @Override
    public void onEdit(StickerView sticker) {
        // Any selected image sticker and any other text sticker are taken out of edit mode first.
        // That leaves this view as the only one showing handles.
        if (ColorsView1.currentSticker != null) {
            ColorsView1.currentSticker.setInEdit(false);
        }
        if (ColorsView1.currentTextSticker != null && ColorsView1.currentTextSticker != view) {
            ColorsView1.currentTextSticker.setInEdit(false);
        }
        ColorsView1.currentTextSticker = view;
        view.setInEdit(true);
    }

    @Override
    public void onClick(StickerView sticker) {
        // The overlay manager is attached to this view before it is shown, so the overlay acts on
        // the tapped text sticker.
        activity.overlayManager.attach(view);
        activity.overlayManager.show();
    }

    @Override
    public void onTop(StickerView sticker) {
        view.bringToFront();
    }
}
