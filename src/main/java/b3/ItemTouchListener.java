/*
 * Watches touches on their way to a RecyclerView without taking them: the GestureDetector's
 * onSingleTapUp returns true, so onTouchEvent reports true on the lift of a tap, and the child
 * under that point is turned into its adapter position for the listener.
 */
package b3;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Reports single taps on a RecyclerView's items by adapter position. */
public class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    public final ItemSelectListener listener;
    public final GestureDetector gestureDetector;

    public ItemTouchListener(Context context, ItemSelectListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemSelected(position);
            }
        }
        // False keeps scrolling and the items' own touch handling working, since the stream is
        // never claimed for onTouchEvent.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
