/*
 * Mirrors seekbarEraserSize into the eraser label and the drawing view's eraser size.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** seekbarEraserSize: eraser size and its label. */
public class EraserSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public EraserSizeListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.eraserValueText.setText(String.valueOf(progress));
        // Unlike the brush bar there is no offset: the label and the eraser get the same number,
        // so progress 0 sets size 0.
        this.activity.editorController.brushDrawingView.setEraserSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
