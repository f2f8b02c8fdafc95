/*
 * Supplies PresetThumbAdapter's name and config for each position from the filter presets. Thumbs
 * and presets are read at the same index, so presets must be at least as long as thumbs.
 */
package listadapters;

import android.content.Context;

import java.util.List;

import presets.FilterPresets;

/** The filter panel's thumbnails; a tap applies the preset. */
public class FilterAdapter extends PresetThumbAdapter {
    public final List<FilterPresets.Preset> presets;

    public FilterAdapter(List thumbs, Object listener, Context context, List<FilterPresets.Preset> presets) {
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
