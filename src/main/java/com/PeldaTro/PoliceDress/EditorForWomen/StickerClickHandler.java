/*
 * Turns a tapped StickerItem into a StickerView. It decodes the item's resource, adds the view at
 * full size to ColorsView1's editorContainer, records it in the static ColorsView1.stickerViews
 * list and makes it the current sticker, then closes the sticker dialog. Selection lives in
 * ColorsView1's static currentSticker and currentTextSticker. Each select takes edit mode from the
 * previous sticker and from the text sticker before giving it to the new one.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import common.StickerItem;
import sticker.StickerView;

/** A tap in the sticker grid: the picture becomes a new sticker on the photo, selected. */
public class StickerClickHandler implements StickerAdapter.ItemClickListener {
    private final ColorsView1 activity;

    public StickerClickHandler(ColorsView1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(StickerItem item) {
        final StickerView stickerView = new StickerView(activity);
        stickerView.setBitmap(BitmapFactory.decodeResource(activity.getResources(), item.resId));
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes both the list entry and the view. It clears currentSticker only
                // if that points at this sticker, so deleting another sticker keeps the current
                // selection.
                ColorsView1.stickerViews.remove(stickerView);
                activity.editorContainer.removeView(stickerView);
                if (ColorsView1.currentSticker == stickerView) {
                    ColorsView1.currentSticker = null;
                }
            }

            @Override
            public void onEdit(StickerView view) {
                select(stickerView);
            }

            @Override
            public void onClick(StickerView view) {
            }

            @Override
            public void onTop(StickerView view) {
                view.bringToFront();
            }
        });
        activity.editorContainer.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ColorsView1.stickerViews.add(stickerView);
        select(stickerView);
        activity.stickerDialog.dismiss();
    }

    private static void select(StickerView stickerView) {
        if (ColorsView1.currentTextSticker != null) {
            ColorsView1.currentTextSticker.setInEdit(false);
        }
        // Skipping setInEdit(false) when the same sticker is selected again avoids switching its
        // edit mode off and then on.
        if (ColorsView1.currentSticker != null && ColorsView1.currentSticker != stickerView) {
            ColorsView1.currentSticker.setInEdit(false);
        }
        ColorsView1.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
