/*
 * Places the unscaled source on a larger canvas of the chosen aspect ratio and fills the canvas
 * with blurredBitmap scaled to cover it; canvasBitmap holds the latest build for result().
 * addRatioItems supplies the choices, and each one rebuilds at its w:h, starting from 1:1.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/** The whole photo on a canvas of the chosen aspect, filled with its blurred copy. */
public class RatioFragment extends EffectDialog {
    public interface Callback {
    }

    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;
    public Callback listener;
    public Bitmap canvasBitmap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ratio, container, false);
        ImageView preview = root.findViewById(R.id.image_view_ratio);
        canvasBitmap = compose(1, 1);
        preview.setImageBitmap(canvasBitmap);
        addRatioItems(inflater, root.findViewById(R.id.ratio_list), (w, h) -> preview.setImageBitmap(canvasBitmap = compose(w, h)));
        bindBar(root, listener);
        return root;
    }

    @Override
    protected Bitmap result() {
        return canvasBitmap;
    }

    /** Canvas rw:rh that just holds the photo; the blurred copy covers it, the photo fits centred. */
    private Bitmap compose(int rw, int rh) {
        int sw = sourceBitmap.getWidth(), sh = sourceBitmap.getHeight();
        int w = sw, h = sh;
        // A photo wider than the target keeps its width and gains height; otherwise it keeps its
        // height and gains width, so neither side shrinks. A 1200x800 photo at 1:1 becomes
        // 1200x1200, and an 800x1200 photo at 16:9 becomes 2133x1200.
        if ((float) sw / sh > (float) rw / rh) {
            h = Math.round(sw * (float) rh / rw);
        } else {
            w = Math.round(sh * (float) rw / rh);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The larger ratio is taken so no canvas edge is left bare. A 600x400 blur on a 1200x1200
        // canvas scales by 3 to 1800x1200 and overhangs by 300 px on each side.
        float cover = Math.max((float) w / blurredBitmap.getWidth(), (float) h / blurredBitmap.getHeight());
        float bw = blurredBitmap.getWidth() * cover, bh = blurredBitmap.getHeight() * cover;
        canvas.drawBitmap(blurredBitmap, null, new RectF((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2), paint);
        // Drawn at its own size and centred; in the 1200x800 case at 1:1 it lands at (0, 200).
        canvas.drawBitmap(sourceBitmap, (w - sw) / 2f, (h - sh) / 2f, paint);
        return out;
    }
}
