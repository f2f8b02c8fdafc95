/*
 * Brush tool over the editor's current image. That image sits in a SplashSquareView on top of an
 * image view that shows the chosen effect, and result() passes the same effect bitmap to
 * splashView.createMaskedBitmap. Two buttons switch the effect between mosaicBitmap and
 * blurredBitmap, and effect records the choice so the result matches the layer shown underneath.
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
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.views.SplashSquareView;

/** The brush wipes the editor's image away, revealing its mosaic (or blurred) copy beneath. */
public class MosaicFragment extends EffectDialog {
    public interface Callback {
    }

    public Bitmap mosaicBitmap;
    public Bitmap blurredBitmap;
    public Callback listener;
    public SplashSquareView splashView;
    /** The effect under the brush: mosaicBitmap or blurredBitmap. */
    public Bitmap effect;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mosaic, container, false);
        // listener must be the PhotoEditorActivity; any other Callback implementation makes this
        // cast throw ClassCastException.
        Bitmap current = ((PhotoEditorActivity) listener).photoEditorView.getCurrentBitmap();
        ImageView under = root.findViewById(R.id.image_view_under);
        effect = mosaicBitmap;
        under.setImageBitmap(effect);
        splashView = root.findViewById(R.id.splash_square_view);
        splashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        splashView.setImageBitmap(current);
        // Mode 1 is the value SquareFragment's brush button sets; this screen has no shape picker.
        splashView.setcSplashMode(1);
        fitToBitmap(root.findViewById(R.id.wrapper_mosaic), root.findViewById(R.id.frame_mosaic), current);
        // Reassigning effect inside the click keeps result() in step with the visible layer.
        root.findViewById(R.id.text_mosaic).setOnClickListener(v -> under.setImageBitmap(effect = mosaicBitmap));
        root.findViewById(R.id.text_blur).setOnClickListener(v -> under.setImageBitmap(effect = blurredBitmap));
        bindBrushSize(root.findViewById(R.id.seekbar_brush_size), splashView);
        bindBar(root, listener);
        return root;
    }

    @Override
    protected Bitmap result() {
        return splashView.createMaskedBitmap(effect);
    }
}
