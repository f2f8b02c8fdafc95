/*
 * Turns seekbar_adjust moves into the value of the adjustment selected in adjustAdapter, then
 * re-renders the GL view's filter from the adapter's combined config on every change.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** seekbar_adjust: the selected adjustment's value, applied live to the filter view. */
public class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public AdjustSeekListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PhotoEditorActivity a = this.activity;
        // Scaled by the bar's own max, so the value stays in 0..1 whatever max is set; e.g. 30 of
        // a max of 60 gives 0.5.
        a.adjustAdapter.getCurrentItem().intensity = (float) progress / seekBar.getMax();
        a.photoEditorView.getGLSurfaceView().setFilterWithConfig(a.adjustAdapter.buildFilterConfig());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
