package helpers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The promo host could not be reached: logged, the grid stays empty.
 */
public final class ImagesErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // No retry is made; the failure only reaches the log.
        Log.e("Slideview1", "promo images: " + error);
    }
}
