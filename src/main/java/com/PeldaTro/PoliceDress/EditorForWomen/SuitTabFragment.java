package com.PeldaTro.PoliceDress.EditorForWomen;

import ui.OverlayGridFragment;

/**
 * Home pager page: suits to put a face on (ColorsView1, tool 27).
 */
public class SuitTabFragment extends OverlayGridFragment {
    @Override
    protected int[] drawables() {
        return new int[]{R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6};
    }

    @Override
    protected int toolCode() {
        // Tool code 27 is the ColorsView1 suit tool named in the class comment.
        return 27;
    }
}
