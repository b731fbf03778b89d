/*
 * Text view that shows its text on a filled circle. applyStyle takes colour resource ids and a
 * size in sp, then redraws. onDraw lets the TextView draw, paints the circle over that, then draws
 * the same text again on top with its own Paint.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DensityUtil;

public class CircleBgTextView extends AppCompatTextView {
    public Paint circlePaint;          // 圆画笔
    public Paint textPaint;            // 文本画笔
    public Context context;

    public CircleBgTextView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public CircleBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
    }

    /**
     * Until this runs, the circle uses the Paint default of opaque black.
     */
    public void applyStyle(int color, int textColor, int textSize) {
        circlePaint.setColor(context.getResources().getColor(color));
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setTextSize(DensityUtil.sp2px(context, textSize));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆
        canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2, circlePaint);

        Rect textBounds = new Rect();
        textPaint.getTextBounds(getText().toString(), 0, getText().length(), textBounds);
        // Centres the text horizontally from its measured width and keeps the TextView's own
        // baseline for the vertical position.
        int x = (getWidth() - textBounds.width()) / 2;
        int y = getBaseline();

        // 绘制文本
        canvas.drawText(getText().toString(), x, y, textPaint);
    }
}
