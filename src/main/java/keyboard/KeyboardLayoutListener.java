package keyboard;

import android.view.ViewTreeObserver;

/** Re-measures the keyboard on each layout of the popup; equal to any listener of the same popup. */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardPopup popup;

    public KeyboardLayoutListener(KeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        this.popup.measureKeyboard();
    }

    @Override
    public boolean equals(Object other) {
        // Two listeners are equal when they serve the same popup, so a fresh instance can stand in
        // for the registered one.
        return other instanceof KeyboardLayoutListener && ((KeyboardLayoutListener) other).popup == this.popup;
    }

    @Override
    public int hashCode() {
        // Identity hash of the popup, consistent with equals.
        return System.identityHashCode(this.popup);
    }
}
