/*
 * Button that draws a coloured line along its bottom edge over its normal rendering. The
 * two-argument constructor reads the colour from a styled attribute, falling back to R.color.a1.
 * setLineColor replaces the colour and redraws.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telnovex.timer.R;


import app.util.DensityUtil;

public class BottomLineButton extends AppCompatButton {

    public Context context;
    public Paint paint;
    public int lineColor;

    public BottomLineButton(@NonNull Context context) {
        super(context);
        initPaint(context);
    }

    public BottomLineButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.i);
        lineColor = typedArray.getColor(R.styleable.j, getResources().getColor(R.color.a1));
        typedArray.recycle();
    }

    /**
     * This constructor reads no attributes, so lineColor stays 0, a fully transparent colour,
     * until setLineColor is called.
     */
    public BottomLineButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        this.context = context;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(lineColor);
        // The line's centre sits 2 dp above the bottom, and the 2 dp stroke is centred on it. The
        // line therefore covers from 3 dp to 1 dp above the bottom edge.
        canvas.drawLine(0, getHeight() - DensityUtil.dp2px(context, 2), getWidth(), getHeight() - DensityUtil.dp2px(context, 2), paint);
    }

    public void setLineColor(int color){
        this.lineColor = color;
        invalidate();
    }
}
