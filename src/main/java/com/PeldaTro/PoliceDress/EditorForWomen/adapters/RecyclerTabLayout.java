/*
 * Links a RecyclerView of tabs to a ViewPager through an adapter subclass. setUpWithAdapter
 * attaches the adapter, listens to page scrolls and selections, and syncs once with the pager's
 * current item. Every change goes through select, which stores the position, rebinds the tabs and
 * scrolls the strip to it.
 */
package com.PeldaTro.PoliceDress.EditorForWomen.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal strip of tabs kept in step with a ViewPager: the selected tab follows the page
 * (switching to the next page once it has scrolled past positionThreshold), a tab click is handled
 * by the adapter.
 */
public class RecyclerTabLayout extends RecyclerView {

    /** Tabs for the pages of viewPager; currentIndicatorPosition is the selected tab. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public final ViewPager viewPager;
        public int currentIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return this.viewPager;
        }

        public void setCurrentIndicatorPosition(int position) {
            this.currentIndicatorPosition = position;
        }
    }

    /**
     * The fraction of a page the scroll offset must pass before the next tab is chosen.
     */
    public float positionThreshold = 0.6f;
    public Adapter<?> tabAdapter;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setPositionThreshold(float threshold) {
        this.positionThreshold = threshold;
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        this.tabAdapter = adapter;
        setAdapter(adapter);
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // On page 2, offset 0.7 selects tab 3, while offset 0.5 keeps tab 2.
                select(offset > RecyclerTabLayout.this.positionThreshold ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The initial sync makes the strip start on the pager's current page.
        select(adapter.getViewPager().getCurrentItem());
    }

    private void select(int position) {
        Adapter<?> adapter = this.tabAdapter;
        // Out-of-range positions, such as position + 1 on the last page, are skipped. So are
        // repeats, so repeated scroll callbacks for the same tab rebind nothing.
        if (position < 0 || position >= adapter.getItemCount() || position == adapter.currentIndicatorPosition) {
            return;
        }
        adapter.setCurrentIndicatorPosition(position);
        // Rebinds every tab so the adapter can redraw each one from the new
        // currentIndicatorPosition.
        adapter.notifyDataSetChanged();
        scrollToPosition(position);
    }
}
