/*
 * Draws a live level meter from amplitude samples. addSample turns each reading into a 0..1 level
 * and keeps only as many as fit. onDraw draws a baseline and one vertical bar per sample, with the
 * newest nearest the center.
 */
package com.telnovex.timer.im.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;

public final class DictationWaveView extends View {
    public final ArrayDeque<Float> amplitudes = new ArrayDeque<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float barSpacing = getResources().getDisplayMetrics().density * 5f;

    public DictationWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addSample(int maxAmplitude) {
        // Level in decibels scaled to 0..1 over a 90 dB range.
        float ratio = Math.max(0f, Math.min(1f,
                (float) (Math.log10(Math.max(1, maxAmplitude)) * 20d) / 90f));
        // For example, a reading of 1000 gives 60 dB and a level of about 0.67. Readings of 0 or
        // below count as 1 and give 0, and anything above about 31600 clamps to 1.
        amplitudes.addLast(ratio);
        // Keeps width / (2 × spacing) samples, enough to fill the left half. The count is at least
        // 1 while the width is still 0 before layout.
        int capacity = Math.max(1, (int) (getWidth() / (barSpacing * 2f)));
        while (amplitudes.size() > capacity) {
            amplitudes.removeFirst();
        }
        invalidate();
    }

    public void clearSamples() {
        amplitudes.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDCDCDC);
        paint.setStrokeWidth(1f);
        canvas.drawLine(0f, centerY, getWidth(), centerY, paint);

        paint.setColor(0xFFC1C1C1);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2f);
        float startX = getWidth() / 2f - amplitudes.size() * barSpacing;
        for (float amplitude : amplitudes) {
            // Each bar is at least 1 px tall, so silent samples still show. The stroke width is
            // subtracted so the round caps stay inside the view.
            float height = Math.max(1f, amplitude * (centerY - paint.getStrokeWidth()));
            canvas.drawLine(startX, centerY - height, startX, centerY + height, paint);
            startX += barSpacing;
        }
    }
}
