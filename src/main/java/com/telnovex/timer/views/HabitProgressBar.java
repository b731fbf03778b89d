/*
 * ProgressBar that also draws a white text label, vertically centred, whose right end sits 7 dp
 * behind the current progress position. setText stores the label and schedules a redraw.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.util.DensityUtil;

public class HabitProgressBar extends ProgressBar {
    public Context context;

    public HabitProgressBar(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public HabitProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public final void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.sp2px(context, 14f));
    }

    public Paint textPaint;
    public String text = "";
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Progress is read as a percentage of the width. For example, width 400 px at progress 60
        // gives x = 240, so a 50 px wide label at density 2 starts at 240 - 50 - 14 = 176.
        int x = (getWidth() * getProgress())/100;
        canvas.drawText(text, x - rect.width() - DensityUtil.dip2px(context, 7f), (
                getHeight() + rect.height()) / 2, textPaint);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

}
