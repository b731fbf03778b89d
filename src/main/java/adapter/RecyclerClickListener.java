/*
 * Passes every touch event the RecyclerView sees to a gesture detector, and turns single taps and
 * long presses into the view holder of the child under the finger. Subclasses override onItemClick
 * and onItemLongClick, which do nothing by default. The listener never intercepts, so children and
 * scrolling still receive their events.
 */
package adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerClickListener extends RecyclerView.SimpleOnItemTouchListener {

    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;

    public RecyclerClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

    public void onItemLongClick(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false means the listener's onTouchEvent is not called for this gesture, so the
        // detector gets its events from this method.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Presses over empty space, where no child is found, are ignored.
            if (child != null) {
                onItemLongClick(recyclerView.getChildViewHolder(child));
            }
        }

        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                onItemClick(recyclerView.getChildViewHolder(child));
            }

            // Returns true even when no child was hit.
            return true;
        }
    }
}
