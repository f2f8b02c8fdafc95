package fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

/** Full-screen dialog of the editor's effect tools; the result goes back to the editor. */
public abstract class EffectDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_style);
    }

    /** The editor shows the result as its new image; the dialog closes. */
    protected void deliver(Object listener, Bitmap result) {
        ((PhotoEditorActivity) listener).onEffectResult(result);
        dismiss();
    }

    /** Wires the bottom bar: cancel closes, apply delivers what result() returns. */
    protected void bindBar(View root, Object listener) {
        root.findViewById(R.id.text_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.text_apply).setOnClickListener(v -> deliver(listener, result()));
    }

    protected abstract Bitmap result();

    /** Keeps target (centred in wrapper) at the largest size of the bitmap's aspect that fits in wrapper. */
    protected static void fitToBitmap(View wrapper, View target, Bitmap bitmap) {
        wrapper.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l == 0 || b - t == 0) {
                return;
            }
            float scale = Math.min((float) (r - l) / bitmap.getWidth(), (float) (b - t) / bitmap.getHeight());
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            int w = Math.max(1, (int) (bitmap.getWidth() * scale));
            int h = Math.max(1, (int) (bitmap.getHeight() * scale));
            if (lp.width != w || lp.height != h) {
                lp.width = w;
                lp.height = h;
                v.post(() -> target.setLayoutParams(lp));
            }
        });
    }
}
