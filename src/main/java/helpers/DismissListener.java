/*
 * Once the import dialog closes, StickerEraseActivity1 either gives up or builds its editor. When
 * busy is set, it shows the import_error toast and finishes. Otherwise a fresh EraserView takes
 * the padded cachedBitmap, is wired to the undo and redo images, becomes editorView, and replaces
 * mainLayout's content, centred.
 */
package helpers;

import android.content.DialogInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.PeldaTro.PoliceDress.EditorForWomen.EraserView;
import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity1;

/** StickerEraseActivity1's twin of ImportDismissListener. */
public class DismissListener implements DialogInterface.OnDismissListener {
    public final StickerEraseActivity1 activity;

    public DismissListener(StickerEraseActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // busy doubles as the failure flag: ProcessImageRunnable sets it when cachedBitmap is null
        // or the copy or padding throws.
        if (activity.busy) {
            Toast.makeText(activity, activity.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        EraserView editor = new EraserView(activity);
        editor.setImageBitmap(StickerEraseActivity1.cachedBitmap);
        editor.setTouchEnabled(false);
        editor.setMODE(0);
        editor.setUndoRedoButtons(activity.undoImage, activity.redoImage);
        activity.editorView = editor;
        // Start values. With this package's listeners attached, offset 225 maps to 75 and size 18
        // to 20. The threshold listener acts only on touch release, so 20 is not applied here.
        activity.brushOffsetSeekBar.setProgress(225);
        activity.sizeSeekBar.setProgress(18);
        activity.thresholdSeekBar.setProgress(20);
        // Clears any earlier view and resets the layout's scale, so the new editor starts
        // unzoomed.
        activity.mainLayout.removeAllViews();
        activity.mainLayout.setScaleX(1.0f);
        activity.mainLayout.setScaleY(1.0f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.mainLayout.addView(editor, params);
    }
}
