/*
 * Plain view that paints a small solid red dot.
 */
package com.telnovex.timer.views;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;


public class BlinkView extends View {

    public Paint paint;

    public BlinkView(Context context) {
        super(context);
        initPaint();
    }

    public BlinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The geometry is fixed in pixels: a radius-5 circle centred at (5, 5) fills the top-left
        // 10 by 10 px, whatever the view's size.
        canvas.drawCircle(5, 5, 5, paint);
    }
}
