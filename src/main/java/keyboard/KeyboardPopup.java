package keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * An invisible full-height popup that resizes with the soft keyboard; the difference between the
 * screen height and the popup's visible bottom is the keyboard height, reported to observers.
 */
public class KeyboardPopup extends PopupWindow {

    public interface Observer {
        void onKeyboardHeightChanged(int height);
    }

    /**
     * Each observer is told the height after every layout of the popup, even when it has not
     * changed.
     */
    public final List<Observer> observers = new ArrayList<>();
    public final View popupView;
    public View parentView;
    public final Activity activity;
    public int keyboardHeight;

    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new FrameLayout(activity);
        setContentView(this.popupView);
        // With adjust-resize the popup shrinks when the keyboard opens. Its visible frame then
        // shows where the keyboard begins.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the popup from covering or taking touches from the screen. The full
        // height lets it span the area the keyboard can take.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A transparent background keeps the popup invisible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Measures the keyboard from the popup's visible frame and tells the observers. */
    public void measureKeyboard() {
        Point screen = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(screen);
        Rect visible = new Rect();
        this.popupView.getWindowVisibleDisplayFrame(visible);
        // For example, a screen height of 2000 and a visible bottom of 1300 give a keyboard of
        // 700.
        this.keyboardHeight = screen.y - visible.bottom;
        for (Observer observer : this.observers) {
            observer.onKeyboardHeightChanged(this.keyboardHeight);
        }
    }
}
