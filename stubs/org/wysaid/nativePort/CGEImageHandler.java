// Stand-in for the native GPU filter library's offscreen handler (org.wysaid.nativePort.
// CGEImageHandler): the config is computed in Java by FilterMath.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    private Bitmap input;
    private String config = "";
    private Bitmap result;

    public void initWithBitmap(Bitmap bitmap) {
        input = bitmap;
        result = null;
    }

    public void setFilterWithConfig(String filterConfig) {
        config = filterConfig == null ? "" : filterConfig;
    }

    public void processFilters() {
        result = input == null ? null : FilterMath.apply(input, config, 1f);
    }

    public Bitmap getResultBitmap() {
        return result;
    }
}
