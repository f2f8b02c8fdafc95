package editorui;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the editing screens. */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Empty by default, so a screen that does not override it ignores save requests.
     */
    public void onSave(boolean share) {
    }
}
