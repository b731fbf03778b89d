/*
 * Draws an ImageSpan's drawable so its bottom sits on the text baseline, then moves it down by the
 * font's gap between descent and bottom.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class BottomImageSpan extends ImageSpan {
    public BottomImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline. For example, y=100, a 40px-tall drawable, fm.bottom=12 and
        // fm.descent=10 give 100-40+2=62, so the image spans 62 to 102.
        int transY = y - (drawable.getBounds().bottom - drawable.getBounds().top) + (fm.bottom - fm.descent);

        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
