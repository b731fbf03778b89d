/*
 * Image view that paints a battery fill level on top of its drawable. setPower stores a level out
 * of 100, picks a low or normal colour and redraws. onDraw fills a bar whose width scales with
 * that level.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telnovex.timer.R;

import app.util.DensityUtil;

public class BatteryView extends AppCompatImageView {
    public Context context;
    public int power = 0;
    public Paint paint;

    public BatteryView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public BatteryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(power > 0){
            // The bar's right edge is 1 dp plus 11 dp scaled by the level, so at 100 it ends at 12
            // dp. Its left edge stays at 2 dp, and its height runs from 6 dp to 10 dp.
            int right = DensityUtil.dp2px(context, 1) + DensityUtil.dp2px(context, 11) * power / 100;
            int bottom = DensityUtil.dp2px(context, 10);
            canvas.drawRect(new RectF(DensityUtil.dp2px(context, 2), DensityUtil.dp2px(context, 6), right, bottom), paint);
        }
    }

    public void setPower(int power) {
        this.power = power;
        // A value of -1 clears the level, so nothing is drawn and the colour is left as it was.
        // Levels under 20 use the low colour.
        if(power == -1) {
            this.power = 0;
        }else if(power < 20){
            paint.setColor(context.getResources().getColor(R.color.e));
        }else{
            paint.setColor(context.getResources().getColor(R.color.k));
        }
        invalidate();
    }
}
