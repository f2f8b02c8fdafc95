// Stand-in for the native GPU filter library's offscreen handler (org.wysaid.nativePort.
// CGEImageHandler): b = set input, d = set config, c = process, a = result; the config is
// computed in Java by FilterMath.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    private Bitmap input;
    private String config = "";
    private Bitmap result;

    public void b(Bitmap bitmap) {
        input = bitmap;
        result = null;
    }

    public void d(String filterConfig) {
        config = filterConfig == null ? "" : filterConfig;
    }

    public void c() {
        result = input == null ? null : FilterMath.apply(input, config, 1f);
    }

    public Bitmap a() {
        return result;
    }
}
