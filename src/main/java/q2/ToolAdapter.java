/*
 * Lists four tools from the parallel arrays NAMES and ICONS, indexed by item position, and reports
 * a tap as a one-based mode number through ToolClickListener. The two arrays must keep the same
 * length and order, since the item count comes from NAMES alone.
 */
package q2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/** The eye editor's tool grid: 1 Color, 2 Enlarge, 3 Brighten, 4 Dark circles. */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.Holder> {
    public interface ToolClickListener {
        void onToolSelected(int mode);
    }

    private static final String[] NAMES = {"Color", "Enlarge", "Brighten", "Dark circles"};
    private static final int[] ICONS = {R.drawable.ic_eye_color, R.drawable.ic_eye_enlarge,
            R.drawable.ic_eye_brighten, R.drawable.ic_eye_dark};

    public final ToolClickListener listener;

    public ToolAdapter(ToolClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eye_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.icon.setImageResource(ICONS[position]);
        holder.name.setText(NAMES[position]);
        // Reads the position at click time rather than binding time, so moved items report
        // correctly; the first item reports 1. If the holder has no position then,
        // getAdapterPosition gives -1 and 0 is reported.
        holder.itemView.setOnClickListener(v -> listener.onToolSelected(holder.getAdapterPosition() + 1));
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewTool);
            name = itemView.findViewById(R.id.textViewTool);
        }
    }
}
