package ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.PeldaTro.PoliceDress.EditorForWomen.GalleryActivity;
import com.PeldaTro.PoliceDress.EditorForWomen.activities.PhotoEditorActivity;

import common.AppState;

/**
 * A pager page of suit / background / frame drawables. A tap makes the drawable the overlay
 * (AppState.effectBitmap), chooses the page's suit tool and then, like a home tool card, opens
 * the editor with the picked photo or the gallery to pick one.
 */
public abstract class OverlayGridFragment extends Fragment {
    /** Drawables shown, in order. */
    protected abstract int[] drawables();

    /** Tool code of the suit screen the overlay is for (25 ColorsView, 26 landView, 27 ColorsView1, 28 landframes). */
    protected abstract int toolCode();

    /** Goes on to the tool once the overlay and the tool code are set. */
    protected void openTool() {
        // If a photo is already picked, it goes straight to the editor as editBitmap; otherwise
        // the gallery opens to pick one.
        if (AppState.pickedBitmap != null) {
            AppState.editBitmap = AppState.pickedBitmap;
            startActivity(new Intent(requireActivity().getApplicationContext(), PhotoEditorActivity.class));
        } else {
            startActivity(new Intent(requireActivity(), GalleryActivity.class));
        }
    }

    public final void select(int position) {
        // position indexes drawables(), and the full resource is decoded on every tap.
        AppState.effectBitmap = BitmapFactory.decodeResource(getResources(), drawables()[position]);
        // The overlay and tool code are set before openTool, so the next screen finds both.
        AppState.selectedFeature = toolCode();
        openTool();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        // One column per drawable, so all of them sit in a single row.
        grid.setNumColumns(drawables().length);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return drawables().length;
            }

            @Override
            public Object getItem(int position) {
                return drawables()[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new view is built on each call, so the click listener is always bound to this
                // position.
                ImageView view = new ImageView(parent.getContext());
                // 96 dp in pixels; for example, density 2 gives 192 px.
                int height = (int) (96 * parent.getResources().getDisplayMetrics().density);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageResource(drawables()[position]);
                view.setOnClickListener(v -> select(position));
                return view;
            }
        });
        return grid;
    }
}
