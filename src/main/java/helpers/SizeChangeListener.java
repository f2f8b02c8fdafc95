/*
 * Sends StickerEraseActivity1's brush-size bar to editorView as progress plus 2, while
 * brushSizeText shows the bare progress.
 */
package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity1;

/** Brush size bar: the brush is progress + 2 dp wide. */
public class SizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 activity;

    public SizeChangeListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.editorView != null) {
            // Progress 0 still gives size 2; DismissListener's start value of 18 gives 20.
            activity.editorView.setBrushSize(progress + 2);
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
