/*
 * Adds a vertical gap above RecyclerView rows and paints it as a solid band in a given color.
 * getItemOffsets reserves the gap as a top offset, and onDraw fills that same strip above each
 * visible child, so both must agree on which rows get a gap. By default the row at adapter
 * position 0 gets none.
 */
package com.netease.nim.uikit.my.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerColor;
    private final int verticalSpaceHeight;
    private final boolean includeFirstLast;
    private final Paint dividerPaint;


    public VerticalSpaceItemDecoration(int height, int dividerColor) {
        this(height, dividerColor, false);
    }

    /**
     * The third argument, noWalk, is stored as includeFirstLast; when it is true the first row
     * also gets a gap and a band.
     */
    public VerticalSpaceItemDecoration(int height, int dividerColor, boolean noWalk) {
        verticalSpaceHeight = height;
        this.dividerColor = dividerColor;
        includeFirstLast = noWalk;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // lastPosition is the item count minus one, so 5 items give 4; the bottom offset ends as 0
        // in either branch, so all spacing comes from top offsets.
        int lastPosition = --itemCount;
        if (itemPosition == 0 && !includeFirstLast) {
            outRect.top = 0;
        } else {
            outRect.top = verticalSpaceHeight;
        }
        if (itemPosition == lastPosition && !includeFirstLast) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int allChild = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < allChild; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0 && !includeFirstLast) {
                continue;
            }
            RecyclerView.LayoutParams managerLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band runs from the child's top minus its top margin, up by verticalSpaceHeight,
            // and from the left padding to the width minus the right padding. For example, a top
            // of 200 and a height of 8 fill y 192 to 200.
            int top = child.getTop() - managerLayoutParams.topMargin;
            c.drawRect(left, top - verticalSpaceHeight, right, top - verticalSpaceHeight + verticalSpaceHeight, dividerPaint);
        }
    }
}
