/*
 * StickerPopup.Callback with no members of its own; ColorsView1 passes one to its StickerPopup.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import sticker.StickerPopup;

public final class ToolCallback implements StickerPopup.Callback {
}
