/*
 * Custom horizontal progress bar drawn as a thick track line with a progress line over it. Above
 * them sits a rounded marker box that carries the percentage text, with a small downward triangle
 * pointing at the bar. animateToProgress runs a ValueAnimator from 0 to the target; each frame
 * updates the label, the end of the progress line and the marker offset, then redraws. setProgress
 * jumps to a value without animating. Sizes are converted from dp once in the constructors, and
 * their sum sets the height the view asks for when the parent doesn't fix one.
 */
package com.telnovex.timer.views;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;


import java.text.DecimalFormat;

public class HorizontalProgressBar extends View {
    /**
     * Returns this so the call can be chained, for example with setProgressListener.
     */
    public HorizontalProgressBar animateToProgress(float percent) {
        targetProgress = percent;

        startAnimator();
        return this;
    }

    public final void startAnimator() {
        if (animator != null) {
            animator.cancel();
        }
        // Any running animator is cancelled first. The new one always starts from 0, so
        // re-animating replays from empty rather than continuing from the current value.
        animator = ValueAnimator.ofFloat(0, targetProgress);
        animator.setDuration(animDuration);
        animator.setStartDelay(animStartDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                text = formatInt(toInt(progress));

                // 动画
                progressWidth = measuredWidth * progress / 100;

                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
                // The marker centres on the progress end only while it fits fully inside the view.
                // With indicatorWidth 60 px and width 300 px that holds for ends between 30 and
                // 270; outside that range the marker keeps its last offset.
                if (progressWidth >= indicatorWidth / 2 && progressWidth <= measuredWidth - indicatorWidth / 2) {
                    indicatorOffset = progressWidth - indicatorWidth / 2;
                }
                invalidate();
            }
        });
        animator.start();
    }

    public HorizontalProgressBar(Context context) {
        super(context);
        initDimensions();
        initPaints();
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
        initPaints();
    }


    /**
     * 边框画笔
     */
    public Paint trackPaint;
    /**
     * 进度画笔
     */
    public Paint progressPaint;
    /**
     * 标识线画笔
     */
    public Paint indicatorPaint;
    /**
     * 标识文字画笔
     */
    public Paint textPaint;
    /**
     * 边框颜色
     */
    public int trackColor = 0xffe1e5e8;
    /**
     * 进度颜色
     */
    public int progressColor = 0xfff66b12;
    /**
     * 默认动画时间
     */
    public int animDuration = 1000;
    /**
     * 默认动画延迟
     */
    public int animStartDelay = 500;

    /**
     * 标识线与边框的距离
     */
    public int lineOffset;
    /**
     * 标识线的宽度
     */
    public int lineWidth;
    /**
     * 边框宽度
     */
    public int strokeWidth;
    /**
     * 边框高度
     */
    public int barHeight;

    /**
     * 标识的宽度
     */
    public int indicatorWidth;
    /**
     * 标识的三角形
     */
    public Path trianglePath = new Path();

    /**
     * 三角形边长
     */
    public int triangleSize;

    /**
     * 标识文字的区域
     */
    public Rect textRect = new Rect();
    /**
     * 标识文字大小
     */
    public int textSize;
    /**
     * Integer percentage label without the sign; drawText appends the %.
     */
    public String text = "0";

    /**
     * 视图宽度
     */
    public int measuredWidth;
    /**
     * 视图高度
     */
    public int measuredHeight;

    /**
     * 总高度
     */
    public int totalHeight;

    /**
     * 进度宽度
     */
    public float progressWidth;

    /**
     * 标识线偏移值
     */
    public float indicatorOffset;


    /**
     * 边框的圆角半径
     */
    public int cornerRadius;
    /**
     * Reused by drawIndicator on every draw.
     */
    public RectF barRect = new RectF();

    /**
     * 目标百分比
     */
    public float targetProgress;
    /**
     * 进度动画
     */
    public ValueAnimator animator;

    /**
     * 进度监听器
     */
    public ProgressListener progressListener;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(measureWidth(widthMode, widthSize), measureHeight(heightMode, heightSize));
    }

    /**
     * 测量宽度
     */
    public final int measureWidth(int widthMode, int widthSize) {
        // Every mode takes the offered size, so the bar spans whatever width the parent allows.
        switch (widthMode) {
            case MeasureSpec.EXACTLY://match_parent , accurate
                measuredWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                measuredWidth = widthSize;

                break;
        }
        return measuredWidth;
    }

    /**
     * 测量高度
     */
    public final int measureHeight(int heightMode, int heightSize) {
        switch (heightMode) {
            case MeasureSpec.EXACTLY://match_parent , accurate
                measuredHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // Without an exact height the view asks for totalHeight. At density 2 that is 30 +
                // 2 + 6 + 8 + 16 = 62 px.
                measuredHeight = totalHeight;
                break;
        }
        return measuredHeight;
    }

    /**
     * 画笔的创建
     */
    public final Paint createPaint(int strokeWidth, int color, Paint.Style style) {
        // The round cap also rounds the ends of the track and progress lines.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 抗锯齿
        paint.setStrokeWidth(strokeWidth);// 画笔的宽度
        paint.setColor(color);// 画笔的颜色
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);// 笔刷图形
        paint.setStyle(style);//style  STROKE 描边 , FILL 填充

        return paint;
    }

    /**
     * 初始化尺寸值
     */
    public final void initDimensions() {
        // 描边宽度
        strokeWidth = dpToPx(4);
        // 边框高度
        barHeight = dpToPx(15);
        // 标识的宽度
        indicatorWidth = dpToPx(30);
        // 标识线宽度，高度
        lineWidth = dpToPx(1);
        // 三角形边长
        triangleSize = dpToPx(3);
        // 边框圆角
        cornerRadius = dpToPx(2);
        // 字体大小
        textSize = spToPx(10);
        // 线条与边框线的距离
        lineOffset = dpToPx(8);

        // 总高度 = 边框高度 + 线条高度 + 三角形 + 描边宽度 + 线条与边框得距离
        totalHeight = barHeight + lineWidth + triangleSize + strokeWidth + lineOffset;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // Must run after initDimensions, because the paints take the stroke and line widths
        // computed there.
        trackPaint = createPaint(strokeWidth, trackColor, Paint.Style.STROKE);
        progressPaint = createPaint(strokeWidth, progressColor, Paint.Style.STROKE);
        indicatorPaint = createPaint(lineWidth, progressColor, Paint.Style.FILL);

        initTextPaint();
    }

    public final void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 抗锯齿
        textPaint.setTextSize(textSize);// 字体的尺寸
        textPaint.setColor(Color.WHITE);// 画笔的颜色
        // Centre alignment makes the x passed to drawText the middle of the label.
        textPaint.setTextAlign(Paint.Align.CENTER);// 画笔的对齐方式
        textPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both lines run along y = barHeight + lineOffset, which is 46 px at density 2, below the
        // marker. The progress line ends at progressWidth.
        super.onDraw(canvas);

        //绘制边框
        canvas.drawLine(getPaddingLeft(), barHeight + lineOffset, getWidth(), barHeight + lineOffset, trackPaint);
        //绘制进度
        canvas.drawLine(getPaddingLeft(), barHeight + lineOffset, progressWidth, barHeight + lineOffset, progressPaint);

        // The box, the triangle and the text all use indicatorOffset. The text is drawn last so it
        // sits on top of the filled box.
        drawMarker(canvas);
        drawText(canvas, text);
    }

    /**
     * 绘制标识线
     */
    public final void drawIndicator(Canvas canvas) {
        // The box spans indicatorWidth from the current offset and the full barHeight from the
        // top, filled with the progress colour.
        barRect.set(indicatorOffset, 0, indicatorOffset + indicatorWidth, barHeight);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, indicatorPaint);
    }

    /**
     * 绘制文字
     */
    public final void drawText(Canvas canvas, String text) {
        textRect.left = (int) indicatorOffset;
        textRect.top = 0;
        textRect.right = (int) (indicatorOffset + indicatorWidth);
        textRect.bottom = barHeight;

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the text vertically in the box. For example, with barHeight 30, font top -20 and
        // bottom 6, the baseline is (30 + 0 - 6 + 20) / 2 = 22.
        int baseline = (textRect.bottom + textRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

        canvas.drawText(text + "%", textRect.centerX(), baseline, textPaint);
    }

    /**
     * 绘制标记
     */
    public final void drawMarker(Canvas canvas) {
        drawIndicator(canvas);
        drawArrow(canvas);
    }

    /**
     * 绘制三角形
     */
    public final void drawArrow(Canvas canvas) {
        // 绘制三角形
        trianglePath.moveTo(indicatorWidth / 2 - triangleSize + indicatorOffset, barHeight);
        // The points form a downward triangle under the box centre: its apex is triangleSize below
        // barHeight, and its base, 2 * triangleSize wide, lies on the box's bottom edge.
        trianglePath.lineTo(indicatorWidth / 2 + indicatorOffset, barHeight + triangleSize);
        trianglePath.lineTo(indicatorWidth / 2 + triangleSize + indicatorOffset, barHeight);
        canvas.drawPath(trianglePath, indicatorPaint);

        trianglePath.reset();//避免每次重绘时路径累加
    }


    public HorizontalProgressBar setProgress(float progress) {
        this.targetProgress = progress;
        // Uses the width from the last measure pass, so before the view is measured the line has
        // zero length.
        progressWidth = measuredWidth * progress / 100;
        text = formatInt(toInt(progress));
        invalidate();
        return this;
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void startProgressAnimation() {
        // Only restarts an existing, idle animator, which replays the last animation from 0 to its
        // target. It does nothing before animateToProgress has created one.
        if (animator != null && !animator.isRunning() && !animator.isStarted()) {
            animator.start();
        }
    }

    public void cancelAnimation() {
        if (this.animator != null) {
            // end() moves the animator to its final value and fires a last update, so the bar
            // shows the target rather than stopping midway.
            this.animator.end();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pauseAnimation() {
        // Pause and resume keep the elapsed position, so the bar continues from where it stopped.
        if (this.animator != null)
            this.animator.pause();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void resumeAnimation() {
        if (this.animator != null)
            this.animator.resume();
    }

    public HorizontalProgressBar setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }

    /**
     * Casts toward zero, so 49.9 becomes 49 and the label never rounds up to the next percent.
     */
    public static int toInt(double value) {
        return (int) value;
    }

    public static String formatInt(int value) {
        // The pattern "0" prints an integer with no grouping or decimals, so 7 gives "7".
        return new DecimalFormat("0").format(value);
    }

    public static String formatDecimal(double value) {
        // Keeps two decimal places, so 3.14159 gives "3.14".
        return new DecimalFormat("0.00").format(value);
    }

}
