/*
 * Mirrors StickerEraseActivity1's brush-offset bar into its editor. Each progress change becomes
 * editorView's offset, shifted down by 150, and brushOffsetText shows the unshifted value.
 */
package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity1;

/** Brush offset bar: the tool point sits progress - 150 px above the finger. */
public class BrushOffsetChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 activity;

    public BrushOffsetChangeListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.editorView != null) {
            // Progress 225, the start value DismissListener sets, gives offset 75. Progress 150
            // gives 0, and lower values go negative.
            activity.editorView.setOffset(progress - 150);
            activity.editorView.invalidate();
        }
        activity.brushOffsetText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
