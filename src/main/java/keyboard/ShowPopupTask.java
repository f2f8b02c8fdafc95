package keyboard;

import android.view.Gravity;

/** Shows the keyboard popup over its parent (once the parent has a window) and starts listening. */
public class ShowPopupTask implements Runnable {
    public final KeyboardPopup popup;

    public ShowPopupTask(KeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        KeyboardPopup p = this.popup;
        // showAtLocation needs the parent's window token. Skipping when already showing also stops
        // a second layout listener being added.
        if (p.isShowing() || p.parentView == null || p.parentView.getWindowToken() == null) {
            return;
        }
        // The listener is registered before showing, so the first layout after show is measured.
        p.popupView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(p));
        p.showAtLocation(p.parentView, Gravity.NO_GRAVITY, 0, 0);
    }
}
