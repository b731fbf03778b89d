/*
 * View that fills a circle in a colour set at run time. setColor and setPointColor both store the
 * colour, apply it to the Paint and redraw.
 */
package com.telnovex.timer.views;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;


public class CircleItemPointView extends View {

    public Paint paint;
    /**
     * Starts at 0 while the Paint starts at opaque black, so getColor and the drawn colour differ
     * until a setter runs.
     */
    public int color;
    public CircleItemPointView(Context context) {
        this(context, null);
    }

    public CircleItemPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleItemPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setPointColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The radius is half the width, so the circle fits vertically only when the view is at
        // least as tall as it is wide.
        int radius = getWidth() / 2;
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
