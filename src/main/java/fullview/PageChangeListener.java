/*
 * Only page selection matters here; scroll progress and scroll state changes are ignored. The
 * index stored is the one the share listeners use to pick from activity.imageFiles.
 */
package fullview;

import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.PoliceDress.EditorForWomen.activity.FullViewActivity;

/**
 * Keeps FullViewActivity's currentPosition on the page shown.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final FullViewActivity activity;

    public PageChangeListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
