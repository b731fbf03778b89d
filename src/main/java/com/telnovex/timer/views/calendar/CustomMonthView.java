package com.telnovex.timer.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.telnovex.timer.R;

/**
 * Month cell renderer. The inherited paints (mCurMonthTextPaint, mOtherMonthTextPaint, the lunar,
 * scheme, select and current-day text paints, and mSelectedPaint) are shared by every cell,
 * so each draw call sets the colours it needs.
 */
public class CustomMonthView extends MonthView {

    public String todayLabel;
    public int selectRadius;
    public float offsetTop;
    public float textBaseline;
    public int pointOffset;
    public float pointRadius;

    public Paint hintPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint pointPaint = new Paint();
    public Paint outlinePaint = new Paint();
    public Paint fontPaint = new Paint();


    public CustomMonthView(Context context) {
        super(context);
        hintPaint.setTextSize(dpToPx(context, 8));
        hintPaint.setColor(Color.WHITE);
        hintPaint.setAntiAlias(true);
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
        pointPaint.setColor(0xFFFF0000);

        offsetTop = dpToPx(getContext(), 0);
        pointOffset = dpToPx(getContext(), 2);
        pointRadius = dpToPx(context, 2);

        Paint.FontMetrics fontMetrics = fontPaint.getFontMetrics();
        // Font metrics have a negative top and a positive bottom, so (bottom - top) / 2 is half
        // the line height. offsetTop is 0 here, so the result is that half, minus descent, plus
        // 1dp, measured at fontPaint's default text size because no size is set first.
        textBaseline = offsetTop - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(), 1);

    }

    /**
     * Adding 0.5 before the int cast rounds to nearest: 2dp at density 2.75 gives 5.5 + 0.5 = 6px.
     * The cast truncates toward zero, so this rounding holds only for non-negative dp.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void onPreviewHook() {
        textPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division runs first: a minimum of 100 gives 100 / 11 = 9, then 9 * 5 = 45.
        // selectRadius stays 0 until this runs.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * 绘制下标记
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (isSelected(calendar)){
            pointPaint.setColor(Color.WHITE);
        } else {
            pointPaint.setColor(0xFFFF9040);
        }
        // The dot centre sits pointOffset * 3 above y + mItemHeight; with pointOffset at 6px that is 18px
        // up.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - pointOffset * 3, pointRadius, pointPaint);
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
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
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
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        // This lifts the text by a sixth of mItemHeight before mTextBaseLine is added: an
        // mItemHeight of 120 moves it 20px up.
        final int cy = y - mItemHeight / 6;

        // Both branches set all six paints. They keep their colour between cells, so without the
        // else branch a later cell would inherit an earlier cell's orange.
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
            mSelectTextPaint.setColor(Color.WHITE);
            if (calendar.isCurrentDay()) {
                // todayLabel replaces the day number whenever calendar.isCurrentDay() is true, selected or
                // not.
                canvas.drawText(todayLabel, cx, mTextBaseLine + cy, mSelectTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy, mSelectTextPaint);
            }


        } else {
            if (calendar.isCurrentDay()) {
                mCurDayTextPaint.setColor(0xFF333333);
                canvas.drawText(todayLabel, cx, mTextBaseLine + cy, mCurDayTextPaint);
            } else {
                mCurDayTextPaint.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }
    }


}
