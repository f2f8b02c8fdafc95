/*
 * Gives the share pager's grid the three landscape background drawables and tool code 26.
 * ShareOverlayFragment then reopens Getphoto.
 */
package common;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/**
 * Share pager page: landscape backgrounds (landView).
 */
public class BgLandscapeFragment extends ShareOverlayFragment {
    @Override
    protected int[] drawables() {
        return new int[]{R.drawable.walls75, R.drawable.walls76, R.drawable.walls77};
    }

    @Override
    protected int toolCode() {
        return 26;
    }
}
