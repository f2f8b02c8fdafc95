/*
 * Builds a framed version of sourceBitmap and previews it. blurredBitmap is stretched over a
 * canvas the size of the source, a white rectangle is drawn on it, and the source is scaled down
 * and centred on top. The seek bar's progress is the margin percentage, and every change rebuilds
 * the whole bitmap into framed, which result() hands back. sourceBitmap and blurredBitmap must be
 * set before onCreateView, because the first build runs there.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/** The photo, shrunk inside a white border, over its blurred copy; the bar sets the margin. */
public class FrameFragment extends EffectDialog {
    public interface Callback {
    }

    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;
    public Callback listener;
    public Bitmap framed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_frame, container, false);
        ImageView preview = root.findViewById(R.id.image_view_frame);
        SeekBar bar = root.findViewById(R.id.seekbar_frame);
        // Built once from the bar's starting progress, so framed has a value even if the bar is
        // never moved.
        framed = frame(bar.getProgress());
        preview.setImageBitmap(framed);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setImageBitmap(framed = frame(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bindBar(root, listener);
        return root;
    }

    @Override
    protected Bitmap result() {
        return framed;
    }

    /** Margin = percent of the shorter side; the border is a third of the margin. */
    private Bitmap frame(int percent) {
        int w = sourceBitmap.getWidth(), h = sourceBitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(blurredBitmap, null, new RectF(0, 0, w, h), null);
        // Dividing by 100f keeps the fraction: a 1000x800 photo at 10 gives margin 80 and border
        // about 26.7.
        float margin = Math.min(w, h) * percent / 100f;
        float border = margin / 3f;
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        // The photo keeps its aspect: scaled to fit inside the margins, centred.
        float scale = Math.min((w - 2 * margin) / w, (h - 2 * margin) / h);
        // For that 1000x800 photo, scale = min(840/1000, 640/800) = 0.8, so dx = 100 and dy = 80,
        // and the limiting side gets exactly the margin. At progress 0 the scale is 1 and the
        // photo covers the blur entirely.
        float dx = w * (1 - scale) / 2, dy = h * (1 - scale) / 2;
        // Drawn before the photo, so only a ring one border wide around the photo stays white.
        canvas.drawRect(dx - border, dy - border, w - dx + border, h - dy + border, white);
        canvas.drawBitmap(sourceBitmap, null, new RectF(dx, dy, w - dx, h - dy), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
