/*
 * RecyclerView adapter for Slideview2's grid. Each ImageItem in the given list maps to one plain
 * ImageView showing its drawableRes, with holders built in code rather than inflated.
 */
package helpers;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.PoliceDress.EditorForWomen.Slideview2;

import java.util.ArrayList;

/**
 * Slideview2's grid: one ImageView per item showing its drawable.
 */
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Slideview2 activity;
    public final ArrayList<ImageItem> items;

    public ImageAdapter(Slideview2 activity, ArrayList<ImageItem> items) {
        this.activity = activity;
        // The list is kept by reference, so after changing it the caller must call the adapter's
        // notify methods.
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // 160 dp in pixels. On a density-2 screen a cell is 320 px tall, and the padding below is
        // 320 / 40 = 8 px on each side.
        int height = (int) (160 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int pad = height / 40;
        view.setPadding(pad, pad, pad, pad);
        // An anonymous ViewHolder is enough because binding reaches the ImageView through
        // itemView.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(items.get(position).drawableRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
