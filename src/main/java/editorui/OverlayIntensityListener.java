package editorui;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** seekbar_overlay: the live overlay's intensity, set as the filter bar sets it. */
public class OverlayIntensityListener extends FilterIntensityListener {
    /**
     * Inherits onProgressChanged unchanged, so the overlay intensity is also progress / 100.
     */
    public OverlayIntensityListener(PhotoEditorActivity activity) {
        super(activity);
    }
}
