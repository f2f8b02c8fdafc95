/*
 * Shows one tab for each page of the sticker pager, and each tab's icon is the first sticker of
 * its page. Tapping a tab turns the ViewPager to that page. The base tab layout adapter supplies
 * getViewPager() and currentIndicatorPosition, which decide which tab is drawn as selected.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import editorui.StickerPagerAdapter;

/** One tab per sticker page, showing the page's first sticker; a tap turns to that page. */
public class StickerTabAdapter extends RecyclerTabLayout.Adapter<StickerTabAdapter.ViewHolder> {
    public final Context context;

    public StickerTabAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The tab count follows the pager's adapter, and it is 0 while no adapter is set. That
        // keeps the strip empty instead of failing on a null adapter.
        return getViewPager().getAdapter() == null ? 0 : getViewPager().getAdapter().getCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A page begins at index position * PAGE_SIZE in the flat STICKERS array. For example,
        // with a page size of 20, tab 2 shows STICKERS[40].
        holder.icon.setImageResource(StickerPagerAdapter.STICKERS[position * StickerPagerAdapter.PAGE_SIZE]);
        // Every bind sets one of the two backgrounds. This matters because recycled holders would
        // otherwise keep a selected look left over from another position.
        holder.itemView.setBackgroundResource(position == this.currentIndicatorPosition
                ? R.drawable.background_selected_color : R.drawable.background_unslelected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.image_view_tab_icon);
            view.setOnClickListener(v -> {
                // The adapter position can be NO_POSITION while the list is being laid out or
                // after the item is removed, so the tap is ignored in that case.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    getViewPager().setCurrentItem(position);
                }
            });
        }
    }
}
