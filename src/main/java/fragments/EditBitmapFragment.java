/*
 * Shows a bitmap in a dialog where rotate, flip and crop buttons each replace the held bitmap with
 * a new transformed copy, so steps stack in the order tapped and the preview always shows the
 * latest. open has to set bitmap and listener before show, since onCreateView reads both. Apply,
 * wired by EffectDialog.bindBar, delivers whatever result() returns, which is the current bitmap;
 * cancel drops every step.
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
import androidx.appcompat.app.AppCompatActivity;

import com.PeldaTro.PoliceDress.EditorForWomen.R;

/** Crop to an aspect (centred), rotate by 90 degrees and flip; the steps add up until Apply. */
public class EditBitmapFragment extends EffectDialog {
    /**
     * Holds no methods; an instance is only passed on to bindBar.
     */
    public interface Callback {
    }

    public Bitmap bitmap;
    public Callback listener;

    public static void open(AppCompatActivity activity, Bitmap bitmap, Callback callback) {
        EditBitmapFragment fragment = new EditBitmapFragment();
        fragment.bitmap = bitmap;
        fragment.listener = callback;
        fragment.show(activity.getSupportFragmentManager(), "EditBitmapFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_bitmap, container, false);
        ImageView preview = root.findViewById(R.id.image_view_edit);
        preview.setImageBitmap(bitmap);
        // Quarter turns 3 rotate counterclockwise and 1 clockwise; the flips use 0 turns.
        root.findViewById(R.id.text_rotate_left).setOnClickListener(v -> preview.setImageBitmap(bitmap = transform(bitmap, 3, false, false)));
        root.findViewById(R.id.text_rotate_right).setOnClickListener(v -> preview.setImageBitmap(bitmap = transform(bitmap, 1, false, false)));
        root.findViewById(R.id.text_flip_horizontal).setOnClickListener(v -> preview.setImageBitmap(bitmap = transform(bitmap, 0, true, false)));
        root.findViewById(R.id.text_flip_vertical).setOnClickListener(v -> preview.setImageBitmap(bitmap = transform(bitmap, 0, false, true)));
        // Crops the already edited bitmap, so e.g. picking 1:1 and then 16:9 crops the square
        // further.
        addRatioItems(inflater, root.findViewById(R.id.crop_list), (w, h) -> preview.setImageBitmap(bitmap = crop(bitmap, w, h)));
        bindBar(root, listener);
        return root;
    }

    @Override
    protected Bitmap result() {
        return bitmap;
    }

    /** The largest centred rw:rh part. */
    static Bitmap crop(Bitmap source, int rw, int rh) {
        int w = source.getWidth(), h = source.getHeight();
        int cw = w, ch = h;
        // Crops width when the source is wider than the target aspect, otherwise height. E.g.
        // 4000x3000 at 1:1: 1.33 > 1, so 3000x3000 from x 500; at 16:9: 1.33 < 1.78, so 4000x2250
        // from y 375.
        if ((float) w / h > (float) rw / rh) {
            cw = Math.max(1, Math.round(h * (float) rw / rh));
        } else {
            ch = Math.max(1, Math.round(w * (float) rh / rw));
        }
        return Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    /** Rotates clockwise by quarter turns, then flips left-right and/or top-bottom. */
    static Bitmap transform(Bitmap source, int quarterTurns, boolean flipX, boolean flipY) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        // Odd turn counts swap width and height; out keeps the source's length since ow*oh equals
        // w*h.
        boolean swap = quarterTurns % 2 == 1;
        int ow = swap ? h : w, oh = swap ? w : h;
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx, ny;
                // For one turn, top-left (0,0) goes to (h-1,0), the top-right; for three turns it
                // goes to (0,w-1), the bottom-left. Any other count leaves positions as they are.
                if (quarterTurns == 1) {
                    nx = h - 1 - y;
                    ny = x;
                } else if (quarterTurns == 3) {
                    nx = y;
                    ny = w - 1 - x;
                } else {
                    nx = x;
                    ny = y;
                }
                // Flips use the output size, so they act on the already rotated picture.
                if (flipX) {
                    nx = ow - 1 - nx;
                }
                if (flipY) {
                    ny = oh - 1 - ny;
                }
                out[ny * ow + nx] = px[y * w + x];
            }
        }
        Bitmap result = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, ow, 0, 0, ow, oh);
        return result;
    }
}
