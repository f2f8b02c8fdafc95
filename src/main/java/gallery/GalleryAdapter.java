/*
 * Adapter over a list of GalleryImage paths. Each cell is an ImageView that the shared ImageLoader
 * fills asynchronously, and a tap decodes that file and gives the bitmap to
 * activity.dispatchPicked. decode opens the file twice through the content resolver: first for its
 * bounds only, then for a subsampled bitmap.
 */
package gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.PeldaTro.PoliceDress.EditorForWomen.GalleryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Thumbnail grid of the gallery; a tap decodes the image (at most about two million pixels) and
 * hands it on like a camera photo.
 */
public class GalleryAdapter extends BaseAdapter {
    public final GalleryActivity activity;
    public final ArrayList<GalleryImage> images;

    public GalleryAdapter(GalleryActivity activity, Object unused, ArrayList<GalleryImage> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled ImageView when one is given, but still resets its size, scale type,
        // image and click handler, because a recycled view carries another position's.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // 110 dp in pixels; at density 3 that is 330.
        int size = (int) (110 * activity.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = images.get(position).path;
        ImageLoader.getInstance().displayImage("file://" + path, imageView);
        // Decoding runs inside the click itself, and a null from decode is passed on unchanged.
        imageView.setOnClickListener(v -> activity.dispatchPicked(decode(path)));
        return imageView;
    }

    /** Decodes through the content resolver, as the camera branch does. */
    Bitmap decode(String path) {
        Uri uri = Uri.fromFile(new File(path));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            return null;
        }
        int scale = 1;
        // Raises the sample size until width x height / scale^2 is at most two million. A
        // 4000x3000 image gives 12e6, then 3e6 at scale 2, then about 1.33e6 at scale 3. If the
        // bounds pass failed, both sizes are -1, their product is 1 and scale stays 1.
        while ((double) bounds.outWidth * bounds.outHeight / (scale * scale) > 2E06) {
            scale++;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * ImageLoader is a singleton, so this clears the memory cache for every caller, not just this
     * grid.
     */
    public void clearCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
