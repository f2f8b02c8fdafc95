/*
 * Shows a fixed palette and keeps the last tapped swatch in selectedPosition. A tap sends that
 * colour to whichever listener type was passed in, then rebinds so the highlight moves. The
 * listener is checked with instanceof, so a listener of any other type only moves the highlight.
 */
package listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import fragments.TextFragment;

/** Colour swatches for the brush (listener: the editor) or the text dialog (listener: TextFragment). */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    /**
     * Twelve opaque ARGB values, indexed by adapter position; the item count comes from this
     * array's length.
     */
    public static final int[] COLORS = {
            0xFFFF0000, 0xFFFFFFFF, 0xFF000000, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
            0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548};

    public final Context context;
    public final Object listener;
    /**
     * Starts at 0, so the first swatch is highlighted before any tap. Nothing here reads the
     * brush's or the text's current colour to set it.
     */
    public int selectedPosition;

    public ColorAdapter(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(COLORS[position]);
        // The highlight goes on the row's root view and the colour on the inner swatch view, so
        // neither background replaces the other.
        holder.itemView.setBackgroundResource(position == this.selectedPosition
                ? R.drawable.background_selected_color : R.drawable.background_unslelected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View swatch;

        ViewHolder(View view) {
            super(view);
            this.swatch = view.findViewById(R.id.view_color_swatch);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A holder that is being removed or not yet laid out reports NO_POSITION. Returning
            // here keeps -1 from being used as an index into COLORS.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            int color = COLORS[position];
            if (listener instanceof PhotoEditorActivity) {
                ((PhotoEditorActivity) listener).editorController.brushDrawingView.setBrushColor(color);
            } else if (listener instanceof TextFragment) {
                ((TextFragment) listener).setTextColor(color);
            }
            // Rebinds every row so both the old and the new selection redraw.
            notifyDataSetChanged();
        }
    }
}
