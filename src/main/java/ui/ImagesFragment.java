/*
 * Shows the app folder's saved pictures as a three-column grid of thumbnails. Each time the page
 * resumes, onResume rescans the folder, sorts the files by modification time and refreshes the
 * adapter, which reads the shared files list directly. Thumbnails load from file URIs through the
 * shared image loader. A tap passes a copy of the whole list plus the tapped index to the
 * full-view screen, so that screen sees the same order.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.PeldaTro.PoliceDress.EditorForWomen.activity.FullViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import storage.StoragePaths;

/**
 * Home pager "Images": the pictures saved in the app folder, newest first; a tap opens them in
 * FullViewActivity at that position.
 */
public class ImagesFragment extends Fragment {
    public final ArrayList<File> files = new ArrayList<>();
    public GridView grid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loader is a process-wide singleton that has to be initialised before displayImage;
        // this guard initialises it only on first use.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(inflater.getContext()).build());
        }
        grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused. The height is 110 dp in pixels, for example 220 px at
                // density 2.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                int height = (int) (110 * parent.getResources().getDisplayMetrics().density);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage("file://" + files.get(position).getAbsolutePath(), view);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(requireActivity(), FullViewActivity.class);
            // position indexes this copy, which is in the same order as the grid.
            intent.putExtra("ImageDataFile", new ArrayList<>(files));
            intent.putExtra("Position", position);
            startActivity(intent);
        });
        return grid;
    }

    @Override
    public void onResume() {
        super.onResume();
        files.clear();
        // Only .png, .jpg and .jpeg names are kept, matched case-insensitively, so PHOTO.JPG
        // counts.
        File[] list = StoragePaths.appDirectory.listFiles((dir, name) -> {
            String n = name.toLowerCase();
            return n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg");
        });
        // listFiles returns null when the folder is missing or unreadable, and the grid is then
        // left empty.
        if (list != null) {
            // Descending lastModified puts the newest file at position 0.
            Arrays.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            Collections.addAll(files, list);
        }
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }
}
