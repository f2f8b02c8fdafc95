// Stand-in for the native GPU filter library's capture event: renders the view's image at its
// source size and hands it to the callback at once (no GL thread).
package glview;

public class CaptureBitmapEvent implements Runnable {
    private final FilterSurfaceView view;
    private final FilterSurfaceView.QueryResultBitmapCallback callback;

    public CaptureBitmapEvent(FilterSurfaceView view, FilterSurfaceView.QueryResultBitmapCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.get(view.getResultBitmap());
    }
}
