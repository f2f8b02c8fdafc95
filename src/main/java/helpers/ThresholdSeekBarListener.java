package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

/** Auto-erase threshold bar, applied when the finger lifts: tolerance = progress + 10. */
public class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity a;

    public ThresholdSeekBarListener(StickerEraseActivity a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (a.editor != null) {
            a.editor.setThreshold(seekBar.getProgress() + 10);
        }
    }
}
