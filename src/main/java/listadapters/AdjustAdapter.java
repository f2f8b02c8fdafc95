/*
 * Holds seven fixed adjustments that both the strip and the activity read. A tap stores the row in
 * selectedIndex, asks PhotoEditorActivity to load that item into the seek bar, and rebinds the
 * list so only that row has the selected background. The activity reads getCurrentItem to find the
 * item the bar edits, and buildFilterConfig to turn every item's intensity into one filter string.
 */
package listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adjust panel's items (brightness, contrast, ...). Each item keeps its bar position as
 * intensity (0..1 over min..max); buildFilterConfig joins every item's current value into one
 * filter config. A tap selects the item and moves the seek bar to it.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder> {
    public final Context context;
    /**
     * Must be a PhotoEditorActivity, because onClick casts it to one on every tap.
     */
    public final Object listener;
    public final List<AdjustItem> items = new ArrayList<>();
    /**
     * Starts at 0, so Brightness is the selected row until the first tap.
     */
    public int selectedIndex;

    public AdjustAdapter(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
        // Each item starts at its origin, with intensity = (origin - min) / (max - min).
        // Brightness gets (0 + 1) / 2 = 0.5 and Contrast (1 - 0.5) / 1 = 0.5, so most bars start
        // in the middle, while Vignette gets 0 and starts at the left end.
        items.add(new AdjustItem("Brightness", "brightness", -1f, 0f, 1f));
        items.add(new AdjustItem("Contrast", "contrast", 0.5f, 1f, 1.5f));
        items.add(new AdjustItem("Saturation", "saturation", 0f, 1f, 2f));
        items.add(new AdjustItem("Exposure", "exposure", -1f, 0f, 1f));
        items.add(new AdjustItem("Hue", "hue", -180f, 0f, 180f));
        items.add(new AdjustItem("Warmth", "whitebalance", -1f, 0f, 1f));
        items.add(new AdjustItem("Vignette", "vignette", 0f, 0f, 1f));
    }

    /** The item the seek bar edits. */
    public AdjustItem getCurrentItem() {
        // Only onClick changes selectedIndex, and only to a valid adapter position, so this index
        // stays within 0..6.
        return items.get(selectedIndex);
    }

    public String buildFilterConfig() {
        StringBuilder sb = new StringBuilder();
        for (AdjustItem item : items) {
            // Puts a space only between entries, in list order. The defaults give "@adjust
            // brightness 0.000 @adjust contrast 1.000 ..." and end with "@vignette 1.000 0.7".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(item.config());
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).name);
        holder.name.setBackgroundResource(position == selectedIndex
                ? R.drawable.background_selected_color : R.drawable.background_unslelected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.text_view_adjust_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Stored before the activity is called, so getCurrentItem already returns the tapped
            // item.
            selectedIndex = position;
            ((PhotoEditorActivity) listener).applyAdjustProgress(items.get(position));
            // Rebinds every row because the previously selected row also has to lose its
            // highlight.
            notifyDataSetChanged();
        }
    }

    /** One adjustment: its bar position (intensity) maps linearly onto min..max. */
    public static class AdjustItem {
        public final String name;
        public final String key;
        public final float min;
        public final float origin;
        public final float max;
        public float intensity;

        public AdjustItem(String name, String key, float min, float origin, float max) {
            this.name = name;
            this.key = key;
            this.min = min;
            this.origin = origin;
            this.max = max;
            // Needs max different from min to avoid dividing by zero; all seven items meet this.
            this.intensity = (origin - min) / (max - min);
        }

        public float value() {
            // A linear map: Hue at intensity 0.25 gives -180 + 360 * 0.25 = -90.
            return min + (max - min) * intensity;
        }

        /**
         * This item's part of the config. Warmth adds the neutral tint 1; the vignette's value is
         * its strength: darkening starts at distance 1 - value from the centre and is full 0.7
         * further out.
         */
        String config() {
            // Locale.US keeps the decimal separator a dot on every device locale.
            float v = value();
            if (key.equals("vignette")) {
                // Vignette strength 0.3 yields "@vignette 0.700 0.7". At strength 0 the darkening
                // starts at distance 1.
                return String.format(Locale.US, "@vignette %.3f 0.7", 1f - v);
            }
            if (key.equals("whitebalance")) {
                return String.format(Locale.US, "@adjust whitebalance %.3f 1", v);
            }
            return String.format(Locale.US, "@adjust %s %.3f", key, v);
        }
    }
}
