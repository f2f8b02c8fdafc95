/*
 * Feeds StickerEraseActivity's extract-offset bar into its editor. The offset becomes progress
 * minus 150 and the editor is redrawn; extractOffsetText shows the raw progress.
 */
package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

/** Lasso offset bar: the tool point sits progress - 150 px above the finger. */
public class ExtractOffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;

    public ExtractOffsetSeekBarListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.editor != null) {
            // Shares setOffset with the brush and auto-erase offset bars, so the bar moved last
            // sets the offset. For example, progress 200 gives 50.
            activity.editor.setOffset(progress - 150);
            activity.editor.invalidate();
        }
        activity.extractOffsetText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
