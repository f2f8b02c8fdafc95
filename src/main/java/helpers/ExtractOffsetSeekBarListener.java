package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

/** Lasso offset bar: the tool point sits progress - 150 px above the finger. */
public class ExtractOffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity a;

    public ExtractOffsetSeekBarListener(StickerEraseActivity a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (a.editor != null) {
            a.editor.setOffset(progress - 150);
            a.editor.invalidate();
        }
        a.extractOffsetText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
