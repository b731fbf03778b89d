/*
 * Paints horizontal divider bars over RecyclerView children after they are drawn: one at the
 * bottom edge of each attached child, and optionally one at the top of the first. Bars run from
 * the parent's left padding plus leftMargin to its right padding edge. No item offsets are added,
 * so the bars cover the child's own pixels.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public final int dividerHeight;
    public final int leftMargin;
    public final Paint dividerPaint;
    public boolean drawLastDivider = true;
    public boolean drawTopDivider = false;

    public ListDividerDecoration(Context context, int dividerHeight, int leftMargin, int color) {
        this.dividerHeight = dividerHeight;
        this.leftMargin = leftMargin;
        dividerPaint = new Paint();
        // color is a color resource ID, resolved once here.
        dividerPaint.setColor(context.getResources().getColor(color));
    }

    public ListDividerDecoration(Context context, int dividerHeight, int leftMargin, int color, boolean drawLastDivider) {
        this(context, dividerHeight, leftMargin, color);
        this.drawLastDivider = drawLastDivider;
    }

    public ListDividerDecoration(Context context, int dividerHeight, int leftMargin, int color, boolean drawLastDivider, boolean drawTopDivider) {
        this(context, dividerHeight, leftMargin, color, drawLastDivider);
        this.drawTopDivider = drawTopDivider;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Only attached children are counted. The top bar therefore goes on the first visible
        // child, and with drawLastDivider false it is the bar of the last visible child, not
        // necessarily the adapter's last item, that is skipped.
        int childCount = parent.getChildCount();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int total;
        if (drawLastDivider) {
            total = childCount;
        } else {
            total = childCount - 1;
        }

        for (int i = 0; i < total; i++) {
            View view = parent.getChildAt(i);

            if (i == 0 && drawTopDivider) {
                // 绘制顶部divider
                c.drawRect(left + leftMargin, view.getTop(), right, view.getTop() + dividerHeight, dividerPaint);
            }

            // Each bar fills the bottom dividerHeight pixels inside the child's own bounds.
            c.drawRect(left + leftMargin, view.getBottom() - dividerHeight, right, view.getBottom(), dividerPaint);
        }
    }
}
