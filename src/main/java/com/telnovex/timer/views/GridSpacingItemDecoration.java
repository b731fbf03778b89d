/*
 * RecyclerView decoration for a grid that gives each cell right and bottom spacing, except cells
 * in the last column and, judged by the configured itemCount, cells in the last row.
 */
package com.telnovex.timer.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 表格间隔边距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpacing;
    public int verticalSpacing;
    /**
     * The defaults of 4 columns and 8 items apply unless a constructor taking them is used;
     * neither value is read from the layout manager or the adapter.
     */
    public int spanCount = 4;
    public int itemCount = 8;

    public GridSpacingItemDecoration(int spacing) {
        this.horizontalSpacing = spacing;
        this.verticalSpacing = spacing;
    }

    public GridSpacingItemDecoration(int horizontalSpacing, int spanCount) {
        this(horizontalSpacing);
        this.spanCount = spanCount;
    }

    /**
     * 设置横向间距，列数，纵向间距
     */
    public GridSpacingItemDecoration(int horizontalSpacing, int spanCount, int verticalSpacing) {
        this(horizontalSpacing, spanCount);
        this.verticalSpacing = verticalSpacing;
    }

    public GridSpacingItemDecoration(int horizontalSpacing, int spanCount, int verticalSpacing, int itemCount) {
        this(horizontalSpacing, spanCount, verticalSpacing);
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);//当前位置
        //右
        if ((index + 1) % spanCount == 0) {//最后一列 右边距为0
            outRect.right = 0;
        } else {
            outRect.right = horizontalSpacing;
        }
        //底
        if (index / spanCount < ((int) Math.ceil(itemCount * 1.0f / spanCount)) - 1) {//已包含最后一列，故只需减一行即为最后一行
            outRect.bottom = verticalSpacing;
        } else {//最后一行边距为0
            outRect.bottom = 0;
        }
    }
}
