/*
 * Scroll listener that holds a context and any payload for subclasses to use. Both callbacks only
 * pass the event to the base class, so on its own it does nothing when the list scrolls.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {

    public Context context;

    public Object payload;

    public ScrollListener(Context context, Object payload) {
        this.payload = payload;
        this.context = context;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
