/*
 * Gives the share pager's grid the three landscape frame drawables and tool code 28.
 * ShareOverlayFragment then reopens Getphoto.
 */
package common;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/**
 * Share pager page: landscape frames (landframes).
 */
public class FrameLandscapeFragment extends ShareOverlayFragment {
    @Override
    protected int[] drawables() {
        return new int[]{R.drawable.walls78, R.drawable.walls79, R.drawable.walls80};
    }

    @Override
    protected int toolCode() {
        return 28;
    }
}
