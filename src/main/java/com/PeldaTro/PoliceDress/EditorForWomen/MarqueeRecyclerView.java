/*
 * Runs a main-thread step that posts itself again and again while the list is attached, so the
 * list keeps scrolling with no user input.
 */
package com.PeldaTro.PoliceDress.EditorForWomen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself by scrollSpeed pixels every scrollInterval ms while it is
 * attached, until stopMarquee() is called.
 */
public class MarqueeRecyclerView extends RecyclerView {
    public int scrollSpeed = 1;
    public int scrollInterval = 20;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // The flag makes a step that still runs after stopMarquee() end without posting itself
            // again.
            if (!running) return;
            scrollBy(0, scrollSpeed);
            // One post in onAttachedToWindow keeps the loop going. scrollSpeed and scrollInterval
            // are read on each step, so changes apply from the next one; the defaults give 1 px
            // every 20 ms, about 50 px a second.
            handler.postDelayed(this, scrollInterval);
        }
    };

    public MarqueeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        handler.postDelayed(step, scrollInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detach drops the pending step, so the handler no longer holds this view
        // once it leaves the window.
        stopMarquee();
        super.onDetachedFromWindow();
    }

    public void stopMarquee() {
        running = false;
        handler.removeCallbacks(step);
    }
}
