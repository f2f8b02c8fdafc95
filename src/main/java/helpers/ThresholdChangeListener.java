/*
 * Applies StickerEraseActivity1's threshold bar only when the finger lifts, so dragging does not
 * change editorView. Progress changes alone, including setProgress calls, have no effect.
 */
package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity1;

/** Auto-erase threshold bar, applied when the finger lifts: tolerance = progress + 10. */
public class ThresholdChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 activity;

    public ThresholdChangeListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.editorView != null) {
            // Progress 20, DismissListener's start value, gives threshold 30 once the user
            // releases the bar.
            activity.editorView.setThreshold(seekBar.getProgress() + 10);
        }
    }
}
