/*
 * Installs layout managers on a RecyclerView. setLayoutType chooses a vertical linear list, a
 * two-column grid or a two-column vertical staggered grid. ensureLayoutManager adds a linear
 * manager only when none is set, and keeps whatever manager is already there.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telnovex.timer.adapters.base.LayoutMangerType;

public class LayoutManagerHelper {

    public static void ensureLayoutManager(RecyclerView recyclerView) {
        ensureLayoutManager(recyclerView, true);
    }

    public static void setLayoutType(RecyclerView recyclerView, LayoutMangerType type) {
        Context context = recyclerView.getContext();

        // Any type other than Linear or Grid, including null, leads to the staggered grid.
        if (type == LayoutMangerType.Linear) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else if (type == LayoutMangerType.Grid) {
            // Grid and staggered layouts both use two spans.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }

        ensureLayoutManager(recyclerView);
    }

    public static void ensureLayoutManager(RecyclerView recyclerView, boolean enableDefault) {
        Context context = recyclerView.getContext();

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A RecyclerView without a layout manager lays out no children, so a vertical linear
        // manager is used as the fallback.
        if (layoutManager == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            // An existing layout manager is left unchanged
            if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            } else if (layoutManager instanceof GridLayoutManager) {
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            }
        }
    }
}
