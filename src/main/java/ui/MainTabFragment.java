/*
 * Feeds the shared overlay grid four portrait backgrounds. Tool code 25 makes a tap open the
 * ColorsView suit screen.
 */
package ui;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/**
 * Home pager page: portrait backgrounds (ColorsView).
 */
public class MainTabFragment extends OverlayGridFragment {
    @Override
    protected int[] drawables() {
        return new int[]{R.drawable.walls61, R.drawable.walls62, R.drawable.walls63, R.drawable.walls64};
    }

    @Override
    protected int toolCode() {
        return 25;
    }
}
