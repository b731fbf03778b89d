/*
 * Draws three filled circles in a horizontal row centered in the view and, while animating, pulses
 * each between 1x and 1.5x radius in a staggered wave. setupDots computes the dot positions from
 * the view size and the size and spacing fields, and runs again whenever any of these change. Each
 * onDraw advances a shared progress value from wall-clock time and then calls invalidate, so
 * frames keep coming until stopAnimating clears the flag.
 */
package com.netease.nim.uikit.my;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DotLoadingView extends View {
    private int dotColor = Color.parseColor("#FFA500");
    private float dotSize = 16f; // 默认大小
    private float dotSpacing = 24f; // 默认间距
    /**
     * Holds exactly three dots, refilled by setupDots on every size, dotSize or dotSpacing change.
     */
    private List<Dot> dots = new ArrayList<>();
    private boolean isAnimating = false;
    private Paint paint;
    private static final long ANIM_DURATION = 1200; // 动画总时长(ms)
    /**
     * Zero means no frame has been timed yet, so the first update only records a timestamp.
     */
    private long lastUpdateTime;
    /**
     * Position in the pulse cycle, kept in [0, 1); one full cycle takes ANIM_DURATION.
     */
    private float animProgress = 0;
    private static final float MAX_SCALE = 1.5f; // 最大缩放比例

    /**
     * One dot's layout: x is its left edge, y its vertical center, size its unscaled diameter.
     */
    public static class Dot {
        float x, y;
        float size;

        private Dot() {
        }
    }

    public DotLoadingView(Context context) {
        super(context);
        init();
    }

    public DotLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(dotColor);
        paint.setAntiAlias(true);
        setupDots();
    }

    private void setupDots() {
        dots.clear();
        float totalWidth = dotSize * 3 + dotSpacing * 2;
        // Centers the row: with defaults the total width is 16*3 + 24*2 = 96, so in a 200px-wide
        // view startX is 52. From init the view size is still 0, which is why onSizeChanged calls
        // this again.
        float startX = (getWidth() - totalWidth) / 2;
        float centerY = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            Dot dot = new Dot();
            dot.x = startX + i * (dotSize + dotSpacing);
            dot.y = centerY;
            dot.size = dotSize;
            dots.add(dot);
        }
    }

    private void updateAnimation() {
        long currentTime = System.currentTimeMillis();
        if (lastUpdateTime != 0) {
            float deltaTime = currentTime - lastUpdateTime;
            // Float division turns elapsed milliseconds into a fraction of the cycle; a 16 ms
            // frame adds about 0.0133.
            animProgress += deltaTime / ANIM_DURATION;
            if (animProgress > 1) {
                animProgress -= 1;
            }
        }
        lastUpdateTime = currentTime;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isAnimating) {
            updateAnimation();
        }

        // 绘制所有点
        for (int i = 0; i < dots.size(); i++) {
            Dot dot = dots.get(i);
            // Offsets of 0.6, 0.3 and 0 stagger the dots. At animProgress 0.2 the dots get
            // progress 0.8, 0.5 and 0.2, giving scales 1.2, 1.5 and 1.2; the modulo keeps each
            // value in [0, 1).
            float dotProgress = (animProgress + (2 - i) * 0.3f) % 1f;
            // Adding half the size to x gives the circle center; only the radius is multiplied by
            // the scale.
            float scale = calculateScale(dotProgress);

            // 应用缩放效果（中心点保持不变）
            canvas.drawCircle(
                    dot.x + dot.size / 2,
                    dot.y,
                    dot.size / 2 * scale,
                    paint);
        }

        if (isAnimating) {
            // Requesting another draw from inside onDraw is what keeps the animation loop running.
            invalidate();
        }
    }

    /**
     * Triangle wave: progress 0 gives 1.0, 0.25 gives 1.25, 0.5 gives 1.5, 0.75 gives 1.25, and it
     * falls back toward 1.0 as progress nears 1.
     */
    private float calculateScale(float progress) {
        // 线性往返缩放
        if (progress < 0.5f) {
            // 0到0.5: 从1倍放大到MAX_SCALE
            return 1 + (MAX_SCALE - 1) * (progress * 2);
        } else {
            // 0.5到1: 从MAX_SCALE缩小回1倍
            return MAX_SCALE - (MAX_SCALE - 1) * ((progress - 0.5f) * 2);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupDots();
    }

    public void setDotColor(int color) {
        this.dotColor = color;
        // The paint is created once in init, so its color must be updated here as well as the
        // field.
        paint.setColor(color);
        invalidate();
    }

    public void setDotSize(float size) {
        this.dotSize = size;
        setupDots();
        invalidate();
    }

    public void setDotSpacing(float spacing) {
        this.dotSpacing = spacing;
        setupDots();
        invalidate();
    }

    public int getDotColor() {
        return dotColor;
    }

    public float getDotSize() {
        return dotSize;
    }

    public float getDotSpacing() {
        return dotSpacing;

    }

    public void startAnimating() {
        if (!isAnimating) {
            isAnimating = true;
            // Resetting the timestamp makes the first frame's delta measure from this call; calls
            // while already running are ignored.
            lastUpdateTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stopAnimating() {
        isAnimating = false;
        // The next draw shows the still frame for progress 0, with scales 1.4, 1.3 and 1.0 for the
        // three dots.
        animProgress = 0;
        invalidate();
    }
}
