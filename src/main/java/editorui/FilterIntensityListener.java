/*
 * Sets the GL view's filter intensity from the bar on each move; OverlayIntensityListener reuses
 * it unchanged for the overlay bar.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** seekbar_filter: the live filter's intensity, 0..100 as 0..1. */
public class FilterIntensityListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public FilterIntensityListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Divides by a fixed 100 rather than the bar's max; e.g. progress 75 gives 0.75.
        this.activity.photoEditorView.getGLSurfaceView().setFilterIntensity(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
