/*
 * Passes StickerEraseActivity's brush-size bar to its editor. The size sent is progress plus 2,
 * while brushSizeText shows the bare progress.
 */
package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

/** Brush size bar: the brush is progress + 2 dp wide. */
public class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public BrushSizeSeekBarListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.editor != null) {
            // Progress 0 still gives size 2; the start progress of 18 set by ImportDismissListener
            // gives 20.
            activity.editor.setBrushSize(progress + 2);
        }
        activity.brushSizeText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
