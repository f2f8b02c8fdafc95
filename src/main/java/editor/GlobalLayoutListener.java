package editor;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.PeldaTro.PoliceDress.EditorForWomen.SuitBlur;

import common.AppState;

/**
 * Runs once when SuitBlur's mainLayout is laid out: fits AppState.editBitmap into it and puts
 * the eraser view (SuitBlur.editView) over the blurred copy, in erase mode.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final SuitBlur activity;

    public GlobalLayoutListener(SuitBlur activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        SuitBlur act = activity;
        act.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        act.pendingWidth = act.mainLayout.getWidth();
        act.pendingHeight = act.mainLayout.getHeight();
        Bitmap source = AppState.editBitmap;
        // Fit inside the layout, keeping the aspect ratio (as the fitCenter blurred copy below).
        float scale = Math.min((float) act.pendingWidth / source.getWidth(), (float) act.pendingHeight / source.getHeight());
        act.lastWidth = Math.max(1, Math.round(source.getWidth() * scale));
        act.lastHeight = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, act.lastWidth, act.lastHeight, true);
        SuitBlur.editView = new BlurCanvasView(act, scaled, act.lastWidth, act.lastHeight, act.pendingWidth, act.pendingHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(act.pendingWidth, act.pendingHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        SuitBlur.editView.setLayoutParams(params);
        act.mainLayout.addView(SuitBlur.editView);
        SuitBlur.editView.switchMode(0);
        SuitBlur.editView.setEraseOffset(30);
    }
}
