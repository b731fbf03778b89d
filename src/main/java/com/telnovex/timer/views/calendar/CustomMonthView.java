package com.telnovex.timer.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.telnovex.timer.R;

/**
 * Month cell renderer. The inherited paints (b, c, d, f, g, j, k, l, i) are shared by every cell,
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
    public void h() {
        textPaint.setTextSize(d.getTextSize());
        // Integer division runs first: a minimum of 100 gives 100 / 11 = 9, then 9 * 5 = 45.
        // selectRadius stays 0 until this runs.
        selectRadius = Math.min(q, p) / 11 * 5;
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
    public void w(Canvas canvas, Calendar calendar, int x, int y) {
        if (e(calendar)){
            pointPaint.setColor(Color.WHITE);
        } else {
            pointPaint.setColor(0xFFFF9040);
        }
        // The dot centre sits pointOffset * 3 above y + p; with pointOffset at 6px that is 18px
        // up.
        canvas.drawCircle(x + q / 2, y + p - pointOffset * 3, pointRadius, pointPaint);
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
    public boolean x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        i.setColor(0xFFFF9040);
        canvas.drawCircle(cx, cy, selectRadius, i);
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
    public void y(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + q / 2;
        // This lifts the text by a sixth of p before r is added: p of 120 moves it 20px up.
        final int cy = y - p / 6;

        // Both branches set all six paints. They keep their colour between cells, so without the
        // else branch a later cell would inherit an earlier cell's orange.
        if (calendar.L() && calendar.D()) {
            b.setColor(0xFFFF9040);
            d.setColor(0xFFFF9040);
            j.setColor(0xFFFF9040);
            g.setColor(0xFFFF9040);
            f.setColor(0xFFFF9040);
            c.setColor(0xFFFF9040);
        } else {
            b.setColor(0xFF333333);
            d.setColor(0xFFCFCFCF);
            j.setColor(0xFF333333);
            g.setColor(0xFFCFCFCF);
            c.setColor(0xFFE1E1E1);
            f.setColor(0xFFE1E1E1);
        }

        if (isSelected) {
            k.setColor(Color.WHITE);
            if (calendar.C()) {
                // todayLabel replaces the day number whenever calendar.C() is true, selected or
                // not.
                canvas.drawText(todayLabel, cx, r + cy, k);
            } else {
                canvas.drawText(String.valueOf(calendar.i()), cx, r + cy, k);
            }


        } else {
            if (calendar.C()) {
                l.setColor(0xFF333333);
                canvas.drawText(todayLabel, cx, r + cy, l);
            } else {
                l.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(calendar.i()), cx, r + cy, calendar.D() ? b : c);
            }
        }
    }


}
