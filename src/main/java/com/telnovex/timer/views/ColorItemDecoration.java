/*
 * Draws a thin divider above each visible RecyclerView row. getItemOffsets opens a 0.5 dp gap
 * above every item. onDraw, which runs beneath the rows, strokes a full-width line of the same
 * thickness into each gap.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


import app.util.DensityUtil;
import app.util.LogUtil;

public class ColorItemDecoration extends RecyclerView.ItemDecoration {
    public Context context;
    public Paint dividerPaint;


    public ColorItemDecoration(Context context) {
        this.context = context;
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.P0));
        dividerPaint.setStrokeWidth(DensityUtil.dp2px(context, 0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the gap, the first one included, so a divider also appears above the top
        // row.
        outRect.top = DensityUtil.dp2px(context, 0.5f);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        LogUtil.activity("++++++++");
        // Only attached children are visited, so rows that are off screen get no line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            LogUtil.activity("========");
            View view = parent.getChildAt(i);
            // Centres the line in the gap: with a 2 px offset, the line lies 1 px above the
            // child's top.
            float lineY = view.getTop() - DensityUtil.dp2px(context, 0.5f) / 2f;
            c.drawLine(0, lineY, parent.getWidth(), lineY, dividerPaint);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }


}
