/*
 * Base class for preset strips. Subclasses only say where a position's name and config come from,
 * while this class owns the thumbnail list, the item count, the selection and tap handling. A tap
 * records the position, passes configAt(position) to PhotoEditorActivity.applyFilter, and rebinds
 * every row so exactly one shows the selected background.
 */
package listadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import java.util.List;

/**
 * A strip of preset thumbnails (the filtered bitmaps the editor made) with their names; a tap
 * applies the preset's config to the editor's filter view and marks the item.
 */
abstract class PresetThumbAdapter extends RecyclerView.Adapter<PresetThumbAdapter.ViewHolder> {
    /**
     * A raw list whose elements must be Bitmaps, because binding casts each one. Its size sets the
     * item count.
     */
    public final List thumbs;
    /**
     * Must be a PhotoEditorActivity, because onClick casts it to one.
     */
    public final Object listener;
    public final Context context;
    /**
     * Starts at 0, so the first preset looks selected before any tap.
     */
    public int selectedPosition;

    PresetThumbAdapter(List thumbs, Object listener, Context context) {
        this.thumbs = thumbs;
        this.listener = listener;
        this.context = context;
    }

    abstract String nameAt(int position);

    abstract String configAt(int position);

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.thumb.setImageBitmap((Bitmap) thumbs.get(position));
        holder.name.setText(nameAt(position));
        holder.itemView.setBackgroundResource(position == selectedPosition
                ? R.drawable.background_selected_color : R.drawable.background_unslelected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView thumb;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.image_view_thumb);
            name = view.findViewById(R.id.text_view_preset_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A holder that is being removed or not yet laid out reports NO_POSITION; that tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            ((PhotoEditorActivity) listener).applyFilter(configAt(position));
            // Rebinds every row so the previously marked item loses its highlight.
            notifyDataSetChanged();
        }
    }
}
