package helpers;

import android.content.DialogInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.PeldaTro.PoliceDress.EditorForWomen.EraserView;
import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity;

/**
 * Runs when the import dialog closes: a failed import shows a toast and closes the screen; else the
 * imported bitmap goes into a new EraserView (zoom mode, touch off) centred in main_rel, and the
 * size, offset and threshold bars get their start values.
 */
public class ImportDismissListener implements DialogInterface.OnDismissListener {
    public final StickerEraseActivity activity;

    public ImportDismissListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // isImporting set by ImportImageTask means the import failed, so no editor is built.
        if (activity.isImporting) {
            Toast.makeText(activity, activity.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        EraserView editor = new EraserView(activity);
        editor.setImageBitmap(StickerEraseActivity.cachedBitmap);
        editor.setTouchEnabled(false);
        editor.setMODE(0);
        editor.setUndoRedoButtons(activity.undoImage, activity.redoImage);
        // Set before the bars move below, so their listeners reach the new editor.
        activity.editor = editor;
        // Offset 225 - 150 = 75 px; size 18 + 2 = 20 dp.
        activity.brushOffsetSeekBar.setProgress(225);
        activity.brushSizeSeekBar.setProgress(18);
        activity.thresholdSeekBar.setProgress(20);
        // Drops any earlier view and zoom so the new editor alone shows at scale 1.
        activity.mainLayout.removeAllViews();
        activity.mainLayout.setScaleX(1.0f);
        activity.mainLayout.setScaleY(1.0f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.mainLayout.addView(editor, params);
    }
}
