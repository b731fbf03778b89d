// Stand-in for the uuzuche lib_zxing library (cn.yipianfengye.android:zxing-library): darkens the
// camera preview outside a centred square frame and sweeps a scan line through the frame.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int scanLine;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(0xFF1FB3E2);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, framePaint);
        if (side > 0) {
            scanLine = (scanLine + Math.max(1, side / 50)) % side;
            canvas.drawLine(left, top + scanLine, right, top + scanLine, framePaint);
            postInvalidateDelayed(30, left, top, right, bottom);
        }
    }
}
