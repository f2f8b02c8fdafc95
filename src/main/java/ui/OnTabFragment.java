/*
 * Feeds the shared overlay grid three landscape backgrounds with tool code 26, the landView suit
 * screen.
 */
package ui;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/**
 * Home pager page: landscape backgrounds (landView).
 */
public class OnTabFragment extends OverlayGridFragment {
    @Override
    protected int[] drawables() {
        return new int[]{R.drawable.walls75, R.drawable.walls76, R.drawable.walls77};
    }

    @Override
    protected int toolCode() {
        return 26;
    }
}
