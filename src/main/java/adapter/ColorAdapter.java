/*
 * Feeds a RecyclerView from a fixed list of ColorItem built once from COLORS, one round swatch per
 * entry. selectedPosition is the only selection state the drawing reads: onBindViewHolder puts a
 * white ring on that index, and a tap moves it, rebinds every row through notifyDataSetChanged,
 * then hands the tapped item to the listener.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import java.util.ArrayList;
import java.util.List;

/** Tint palette of the colour splash screen: round swatches, a ring on the selected one. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public interface ColorListener {
        void onColorSelected(ColorItem item);
    }

    public static class ColorItem {
        public int color;
        public boolean selected;

        public ColorItem(int color) {
            this.color = color;
        }
    }

    /**
     * Each entry becomes one ColorItem in the constructor, in this order, so a position indexes
     * both alike.
     */
    public static final int[] COLORS = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107,
            0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFFFFFFFF};

    public final Context context;
    public final ColorListener listener;
    public final List<ColorItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first swatch is ringed before any tap; only the click handler changes
     * it.
     */
    public int selectedPosition = 0;

    public ColorAdapter(Context context, ColorListener listener) {
        this.context = context;
        this.listener = listener;
        for (int c : COLORS) {
            items.add(new ColorItem(c));
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_color_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A fresh drawable on each bind, so a recycled row that was once selected does not keep
        // its old ring.
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(items.get(position).color);
        if (position == selectedPosition) {
            d.setStroke(6, Color.WHITE);
        }
        holder.swatch.setBackground(d);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than the bound position, since rows can move; NO_POSITION
            // drops the tap.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            ColorItem item = items.get(pos);
            // Evaluated before selectedPosition moves, so it is true only when the tapped swatch
            // was already the selected one.
            item.selected = pos == selectedPosition;
            selectedPosition = pos;
            notifyDataSetChanged();
            listener.onColorSelected(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final View swatch;

        public Holder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.viewColorSwatch);
        }
    }
}
