package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity1;

/** Brush size bar: the brush is progress + 2 dp wide. */
public class SizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity1 a;

    public SizeChangeListener(StickerEraseActivity1 a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (a.editorView != null) {
            a.editorView.setBrushSize(progress + 2);
        }
        a.brushSizeText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
