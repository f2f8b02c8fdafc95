/*
 * Builds the sticker panel for a ViewPager: each page is a new five-column RecyclerView grid
 * showing a slice of STICKERS, at most PAGE_SIZE long. A tapped cell maps its page offset plus
 * adapter position back to a drawable id and hands it to addSticker, which puts a DrawableSticker
 * on photoEditorView and swaps the list for the add button. Pages are created and removed by the
 * pager on demand, and the grid view itself serves as each page's key object.
 */
package editorui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import stickers.DrawableSticker;

/**
 * The sticker panel's pages: st01..st50 in grids of PAGE_SIZE. A tap adds the sticker to the
 * picture, hides the list and shows the add button (which brings the list back).
 */
public class StickerPagerAdapter extends PagerAdapter {
    /**
     * Items per page; with five columns a full page is two rows.
     */
    public static final int PAGE_SIZE = 10;
    public static final int[] STICKERS = {
            R.drawable.st01, R.drawable.st02, R.drawable.st03, R.drawable.st04, R.drawable.st05,
            R.drawable.st06, R.drawable.st07, R.drawable.st08, R.drawable.st09, R.drawable.st10,
            R.drawable.st11, R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15,
            R.drawable.st16, R.drawable.st17, R.drawable.st18, R.drawable.st19, R.drawable.st20,
            R.drawable.st21, R.drawable.st22, R.drawable.st23, R.drawable.st24, R.drawable.st25,
            R.drawable.st26, R.drawable.st27, R.drawable.st28, R.drawable.st29, R.drawable.st30,
            R.drawable.st31, R.drawable.st32, R.drawable.st33, R.drawable.st34, R.drawable.st35,
            R.drawable.st36, R.drawable.st37, R.drawable.st38, R.drawable.st39, R.drawable.st40,
            R.drawable.st41, R.drawable.st42, R.drawable.st43, R.drawable.st44, R.drawable.st45,
            R.drawable.st46, R.drawable.st47, R.drawable.st48, R.drawable.st49, R.drawable.st50};

    public final PhotoEditorActivity activity;

    public StickerPagerAdapter(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Ceiling division: (50 + 9) / 10 = 5 pages, and a leftover partial slice would still get
        // its own page.
        return (STICKERS.length + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the grid view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView grid = new RecyclerView(container.getContext());
        grid.setLayoutManager(new GridLayoutManager(container.getContext(), 5));
        // Page 2 covers STICKERS[20..29]; the min trims the last page when the array length is not
        // a multiple of PAGE_SIZE.
        grid.setAdapter(new PageAdapter(position * PAGE_SIZE,
                Math.min(PAGE_SIZE, STICKERS.length - position * PAGE_SIZE)));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the grid, so removing it drops the whole page's views.
        container.removeView((View) object);
    }

    /** Adds the sticker with this drawable id and swaps the list for the add button. */
    public void addSticker(int drawableId) {
        // mutate() gives this sticker its own drawable state, so changing its alpha or other state
        // does not affect other drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(this.activity, drawableId).mutate();
        this.activity.photoEditorView.addSticker(new DrawableSticker(drawable));
        this.activity.stickerListLayout.setVisibility(View.GONE);
        this.activity.addStickerButton.setVisibility(View.VISIBLE);
    }

    final class PageAdapter extends RecyclerView.Adapter<PageAdapter.Holder> {
        final int first;
        final int count;

        PageAdapter(int first, int count) {
            this.first = first;
            this.count = count;
        }

        @Override
        public int getItemCount() {
            return this.count;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.image.setImageResource(STICKERS[this.first + position]);
        }

        final class Holder extends RecyclerView.ViewHolder {
            final ImageView image;

            Holder(View view) {
                super(view);
                this.image = view.findViewById(R.id.image_view_sticker);
                view.setOnClickListener(v -> {
                    // The position is read at click time rather than at bind time, and NO_POSITION
                    // (item being removed or layout pending) is ignored so no wrong sticker gets
                    // added.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        addSticker(STICKERS[PageAdapter.this.first + position]);
                    }
                });
            }
        }
    }
}
