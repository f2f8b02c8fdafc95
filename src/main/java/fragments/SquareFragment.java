/*
 * Shared screen for the shape and brush splits. The inner bitmap, picked by effectInShape, sits in
 * an image view underneath. The outer one is the image of a SplashSquareView on top, which carries
 * a cutter sticker and brush strokes, and result() passes the inner bitmap to that view's
 * createMaskedBitmap. Mode 0 shows the shape picker and mode 1 the brush-size bar; choosing a
 * shape returns to mode 0 and replaces the sticker.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.PeldaTro.PoliceDress.EditorForWomen.R;
import com.PeldaTro.PoliceDress.EditorForWomen.views.SplashSquareView;

import helpers.BitmapUtils;
import stickers.DrawableSticker;

/**
 * Shape-or-brush split between the source and its effect: inside the shape (or under the brush)
 * one bitmap shows, outside the other. The shape is a sticker that cuts a hole in the outer
 * bitmap; brush strokes erase it. Subclasses pick which side the effect is on.
 */
public abstract class SquareFragment<L> extends EffectDialog {
    public Bitmap sourceBitmap;
    public Bitmap effectBitmap;
    public L listener;
    /**
     * When false, the underlying view is INVISIBLE, which still keeps its layout space.
     */
    public boolean showPreview;
    public SplashSquareView splashView;

    /** True: the effect fills the shape; false: the effect is the background. */
    protected abstract boolean effectInShape();

    /**
     * Intrinsic size of each cutter, and the coordinate box the heart and star paths are drawn in;
     * PathShape scales that box to the drawable's bounds.
     */
    private static final float SHAPE_SIZE = 300f;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_square, container, false);
        ImageView under = root.findViewById(R.id.image_view_under);
        under.setImageBitmap(inside());
        under.setVisibility(showPreview ? View.VISIBLE : View.INVISIBLE);
        splashView = root.findViewById(R.id.splash_square_view);
        splashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        splashView.setImageBitmap(outside());
        fitToBitmap(root.findViewById(R.id.wrapper_square), root.findViewById(R.id.frame_square), sourceBitmap);
        // The shape is (re)centred whenever the view gets its size.
        splashView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Acts only when the width is non-zero and the size differs from the old one, and only
            // once a sticker exists, so relayouts at the same size leave the sticker alone.
            if (r - l > 0 && (r - l != or - ol || b - t != ob - ot) && splashView.getSticker() != null) {
                splashView.setSticker(splashView.getSticker());
            }
        });
        // Set on the field rather than through setSticker; the listener above passes it through
        // setSticker on the first layout, when the old size is still zero.
        splashView.sticker = cutter(0);

        LinearLayout shapes = root.findViewById(R.id.shape_list);
        int size = BitmapUtils.dpToPx(requireContext(), 48);
        for (int i = 0; i < 4; i++) {
            ShapeDrawable icon = new ShapeDrawable(shape(i));
            icon.getPaint().setColor(Color.WHITE);
            icon.setIntrinsicWidth(size);
            icon.setIntrinsicHeight(size);
            ImageView item = new ImageView(requireContext());
            item.setImageDrawable(icon);
            item.setPadding(size / 6, size / 6, size / 6, size / 6);
            final int index = i;
            item.setOnClickListener(v -> {
                // Switches to shape mode first, so the picker stays visible and the view is in
                // mode 0 before the new sticker arrives.
                setMode(root, 0);
                splashView.setSticker(cutter(index));
            });
            shapes.addView(item, new LinearLayout.LayoutParams(size, size));
        }
        bindBrushSize(root.findViewById(R.id.seekbar_brush_size), splashView);
        root.findViewById(R.id.text_shape).setOnClickListener(v -> setMode(root, 0));
        root.findViewById(R.id.text_brush).setOnClickListener(v -> setMode(root, 1));
        bindBar(root, listener);
        return root;
    }

    private void setMode(View root, int mode) {
        splashView.setcSplashMode(mode);
        root.findViewById(R.id.shape_list).setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.seekbar_brush_size).setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        splashView.invalidate();
    }

    private Bitmap inside() {
        // inside and outside always pick opposite fields, so each bitmap goes to exactly one
        // layer.
        return effectInShape() ? effectBitmap : sourceBitmap;
    }

    private Bitmap outside() {
        return effectInShape() ? sourceBitmap : effectBitmap;
    }

    @Override
    protected Bitmap result() {
        return splashView.createMaskedBitmap(inside());
    }

    /** A sticker whose shape clears what it is drawn over. */
    private static DrawableSticker cutter(int index) {
        ShapeDrawable drawable = new ShapeDrawable(shape(index));
        drawable.setIntrinsicWidth((int) SHAPE_SIZE);
        drawable.setIntrinsicHeight((int) SHAPE_SIZE);
        drawable.getPaint().setAntiAlias(true);
        // DST_OUT keeps the destination only where the shape is transparent, so an opaque shape
        // punches a hole in the outer layer and the inner view shows through.
        drawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        return new DrawableSticker(drawable);
    }

    /** 0 circle, 1 square, 2 heart, 3 star. */
    private static Shape shape(int index) {
        // Only 0 and 1 use built-in shapes; 2 is the heart, and any other index falls through to
        // the star.
        if (index == 0) {
            return new OvalShape();
        } else if (index == 1) {
            return new RectShape();
        }
        float s = SHAPE_SIZE;
        Path path = new Path();
        if (index == 2) {
            // The heart runs from its bottom tip at (150, 285) in the 300 box up to the notch at
            // (150, 75) and back, each curve pulled toward control points beyond the box edge.
            path.moveTo(s / 2, s * 0.95f);
            path.cubicTo(-s * 0.2f, s * 0.45f, s * 0.2f, -s * 0.1f, s / 2, s * 0.25f);
            path.cubicTo(s * 0.8f, -s * 0.1f, s * 1.2f, s * 0.45f, s / 2, s * 0.95f);
        } else {
            for (int i = 0; i < 10; i++) {
                // Ten points 36 degrees apart, starting straight up at -90 degrees (y grows
                // downward), alternating outer radius 150 and inner radius 60. i = 0 gives (150,
                // 0), and i = 1 gives about (185.3, 101.5).
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float radius = i % 2 == 0 ? s / 2 : s / 5;
                float x = s / 2 + (float) (radius * Math.cos(angle));
                float y = s / 2 + (float) (radius * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        path.close();
        return new PathShape(path, s, s);
    }
}
