package com.telnovex.timer.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;

/**
 * Multi-select month view. The selection circle uses the inherited paint mSelectedPaint, and every text paint
 * is recoloured per cell.
 */
public class MultiMonthView extends com.haibin.calendarview.MultiMonthView {

    public int selectRadius;
    public float offsetTop;

    public Paint hintPaint = new Paint();
    public Paint holidayPaint = new Paint();
    public Paint outlinePaint = new Paint();
    public Paint fontPaint = new Paint();

    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
    public MultiMonthView(Context context) {
        super(context);
        hintPaint.setTextSize(dpToPx(context, 8));
        hintPaint.setColor(Color.WHITE);
        hintPaint.setAntiAlias(true);
        fontPaint.setAntiAlias(true);
        fontPaint.setStyle(Paint.Style.FILL);
        fontPaint.setTextAlign(Paint.Align.CENTER);
        fontPaint.setColor(Color.WHITE);

        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(0xFFFF8B3D);

        holidayPaint.setAntiAlias(true);
        holidayPaint.setStyle(Paint.Style.FILL);
        holidayPaint.setTextAlign(Paint.Align.CENTER);
        holidayPaint.setColor(0xFFFF0000);

        // dpToPx of 0 is 0 at any density, so offsetTop is always 0.
        offsetTop = dpToPx(getContext(), 0);

        fontPaint.getFontMetrics();
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isCurrentMonth) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        mSelectedPaint.setColor(0xFFFF9040);
        // selectRadius is 0 until onPreviewHook() runs, so a circle drawn earlier has zero radius.
        canvas.drawCircle(cx, cy, selectRadius, mSelectedPaint);
        return true;
    }

    /**
     * 绘制日历文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;  // 正中x
        String day;
        if (calendar.isCurrentDay()) {
            // This is a literal label, unlike CustomMonthView, which reads its label from a string
            // resource.
            day = "今";
        } else {
            day = String.valueOf(calendar.getDay());
        }

        // All six paints are reset in both branches so colours never leak between cells.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xFFFF6600);
            mCurMonthLunarTextPaint.setColor(0xFFFF6600);
            mSchemeTextPaint.setColor(0xFFFF6600);
            mSchemeLunarTextPaint.setColor(0xFFFF6600);
            mOtherMonthLunarTextPaint.setColor(0xFFFF6600);
            mOtherMonthTextPaint.setColor(0xFFFF6600);
        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
            mCurMonthLunarTextPaint.setColor(0xFFCFCFCF);
            mSchemeTextPaint.setColor(0xFF333333);
            mSchemeLunarTextPaint.setColor(0xFFCFCFCF);
            mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            mOtherMonthLunarTextPaint.setColor(0xFFE1E1E1);
        }

        // Paint priority: selected first, then hasScheme, then calendar.isCurrentDay(), then
        // calendar.isCurrentMonth() choosing mCurMonthTextPaint over mOtherMonthTextPaint.
        if (isSelected) {
            canvas.drawText(day, cx, mTextBaseLine + y, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(day, cx, mTextBaseLine + y, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(day, cx, mTextBaseLine + y, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }

    @Override
    public void onPreviewHook() {
        selectRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * 绘制选择的日历,用于绘制这一天的背景
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The colour of mSelectedPaint is not set here, so it keeps whatever colour was last set,
        // such as the orange from onDrawSelected.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, selectRadius, mSelectedPaint);
    }

}
