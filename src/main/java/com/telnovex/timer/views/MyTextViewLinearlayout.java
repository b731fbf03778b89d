/*
 * Arranges children left to right in wrapping rows, starting a new row when the next child would
 * pass the right padding. setContent fills the layout with one 30 dp square TextView per
 * character. onMeasure sizes the container by summing rows, and onLayout places the children using
 * the same wrap test, so the two methods must keep matching rules. Children marked GONE are
 * skipped in both.
 */
package com.telnovex.timer.views;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


import app.util.DensityUtil;

import java.util.List;

public class MyTextViewLinearlayout extends LinearLayout {
    public Context context;
    public String content;
    public List<String> items;
    public MyTextViewLinearlayout(Context context) {
        super(context);
        this.context=context;
    }

    public MyTextViewLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context=context;
    }

    public MyTextViewLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context=context;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout runs first, and the loop below then overrides each visible child's
        // position.
        super.onLayout(changed, l, t, r, b);
        int left=getPaddingLeft();
        int top= getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int count = getChildCount(); // 子视图数量

// 遍历每个子视图，并调整它们的位置
        int curWidth=0, curHeight=0, childLeft=left, childTop=top;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if(childView.getVisibility()==GONE)
                continue;
            //测量出子view的宽和高
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();
            // r - l - right is the content's right edge. With width 300, padding 10 and 30 px
            // children, the limit is 290: nine children fit (the last ends at 280), and the tenth
            // would reach 310, so it wraps.
            if(childLeft+measuredWidth>(r-l-right)){
                childLeft=left;
                // Rows are separated by a gap equal to the top padding, matching what onMeasure
                // adds per row.
                childTop += (curHeight+top);
                curHeight = measuredHeight;
            }
            else{
                curHeight = Math.max(curHeight, measuredHeight);
            }
            //左上右下
            childView.layout(childLeft, childTop, childLeft+measuredWidth, childTop+measuredHeight);
            childLeft += measuredWidth;
        }



    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);

        int width=MeasureSpec.getSize(widthMeasureSpec);
        int height=MeasureSpec.getSize(heightMeasureSpec);

        // Set only for AT_MOST (wrap_content), where the final height is capped at the spec size.
        int isHeightWrapContent=0;
        if(heightMode== MeasureSpec.AT_MOST)
            isHeightWrapContent=1;

        //测量孩子
        int count=getChildCount();
        int realWidth=0, realHeight=0;
        int childWidth=0, childHeight=0;
        for(int i=0;i<count;i++){
            View childView=getChildAt(i);
            if(childView.getVisibility()==GONE)
                continue;
            //孩子测量
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            //测量出子view的宽和高
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();

            // The same example measures as 270 after nine children, and the tenth would need 300 >
            // 280, so it wraps, which agrees with onLayout.
            if(childWidth+measuredWidth>width-getPaddingLeft()-getPaddingRight()){
                //之前一行的宽度，原来的
                realWidth=Math.max(realWidth, childWidth);
                // Each finished row adds its tallest child plus the top padding as a gap.
                realHeight+=childHeight+getPaddingTop();

                childHeight=measuredHeight;
                childWidth=measuredWidth;
            }
            else{
                childWidth+=measuredWidth;
                childHeight=Math.max(childHeight, measuredHeight);
            }

        }
        // The last row is still open after the loop, so it is folded in here.
        realWidth=Math.max(childWidth, realWidth);
        // Total height is the sum of row heights, plus one top padding per row, plus the bottom
        // padding.
        realHeight+=childHeight+getPaddingTop()+getPaddingBottom();

        // The width is the widest row, without horizontal padding. The height is used uncapped
        // unless the mode is AT_MOST.
        setMeasuredDimension(realWidth, isHeightWrapContent!=0?Math.min(realHeight, height):realHeight);
    }

    /**
     * Each cell is 30 dp square, with centred text over the char_cell_background color.
     */
    public final TextView createCharView(char dChar){
        TextView view = new TextView(context);
        view.setBackgroundResource(R.color.char_cell_background);
        view.setGravity(Gravity.CENTER);
        int wh=DensityUtil.dp2px(context, 30);
        view.setLayoutParams(new LinearLayout.LayoutParams(wh, wh));
        view.setText(String.valueOf(dChar));
        return view;
    }

    /**
     * Appends cells without removing existing children, so a second call adds a second set; an
     * empty string adds nothing.
     */
    public void setContent(String content){
        this.content=content;

        for(int i=0;i<content.length();i++){
            char dChar=content.charAt(i);
            TextView charTV=createCharView(dChar);
            addView(charTV);
        }
    }
}
