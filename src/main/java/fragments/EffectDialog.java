package fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.views.SplashSquareView;

import java.util.function.BiConsumer;

/** Full-screen dialog of the editor's effect tools; the result goes back to the editor. */
public abstract class EffectDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the dialog without a title, using the app's dialog_style.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style);
    }

    /** The editor shows the result as its new image; the dialog closes. */
    protected void deliver(Object listener, Bitmap result) {
        ((PhotoEditorActivity) listener).onEffectResult(result);
        // The result is handed to the editor before the dialog closes.
        dismiss();
    }

    /** Wires the bottom bar: cancel closes, apply delivers what result() returns. */
    protected void bindBar(View root, Object listener) {
        root.findViewById(R.id.text_cancel).setOnClickListener(v -> dismiss());
        // The listener must be the PhotoEditorActivity, because deliver casts it and throws
        // ClassCastException otherwise.
        root.findViewById(R.id.text_apply).setOnClickListener(v -> deliver(listener, result()));
    }

    protected abstract Bitmap result();

    /** The bar sets the brush width (20 px + progress). */
    protected static void bindBrushSize(SeekBar bar, SplashSquareView view) {
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 still gives a 20 px brush.
                view.setBrushSize(progress + 20);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Width:height pairs, listed in this order. Each gives the largest centred crop of that shape.
     */
    static final int[][] RATIOS = {{1, 1}, {4, 5}, {5, 4}, {3, 4}, {4, 3}, {9, 16}, {16, 9}, {2, 3}, {3, 2}};

    /** One "w:h" item per aspect in RATIOS; a tap passes the aspect to onPick. */
    protected static void addRatioItems(LayoutInflater inflater, LinearLayout list, BiConsumer<Integer, Integer> onPick) {
        for (int[] ratio : RATIOS) {
            TextView item = (TextView) inflater.inflate(R.layout.item_effect_option, list, false);
            item.setText(ratio[0] + ":" + ratio[1]);
            // Each item's lambda captures its own ratio array, so every tap passes its own aspect.
            item.setOnClickListener(v -> onPick.accept(ratio[0], ratio[1]));
            list.addView(item);
        }
    }

    /** Keeps target (centred in wrapper) at the largest size of the bitmap's aspect that fits in wrapper. */
    protected static void fitToBitmap(View wrapper, View target, Bitmap bitmap) {
        // Never removed, so it refits the target after every layout of the wrapper, including size
        // changes.
        wrapper.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Skips zero-size passes that come before the wrapper is measured, which would give a
            // scale of 0.
            if (r - l == 0 || b - t == 0) {
                return;
            }
            float scale = Math.min((float) (r - l) / bitmap.getWidth(), (float) (b - t) / bitmap.getHeight());
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // Truncates rather than rounds, so 999.9 becomes 999.
            int w = Math.max(1, (int) (bitmap.getWidth() * scale));
            int h = Math.max(1, (int) (bitmap.getHeight() * scale));
            // Only applied when the size changes. Setting the params requests another layout,
            // which calls this listener again.
            if (lp.width != w || lp.height != h) {
                lp.width = w;
                lp.height = h;
                // Posted so the new size is applied after the current layout pass, not during it.
                v.post(() -> target.setLayoutParams(lp));
            }
        });
    }
}
