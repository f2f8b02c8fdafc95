package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity1;

/** Lasso offset bar: the tool point sits progress - 150 px above the finger. */
public class ExtractOffsetChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 a;

    public ExtractOffsetChangeListener(StickerEraseActivity1 a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (a.editorView != null) {
            a.editorView.setOffset(progress - 150);
            a.editorView.invalidate();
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
