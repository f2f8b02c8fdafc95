/*
 * Turns the promo JSON array into Slideview1's grid. onResponse pulls at most one URL from each
 * element into slideview1.items and sets up the universal image loader if needed. It then installs
 * a PromoAdapter over a copy of the list, which asks the loader to fetch each URL into a square
 * cell.
 */
package helpers;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.PoliceDress.EditorForWomen.Slideview1;
import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fills Slideview1's items with the promo image URLs of the response and shows them in its grid.
 * An element is either a URL string or an object whose first string value is the URL.
 */
public final class ImagesResponseListener implements Response.Listener<JSONArray> {
    public final Slideview1 slideview1;

    public ImagesResponseListener(Slideview1 slideview1) {
        this.slideview1 = slideview1;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            // opt does not throw on an odd index or value, unlike get.
            Object element = response.opt(i);
            String url = null;
            if (element instanceof JSONObject) {
                JSONObject object = (JSONObject) element;
                Iterator<String> keys = object.keys();
                // Keys are tried in the object's iteration order and the first String value wins.
                // For example, {"id":5,"src":"a.png"} yields a.png, and an object with no String
                // value adds nothing.
                while (url == null && keys.hasNext()) {
                    Object value = object.opt(keys.next());
                    if (value instanceof String) url = (String) value;
                }
            } else if (element != null) {
                // Any other element, such as a plain string or a number, is added as its toString
                // text.
                url = element.toString();
            }
            if (url != null) slideview1.items.add(url);
        }
        // The loader is a singleton, so it is configured once, with defaults built from the
        // activity, and reused on later responses.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(slideview1).build());
        }
        // The adapter gets a copy, so later additions to slideview1.items reach the grid only when
        // another response installs a new adapter.
        slideview1.recyclerView.setAdapter(new PromoAdapter(new ArrayList<String>(slideview1.items)));
    }

    static final class PromoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ArrayList<String> urls;

        PromoAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // Cells are 120 dp squares whatever the image size. At density 3 that is 360 by 360
            // px.
            int size = (int) (120 * parent.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageLoader.getInstance().displayImage(urls.get(position), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
