/*
 * Draws a single-row week strip of day cells, using the same colours and text rules as the month
 * renderer. For each day cell, onDrawSelected fills an orange circle, onDrawScheme puts a small
 * dot near the bottom edge, and onDrawText draws either the day number or todayLabel.
 * onPreviewHook must run before selected circles appear, because selectRadius stays 0 until it
 * sets it from the cell size. The inherited text paints are shared by every cell, so onDrawText
 * sets their colours on every call rather than relying on earlier state.
 */
package com.telnovex.timer.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.telnovex.timer.R;

public class CustomWeekView extends WeekView {

    public String todayLabel;
    public int selectRadius;

    public Paint hintPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint pointPaint = new Paint();
    public Paint outlinePaint = new Paint();
    public Paint fontPaint = new Paint();

    public float offsetTop;
    public float textBaseline;
    public int pointOffset;
    public float pointRadius;

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 2dp at density
     * 2.75 is 5.5, which becomes 6.0 and then 6.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public CustomWeekView(Context context) {
        super(context);
        hintPaint.setTextSize(dpToPx(context, 8));
        hintPaint.setColor(Color.WHITE);
        hintPaint.setAntiAlias(true);
        // This label is read once per view, and onDrawText draws it instead of the number for the
        // current day.
        todayLabel = context.getString(R.string.uv);
        textPaint.setColor(0xFFFF9040);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        fontPaint.setAntiAlias(true);
        fontPaint.setStyle(Paint.Style.FILL);
        fontPaint.setTextAlign(Paint.Align.CENTER);
        fontPaint.setColor(Color.WHITE);

        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setColor(0xFFFF8B3D);

        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setTextAlign(Paint.Align.CENTER);
        // The red set here never reaches the screen, because onDrawScheme sets white or orange
        // before each dot is drawn.
        pointPaint.setColor(0xFFFF0000);

        offsetTop = dpToPx(getContext(), 0);
        pointOffset = dpToPx(getContext(), 2);
        // This is the dot radius in pixels: at density 3 it is 6px.
        pointRadius = dpToPx(context, 2);

        Paint.FontMetrics fontMetrics = fontPaint.getFontMetrics();
        // The (bottom - top) / 2 term is float division: with top -20, bottom 5, descent 4 and
        // density 2, this gives 0 - 4 + 12.5 + 2 = 10.5.
        textBaseline = offsetTop - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(), 1);


    }

    @Override
    public void onPreviewHook() {
        // The size is copied again on every preview, so it follows later changes to the lunar text
        // size.
        textPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Dividing before multiplying truncates: a 120px cell gives 120 / 11 = 10, times 5 = 50.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * 绘制下标记
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // A selected cell gets a white dot so it stays visible on the orange selection circle.
        if (isSelected(calendar)){
            pointPaint.setColor(Color.WHITE);
        } else {
            pointPaint.setColor(0xFFFF9040);
        }
    // There is no y term because the row starts at 0: the dot sits pointOffset * 3 above mItemHeight.
    canvas.drawCircle(x + mItemWidth / 2, mItemHeight - pointOffset * 3, pointRadius, pointPaint);
    }

    /**
     * 绘制选择的日历
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // The vertical centre is fixed at mItemHeight / 2 because the whole view is a single row.
        int cy = mItemHeight / 2;
        mSelectedPaint.setColor(0xFFFF9040);
        canvas.drawCircle(cx, cy, selectRadius, mSelectedPaint);
        return true;
    }

    /**
     * 绘制日历文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // This is negative because it is added only to mTextBaseLine: an mItemHeight of 120 draws
        // the text at mTextBaseLine - 20.
        int cy = -mItemHeight / 6;

        // Weekend days of the current month turn all six text paints orange. The else branch
        // resets them, because otherwise a shared paint would keep orange from the previous
        // weekend cell.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xFFFF9040);
            mCurMonthLunarTextPaint.setColor(0xFFFF9040);
            mSchemeTextPaint.setColor(0xFFFF9040);
            mSchemeLunarTextPaint.setColor(0xFFFF9040);
            mOtherMonthLunarTextPaint.setColor(0xFFFF9040);
            mOtherMonthTextPaint.setColor(0xFFFF9040);
        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
            mCurMonthLunarTextPaint.setColor(0xFFCFCFCF);
            mSchemeTextPaint.setColor(0xFF333333);
            mSchemeLunarTextPaint.setColor(0xFFCFCFCF);
            mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            mOtherMonthLunarTextPaint.setColor(0xFFE1E1E1);
        }

        if (isSelected) {
            // Selected text is always white, whether it shows the day number or todayLabel.
            mSelectTextPaint.setColor(Color.WHITE);
            if (calendar.isCurrentDay()) {
                canvas.drawText(todayLabel, cx, mTextBaseLine + cy, mSelectTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy, mSelectTextPaint);
            }


        } else {
            if (calendar.isCurrentDay()) {
                // An unselected current day is drawn in dark grey with mCurDayTextPaint, not with
                // the month paints.
                mCurDayTextPaint.setColor(0xFF333333);
                canvas.drawText(todayLabel, cx, mTextBaseLine + cy, mCurDayTextPaint);
            } else {
                mCurDayTextPaint.setColor(Color.WHITE);
                // The day number uses the current-month paint or the other-month paint, so days
                // outside the month come out light grey or orange.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }
    }


}
