/*
 * RecyclerView decoration that paints grid lines between items laid out in rows of spanCount. On
 * each draw pass it walks the attached children twice. The first pass draws horizontal lines under
 * every child, plus one along the top of the first row. The second draws vertical lines at each
 * child's right edge, plus one at the left of the first column. Each line is drawn with the
 * divider drawable and, when a colour paint was set, a solid rectangle of that colour over it. Row
 * and column come from a child's index among the attached children, not from its adapter position.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview GridLayoutManager grid divider item
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    /**
     * Line thickness in pixels; it stays 1 unless a constructor overrides it.
     */
    public int dividerSize = 1;
    public int spanCount = 3;
    public Drawable divider;
    /**
     * Set only by the colour constructor; while it is null, lines come from the drawable alone.
     */
    public Paint paint;
    public final int[] attrs = {android.R.attr.listDivider};

    public GridDivider(Context context) {
        // Loads the theme's listDivider drawable as the default line. The other constructors run
        // this first and then override what they need.
        final TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * @param dividerSize 分割线的大小, 单位 像素
     * @param spanCount   每行的item数
     */
    public GridDivider(Context context, int dividerSize, int color, int spanCount) {
        this(context);
        this.dividerSize = dividerSize;
        paint = new Paint();
        paint.setColor(color);
        this.spanCount = spanCount;
    }

    /**
     * 1、create a ninepatch drawable
     * 2、use this GridDivider(Context context, int dividerSize, Drawable divider) constructor
     */
    public GridDivider(Context context, int dividerSize, Drawable divider) {
        this(context);
        this.dividerSize = dividerSize;
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int left, right;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Horizontal lines span the child and its side margins, and run dividerSize further
            // out past the left margin.
            left = (child.getLeft() - params.leftMargin) - dividerSize;
            right = child.getRight() + params.rightMargin;
            // With spanCount 3, children 0 to 2 form the first row and get a line at their top
            // edge as well as one below. Child 4, in row 1, only gets the line below its bottom
            // margin.
            if (i / spanCount == 0) {
                //第一行
                int top = child.getTop();
                int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null)
                    c.drawRect(left, top, right, bottom, paint);

                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null)
                    c.drawRect(left, top, right, bottom, paint);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                // draw color divider
                if (paint != null)
                    c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = (child.getTop() - params.topMargin);
            final int bottom = child.getBottom() + params.bottomMargin;
            // Column is the index modulo spanCount. With 3 columns, children 0, 3 and 6 get both a
            // left-edge line and a right one, and the others only the right one.
            if (i % spanCount == 0) {
                //第一列
                int left = child.getLeft();
                int right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null)
                    c.drawRect(left, top, right, bottom, paint);

                // The right line sits inside the margin box and ends exactly at right plus
                // rightMargin.
                left = child.getRight() + params.rightMargin - dividerSize;
                right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (paint != null)
                    c.drawRect(left, top, right, bottom, paint);
            } else {
                final int left = child.getRight() + params.rightMargin - dividerSize;
                final int right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                // draw color divider
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }
}
