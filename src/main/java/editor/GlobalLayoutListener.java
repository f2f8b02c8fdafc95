package editor;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.PeldaTro.PoliceDress.EditorForWomen.SuitBlur;

import common.AppState;

/**
 * Runs once when SuitBlur's mainLayout is laid out: fits AppState.editBitmap into it, shrinks
 * mainLayout to the fitted photo in the same place (so Apply captures just the photo) and puts
 * the eraser view (SuitBlur.editView) over the blurred copy, in erase mode.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs on the first global layout only; mainLayout must be measured by then, because its size
     * sets the photo size.
     */
    private final SuitBlur activity;

    public GlobalLayoutListener(SuitBlur activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        SuitBlur act = activity;
        // Removed first, because the setLayoutParams and addView calls below cause another layout
        // that would otherwise add a second editView.
        act.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Keeps the full size from before the shrink, which the centring margin below needs.
        act.pendingWidth = act.mainLayout.getWidth();
        act.pendingHeight = act.mainLayout.getHeight();
        Bitmap source = AppState.editBitmap;
        // Fit inside the layout, keeping the aspect ratio (as the fitCenter blurred copy below).
        float scale = Math.min((float) act.pendingWidth / source.getWidth(), (float) act.pendingHeight / source.getHeight());
        // Example: a 1080x1500 layout and a 2000x1000 photo give a scale of 0.54 and a 1080x540
        // fit. The max(1) keeps the scaled bitmap from having a zero width or height.
        act.lastWidth = Math.max(1, Math.round(source.getWidth() * scale));
        act.lastHeight = Math.max(1, Math.round(source.getHeight() * scale));
        RelativeLayout.LayoutParams frame = (RelativeLayout.LayoutParams) act.mainLayout.getLayoutParams();
        frame.removeRule(RelativeLayout.ABOVE);
        frame.addRule(RelativeLayout.CENTER_HORIZONTAL);
        frame.width = act.lastWidth;
        frame.height = act.lastHeight;
        // Centres the shrunk frame vertically in the old area. In the example this is (1500 - 540)
        // / 2 = 480.
        frame.topMargin = (act.pendingHeight - act.lastHeight) / 2;
        act.mainLayout.setLayoutParams(frame);
        Bitmap scaled = Bitmap.createScaledBitmap(source, act.lastWidth, act.lastHeight, true);
        SuitBlur.editView = new BlurCanvasView(act, scaled, act.lastWidth, act.lastHeight, act.lastWidth, act.lastHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(act.lastWidth, act.lastHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        SuitBlur.editView.setLayoutParams(params);
        act.mainLayout.addView(SuitBlur.editView);
        SuitBlur.editView.switchMode(0);
        SuitBlur.editView.setEraseOffset(30);
    }
}
