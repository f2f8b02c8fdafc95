/*
 * Previews mirrored versions of sourceBitmap. Three buttons choose left onto right, top onto
 * bottom, or both, and each one rebuilds the result into mirrored, which result() returns.
 * blurredBitmap only fills a background image view; mirror never reads it.
 */
package fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

import callbacks.BitmapCallback;

/** Mirrors one half of the photo onto the other: left to right, top to bottom, or both. */
public class MirrorFragment extends EffectDialog {
    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;
    public BitmapCallback listener;
    public Bitmap mirrored;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mirror, container, false);
        ((ImageView) root.findViewById(R.id.image_view_background)).setImageBitmap(blurredBitmap);
        ImageView preview = root.findViewById(R.id.image_view_mirror);
        // Starts in the same mode as the left-right button, so result() has a bitmap before any
        // tap.
        mirrored = mirror(sourceBitmap, true, false);
        preview.setImageBitmap(mirrored);
        root.findViewById(R.id.text_mirror_left_right).setOnClickListener(v -> preview.setImageBitmap(mirrored = mirror(sourceBitmap, true, false)));
        root.findViewById(R.id.text_mirror_top_bottom).setOnClickListener(v -> preview.setImageBitmap(mirrored = mirror(sourceBitmap, false, true)));
        root.findViewById(R.id.text_mirror_four).setOnClickListener(v -> preview.setImageBitmap(mirrored = mirror(sourceBitmap, true, true)));
        bindBar(root, listener);
        return root;
    }

    @Override
    protected Bitmap result() {
        return mirrored;
    }

    /** The left half reflected onto the right (horizontal) and/or the top half onto the bottom. */
    static Bitmap mirror(Bitmap source, boolean horizontal, boolean vertical) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Reading and writing one array is enough because a mirrored coordinate always
                // lands in the left half or centre column (and the top half or centre row), and
                // those cells are only ever rewritten with themselves. For w = 5, columns 3 and 4
                // copy columns 1 and 0, and column 2 maps to itself.
                int sx = horizontal && x >= w / 2 ? w - 1 - x : x;
                int sy = vertical && y >= h / 2 ? h - 1 - y : y;
                px[y * w + x] = px[sy * w + sx];
            }
        }
        // The pixels go into a new bitmap; source is only read.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
