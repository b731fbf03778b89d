/*
 * Helpers for span layouts. setupGridSpan puts the caller's resolver in charge of a grid layout
 * manager's span sizes and hands it both the manager and the span lookup that was in place before,
 * so the resolver can fall back to that lookup. setFullSpan makes an item in a staggered grid span
 * its full width.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpanHelper {

    public interface SpanSizeResolver {
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position);
    }

    public static void setupGridSpan(RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeResolver resolver) {
        // Running the adapter's attach hook first lets an adapter such as BaseRecyclerAdapter
        // install its own lookup, which is then captured as defaultLookup.
        adapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            final GridLayoutManager.SpanSizeLookup defaultLookup = gridLayoutManager.getSpanSizeLookup();
            // Each call to getSpanSize goes to the resolver; its result is the span size used for
            // that position.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return resolver.getSpanSize(gridLayoutManager, defaultLookup, position);
                }
            });

            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * Has no effect unless the item's layout params are staggered grid params.
     */
    public static void setFullSpan(RecyclerView.ViewHolder viewHolder) {
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}
