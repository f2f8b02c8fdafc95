/*
 * Supplies PresetThumbAdapter's name and config for each position from the overlay presets. Thumbs
 * and presets are read at the same index, so presets must be at least as long as thumbs.
 */
package listadapters;

import android.content.Context;

import java.util.List;

import presets.OverlayPresets;

/** The overlay panel's thumbnails; a tap applies the preset. */
public class OverlayAdapter extends PresetThumbAdapter {
    public final List<OverlayPresets.Preset> presets;

    public OverlayAdapter(List thumbs, Object listener, Context context, List<OverlayPresets.Preset> presets) {
        super(thumbs, listener, context);
        this.presets = presets;
    }

    @Override
    String nameAt(int position) {
        return presets.get(position).name;
    }

    @Override
    String configAt(int position) {
        return presets.get(position).config;
    }
}
