/*
 * Gives the share pager's grid the two portrait frame drawables and tool code 27.
 * ShareOverlayFragment then reopens Getphoto.
 */
package common;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/**
 * Share pager page: portrait frames (ColorsView1).
 */
public class FramePortraitFragment extends ShareOverlayFragment {
    @Override
    protected int[] drawables() {
        return new int[]{R.drawable.f5, R.drawable.f6};
    }

    @Override
    protected int toolCode() {
        return 27;
    }
}
