package common;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Posted on a tab strip: ties it to its pager once the strip is laid out.
 */
public final class TabSetupTask implements Runnable {
    public final TabLayout tabLayout;
    public final ViewPager pager;

    public TabSetupTask(TabLayout tabLayout, ViewPager pager) {
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public void run() {
        // Replaces any existing tabs with one per pager page, using the pager's page titles.
        tabLayout.setupWithViewPager(pager);
    }
}
