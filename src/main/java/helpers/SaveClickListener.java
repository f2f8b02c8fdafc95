package helpers;

import android.view.View;

import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** The editor's click handlers that start a task; case 3 is imageViewSave: save the picture. */
public class SaveClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final int action;

    public SaveClickListener(PhotoEditorActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 3) {
            // A new SaveTask on each click, bound to this activity; repeated clicks start repeated
            // saves.
            this.activity.new SaveTask().execute();
        }
    }
}
