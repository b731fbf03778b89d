/*
 * Renders a multi-select month grid in which each selected day gets a circle in the inherited
 * mSelectedPaint, with the day number drawn over it. Unselected days are drawn dark grey in the
 * current month and light grey outside it. The scheme hook draws nothing, so marked days look like
 * any other day. onPreviewHook sets selectRadius from the cell size before the circles are drawn.
 */
package com.telnovex.timer.views.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;

public class RepeatRuleMonthView extends com.haibin.calendarview.MultiMonthView {
    public int selectRadius;

    public RepeatRuleMonthView(Context context) {
        super(context);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isCurrentMonth) {
        // Float division keeps half pixels: an mItemWidth of 101 puts the centre at x + 50.5.
        canvas.drawCircle(x + mItemWidth / 2.0F, y + mItemHeight / 2.0F, selectRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Integer division here can put the text half a pixel left of the circle: an mItemWidth of
        // 101 puts the text at x + 50 and the circle at x + 50.5.
        int centerX = x + mItemWidth / 2;
        String day = String.valueOf(calendar.getDay());
        if (isSelected) {
            canvas.drawText(day, centerX, mTextBaseLine + y, mSelectTextPaint);
        } else if (calendar.isCurrentMonth()) {
            // The colour is set right before drawing because mCurMonthTextPaint and
            // mOtherMonthTextPaint are shared across cells.
            mCurMonthTextPaint.setColor(0xFF333333);
            canvas.drawText(day, centerX, mTextBaseLine + y, mCurMonthTextPaint);
        } else {
            mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            canvas.drawText(day, centerX, mTextBaseLine + y, mOtherMonthTextPaint);
        }



    }

    @Override
    public void onPreviewHook() {
        // Multiplying before dividing keeps precision: a 120px cell gives 240 / 5 = 48.
        selectRadius = Math.min(mItemWidth, mItemHeight) * 2 / 5;
    }


    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

    }


}
