/*
 * Draws POINT_COUNT dots in equal cells across its width and colours the dot at index active. The
 * step runnable advances active by one, redraws, and posts itself again every STEP_MS ms, so the
 * highlight walks along the row. Attaching the view or calling start() begins this loop, and
 * detaching or calling stop() ends it.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Waiting indicator: a row of dots in which one dot after another lights up, while the view is
 * shown.
 */
public class CirclePointLoadView extends View {
    public static final int POINT_COUNT = 5;
    public static final long STEP_MS = 250;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int activeColor = Color.rgb(0x1E, 0x88, 0xE5);
    public int idleColor = Color.rgb(0xCF, 0xD8, 0xDC);
    public int active;
    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Wraps round, so with five dots 4 becomes 0.
            active = (active + 1) % POINT_COUNT;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public CirclePointLoadView(Context context) {
        this(context, null);
    }

    public CirclePointLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 16 dp per dot and 16 dp of height, which is 80 x 16 dp, and resolveSize trims
        // this to any size the parent imposes.
        int width = resolveSize((int) (POINT_COUNT * 16 * density), widthMeasureSpec);
        int height = resolveSize((int) (16 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) POINT_COUNT;
        // The radius is a quarter of the smaller of cell width and height, so a dot's diameter is
        // at most half its cell. At 160 x 32 px, the cell is 32 and the radius is 8.
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < POINT_COUNT; i++) {
            paint.setColor(i == active ? activeColor : idleColor);
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius, paint);
        }
    }

    public void start() {
        // Removing the callback first keeps only one chain of posts alive. Two chains would move
        // the highlight twice per step.
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    public void stop() {
        removeCallbacks(step);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
