package com.telnovex.timer.views.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.telnovex.timer.R;

import app.util.DensityUtil;

/**
 * 打卡视图
 */

public class PunchMonthView extends MonthView {

    public Paint textPaint = new Paint();
    public int markSize;
    public Paint markPaint = new Paint();
    public Paint glowPaint = new Paint();

    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private float measureLabel(String label) {
        return textPaint.measureText(label);
    }

    public PunchMonthView(Context context) {
        super(context);
        textPaint.setTextSize(dpToPx(context, 8));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setTextAlign(Paint.Align.CENTER);
        glowPaint.setFakeBoldText(true);
        markSize = DensityUtil.dpToPx(context, 28);
        // The software layer lets the BlurMaskFilter on glowPaint render; hardware-accelerated
        // canvases may ignore mask filters.
        setLayerType(View.LAYER_TYPE_SOFTWARE, glowPaint);
        // The blur radius of 25 is in pixels and is not scaled by density.
        glowPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));

    }

    /**
     * 绘制标记的日期
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        glowPaint.setColor(Color.parseColor("#009944"));
        markPaint.setColor(Color.GREEN);
        // calendar.getScheme() must be non-null, or equals throws. "1" selects M6 and any other value
        // selects J4. The resource is decoded again on every call.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), (calendar.getScheme().equals("1") ? R.drawable.M6 : R.drawable.J4));
        // This draws a markSize square centred in the cell. Integer division applies: an mItemWidth of 100 and
        // markSize of 84 put the left edge at x + 8.
        canvas.drawRect(x + (mItemWidth - markSize) / 2, y + (mItemHeight - markSize) / 2,
                x + (mItemWidth + markSize) / 2, y + (mItemHeight + markSize) / 2, markPaint);
        // The bitmap is drawn at its natural size from the square's top-left corner, so it matches
        // the square only when its size equals markSize.
        canvas.drawBitmap(bitmap, x + (mItemWidth - markSize) / 2, y + (mItemHeight - markSize) / 2, markPaint);
    }

    /**
     * 绘制选择的日历
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The style is forced to FILL so the square is solid whatever style mSelectedPaint had before.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + (mItemWidth - markSize) / 2, y + (mItemHeight - markSize) / 2,
                x + (mItemWidth + markSize) / 2, y + (mItemHeight + markSize) / 2, mSelectedPaint);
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
        // No day number is drawn when calendar.hasScheme() is true.
        if (calendar.hasScheme()) {
            return;
        }
        final int cx = x + mItemWidth / 2;  // 正中x
        // An mItemHeight of 120 raises the text 20px before mTextBaseLine is added.
        final int cy = y - mItemHeight / 6;  // 偏上一点y
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy, mSelectTextPaint);
    }
}
