/*
 * Shows one swatch per entry of the colour array it was given, painting each swatch with a round
 * fill of that colour; the array is kept as passed, not copied.
 */
package q2;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/** Lens colour palette of the eye editor: one round swatch per colour (taps via ItemTouchListener). */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public final int[] colors;

    public ColorAdapter(int[] colors) {
        this.colors = colors;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A new drawable on every bind, so a recycled holder never keeps the previous position's
        // colour.
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(colors[position]);
        holder.swatch.setBackground(d);
    }

    @Override
    public int getItemCount() {
        // An empty array shows no swatches.
        return colors.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final View swatch;

        public Holder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.viewColorSwatch);
        }
    }
}
