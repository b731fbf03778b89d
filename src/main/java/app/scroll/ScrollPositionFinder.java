/*
 * Reports the adapter positions of the first and last visible, or completely visible, children of
 * a RecyclerView. It uses the layout manager captured at construction. Each finder runs
 * findVisibleChild over the attached children, forward or backward, and converts the hit with
 * getChildAdapterPosition. It returns -1 when no child qualifies.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollPositionFinder {
    public final RecyclerView recyclerView;
    public final RecyclerView.LayoutManager layoutManager;

    public ScrollPositionFinder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The layout manager is read only once here, so it must already be set; one set later is
        // not seen.
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static ScrollPositionFinder create(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new ScrollPositionFinder(recyclerView);
    }

    // 找到第一个完全可见item的下标
    public int findFirstCompletelyVisiblePosition() {

        final View child = findVisibleChild(0, layoutManager.getChildCount(), true /* completelyVisible */, false /* acceptEndPointInclusion */);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    //找到第一个可见item的下标
    public int findFirstVisiblePosition() {

        final View child = findVisibleChild(0, layoutManager.getChildCount(), false /* completelyVisible */, true /* acceptEndPointInclusion */);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    //找到最后一个完全可见item的下标
    public int findLastCompletelyVisiblePosition() {
        final int childCount = layoutManager.getChildCount();
        // Scans backward from the last child down to index 0. With no children the range is empty
        // and the result is -1.
        final View child = findVisibleChild(childCount - 1, -1, true /* completelyVisible */, false /* acceptEndPointInclusion */);
        return child != null ? recyclerView.getChildAdapterPosition(child) : -1;
    }

    //找到最后一个可见item的下标
    public int findLastVisiblePosition() {
        final int childCount = layoutManager.getChildCount();
        final View child = findVisibleChild(childCount - 1, -1, false /* completelyVisible */, true /* acceptEndPointInclusion */);
        return child != null ? recyclerView.getChildAdapterPosition(child) : -1;
    }

    // 找到可见的child
    public View findVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptEndPointInclusion) {

        final OrientationHelper helper;
        // 判断是竖向还是横向，以选择对应方向的辅助类
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // toIndex is exclusive, and the step direction comes from comparing it with fromIndex, so
        // the same loop serves both scans.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // A child counts as visible when it overlaps the padded area. With start 0 and end
            // 1000, a child spanning 950 to 1100 overlaps but is not completely inside.
            if (childStart < end && childEnd > start) {
                //当前child是处于可见的
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptEndPointInclusion && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        return partiallyVisible;
    }

    public int getTotalItemCount() {
        // Returns 0 when no layout manager was set.
        return layoutManager == null
               ? 0
               : layoutManager.getItemCount();
    }
}
