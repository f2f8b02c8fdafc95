package helpers;

import android.content.DialogInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.PeldaTro.PoliceDress.EditorForWomen.EraserView;
import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.StickerEraseActivity1;

/** StickerEraseActivity1's twin of ImportDismissListener. */
public class DismissListener implements DialogInterface.OnDismissListener {
    public final StickerEraseActivity1 a;

    public DismissListener(StickerEraseActivity1 a) {
        this.a = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (a.busy) {
            Toast.makeText(a, a.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            a.finish();
            return;
        }
        EraserView editor = new EraserView(a);
        editor.setImageBitmap(StickerEraseActivity1.cachedBitmap);
        editor.setTouchEnabled(false);
        editor.setMODE(0);
        editor.setUndoRedoButtons(a.undoImage, a.redoImage);
        a.editorView = editor;
        a.brushOffsetSeekBar.setProgress(225);
        a.sizeSeekBar.setProgress(18);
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
