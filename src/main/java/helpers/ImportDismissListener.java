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
    public final StickerEraseActivity a;

    public ImportDismissListener(StickerEraseActivity a) {
        this.a = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (a.isImporting) {
            Toast.makeText(a, a.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            a.finish();
            return;
        }
        EraserView editor = new EraserView(a);
        editor.setImageBitmap(StickerEraseActivity.cachedBitmap);
        editor.setTouchEnabled(false);
        editor.setMODE(0);
        editor.setUndoRedoButtons(a.undoImage, a.redoImage);
        a.editor = editor;
        a.brushOffsetSeekBar.setProgress(225);
        a.brushSizeSeekBar.setProgress(18);
        a.thresholdSeekBar.setProgress(20);
        a.mainLayout.removeAllViews();
        a.mainLayout.setScaleX(1.0f);
        a.mainLayout.setScaleY(1.0f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        a.mainLayout.addView(editor, params);
    }
}
