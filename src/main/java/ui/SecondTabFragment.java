/*
 * Feeds the shared overlay grid two portrait frames with tool code 27, the ColorsView1 suit
 * screen.
 */
package ui;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/**
 * Home pager page: portrait frames (ColorsView1).
 */
public class SecondTabFragment extends OverlayGridFragment {
    @Override
    protected int[] drawables() {
        return new int[]{R.drawable.f5, R.drawable.f6};
    }

    @Override
    protected int toolCode() {
        return 27;
    }
}
