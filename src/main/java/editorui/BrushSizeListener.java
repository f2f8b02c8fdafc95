/*
 * Keeps the brush size label and the drawing view's brush width in step with seekbarBrushSize on
 * every move, whether from the user or set in code.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** seekbarBrushSize: the brush is 10 px wider than the bar's value, which the label shows. */
public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public BrushSizeListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.sizeValueText.setText(String.valueOf(progress));
        // The 10 px offset means progress 0 still gives a 10 px brush; e.g. 25 on the bar shows
        // label 25 and sets a 35 px brush.
        this.activity.editorController.brushDrawingView.setBrushSize(progress + 10);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
