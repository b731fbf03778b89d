/*
 * Draws a fixed icon: a stroked circle, a thicker slanted line below and right of it, and three
 * short horizontal lines to its right. Every coordinate is in dp from the view's top-left corner.
 * init runs from every constructor to create the anti-aliased paint, and setColor changes the
 * paint color and redraws.
 */
package com.telnovex.timer.views;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;


import app.util.DensityUtil;

public class MySearchView extends View {
    public Paint paint;

    public Context context;

    public MySearchView(Context context) {
        super(context);
        init(context);
    }

    public MySearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MySearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts through DensityUtil on each call, so every drawing coordinate scales with screen
     * density.
     */
    public final float dp(float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public final void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        canvas.drawCircle(dp(11), dp(12.5f), dp(9.5f), paint);
        // drawLine always strokes with the current stroke width, so the FILL style does not change
        // the lines drawn below.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(3));
        canvas.drawLine(dp(15.5f), dp(19.5f), dp(19), dp(25), paint);
        paint.setStrokeWidth(dp(2));
        canvas.drawLine(dp(21), dp(7), dp(26), dp(7), paint);
        canvas.drawLine(dp(23), dp(13), dp(26.5f), dp(13), paint);
        canvas.drawLine(dp(24), dp(19.5f), dp(27), dp(19.5f), paint);
    }

    /**
     * Until this is called the paint uses its default color, black.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

}
