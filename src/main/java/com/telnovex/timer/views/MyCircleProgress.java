/*
 * Draws a circular progress ring. It paints a full circle as the track, then an arc in a second
 * color with round caps that starts at the top and sweeps current/max of a full turn. The drawing
 * size is the measured width alone, so the view is drawn as a square of that width. setCurrent
 * stores the value and asks for a redraw, while setMax only stores it, so a new max shows at the
 * next redraw.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telnovex.timer.R;

public class MyCircleProgress extends View {

    public static final String TAG = "MyCircleProgress";
    public int current = 1;
    public int max = 100;
    public Paint paint;
    public RectF arcRect;
    public Rect bounds;
    public float viewSize;
    public float strokeWidth = SizeUtils.dp2px(8.0F);

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public String getPercent() {
        // Integer division truncates: current 1 of max 3 gives "33%". max must not be 0.
        return current * 100 / max + "%";
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        arcRect = new RectF();
        bounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ColorUtils.getColor(R.color.N0));
        float cx = viewSize / 2;
        float cy = viewSize / 2;
        float radius = viewSize / 2;
        canvas.drawCircle(cx, cy, radius - strokeWidth, paint);
        paint.setColor(ColorUtils.getColor(R.color.a1));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // Insetting by strokeWidth on each side gives the arc a radius of viewSize/2 -
        // strokeWidth, the same circle as the track, so the arc lies exactly on it.
        arcRect.set(strokeWidth, strokeWidth, viewSize - strokeWidth, viewSize - strokeWidth);
        // The sweep uses int math: current 25 of max 100 gives 90 degrees. Starting at -90 puts
        // the arc's start at the top.
        canvas.drawArc(arcRect, -90, 360 * current / max, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = getMeasuredWidth();
    }

    public void setCurrent(int current) {
        Log.i(TAG, "当前值：" + current + "，最大值：" + max);
        this.current = current;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }
}
