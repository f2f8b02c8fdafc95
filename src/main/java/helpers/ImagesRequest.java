package helpers;

import com.android.volley.toolbox.JsonArrayRequest;

/**
 * GET of the promo images JSON array.
 */
public final class ImagesRequest extends JsonArrayRequest {
    public ImagesRequest(String url, ImagesResponseListener listener, ImagesErrorListener errorListener) {
        // A body that is not a JSON array goes to errorListener instead.
        super(url, listener, errorListener);
    }
}
