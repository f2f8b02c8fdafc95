/*
 * Each bar move stores the new threshold on SuitBlur's shared editView before anything reruns, so
 * a magic erase or magic restore is redone with the new value; in other modes only the value is
 * kept, and the view is redrawn in every case.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.widget.SeekBar;
import editor.BlurCanvasView;

/** SuitBlur's magic bar: sets the colour threshold and re-runs the magic erase or restore. */
public final class AutoErasePortionListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SuitBlur.editView.setMagicThreshold(progress);
        if (SuitBlur.editView.getMode() == BlurCanvasView.MAGIC_MODE) {
            SuitBlur.editView.magicEraseBitmap();
        } else if (SuitBlur.editView.getMode() == BlurCanvasView.MAGIC_MODE_RESTORE) {
            SuitBlur.editView.magicRestoreBitmap();
        }
        SuitBlur.editView.invalidateView();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
