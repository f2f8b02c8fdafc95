/*
 * Hands the eraser a new tolerance only when the drag ends, so positions passed mid-drag never
 * reach the editor. The other two callbacks are left empty.
 */
package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

/** Auto-erase threshold bar, applied when the finger lifts: tolerance = progress + 10. */
public class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public ThresholdSeekBarListener(StickerEraseActivity activity) {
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
        // A release before the activity has an editor changes nothing. Otherwise progress 35, for
        // example, sets a threshold of 45.
        if (activity.editor != null) {
            activity.editor.setThreshold(seekBar.getProgress() + 10);
        }
    }
}
