package helpers;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

/** Brush size bar: the brush is progress + 2 dp wide. */
public class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity a;

    public BrushSizeSeekBarListener(StickerEraseActivity a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (a.editor != null) {
            a.editor.setBrushSize(progress + 2);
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
