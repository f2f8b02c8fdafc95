/*
 * Turns a list of files into ViewPager pages: each page is an ImageView filled by decoding its
 * file and added to the container, and that view is also the page's key object, which
 * isViewFromObject compares by identity. Reporting POSITION_NONE for every page makes
 * notifyDataSetChanged discard and rebuild them all, so a changed files list shows up.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.PeldaTro.PoliceDress.EditorForWomen.activity.FullViewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * One full-screen ImageView page per file; pages are rebuilt after a delete.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<File> files;
    public final FullViewActivity activity;

    public ImagePagerAdapter(Context context, ArrayList<File> files, FullViewActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than an error.
        return files == null ? 0 : files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Decoded at full size on every instantiate; nothing is cached between pages.
        imageView.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getAbsolutePath()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
