/*
 * Binds each StickerItem's resId image into an inflated sticker_item row and forwards taps on the
 * row to the public clickListener. StickerClickHandler is one implementation of that listener, and
 * the owner sets it after construction.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.StickerItem;

/** The sticker grid of ColorsView1: one thumbnail per item; a tap goes to clickListener. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public interface ItemClickListener {
        void onItemClick(StickerItem item);
    }

    /**
     * The listener is read at tap time, not at bind time, so one set after rows are bound still
     * gets their taps; while it is null, taps do nothing.
     */
    public ItemClickListener clickListener;
    private final ColorsView1 activity;
    private final ArrayList<StickerItem> items;

    public StickerAdapter(ColorsView1 activity, ArrayList<StickerItem> items) {
        this.activity = activity;
        this.items = items;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.stickerImage);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent gives the row its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StickerItem item = items.get(position);
        holder.image.setImageResource(item.resId);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
