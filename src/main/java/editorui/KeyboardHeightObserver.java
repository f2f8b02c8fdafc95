/*
 * Saves each positive soft keyboard height that the KeyboardPopup reports into private
 * preferences, so the value can be read back on a later open.
 */
package editorui;

import android.content.Context;
import android.content.SharedPreferences;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import keyboard.KeyboardPopup;

/** Remembers the soft keyboard's height (prefs APP_EDITOR, height_of_keyboard) once it is known. */
public class KeyboardHeightObserver implements KeyboardPopup.Observer {
    public final PhotoEditorActivity activity;

    public KeyboardHeightObserver(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // Heights of zero or less, as when the keyboard is hidden, are skipped so the last real
        // height stays stored.
        if (height <= 0) {
            return;
        }
        SharedPreferences.Editor edit = this.activity.getApplicationContext()
                .getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).edit();
        edit.putInt("height_of_keyboard", height);
        edit.apply();
    }
}
