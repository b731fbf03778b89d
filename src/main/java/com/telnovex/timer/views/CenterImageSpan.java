/*
 * Draws an ImageSpan's drawable centred on the middle of the text's ascent-to-descent band instead
 * of on the whole line box.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 图片与文字垂直居中对齐的 ImageSpan, 通过调整 transY 值实现
 */
public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // The first term is the midpoint of baseline+ascent and baseline+descent. For example,
        // y=100, ascent=-30 and descent=10 give 90, and bounds.bottom=40 then gives transY 70, so
        // the image spans 70 to 110.
        int transY = ((fmi.descent + y) + (y + fmi.ascent)) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
