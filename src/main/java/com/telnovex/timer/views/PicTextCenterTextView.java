/*
 * A text view that centres its left or right compound drawable and its text together as one group.
 * It uses the same padding-and-shift arithmetic as PicTextButton but ignores top and bottom
 * drawables.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PicTextCenterTextView extends AppCompatTextView {

    public PicTextCenterTextView(Context context) {
        super(context);
    }

    public PicTextCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Canvas centerDrawable(Canvas canvas) {
        Drawable drawable;
        Drawable[] drawables = getCompoundDrawables();
        // When both drawables are set, the left one is measured; with neither, drawing is
        // unchanged.
        if ((drawable = drawables[0]) == null
                && (drawable = drawables[2]) == null) {
            return canvas;
        }
        float contentWidth = getCompoundDrawablePadding()
                + drawable.getIntrinsicWidth()
                + getPaint().measureText(getText().toString());
        // For example, with width 300 and content 200, the right padding becomes 100 and the
        // canvas shifts 50.
        int spareWidth = (int) (getWidth() - contentWidth);
        setPadding(0, 0, spareWidth, 0);
        canvas.translate(spareWidth / 2, 0);
        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(centerDrawable(canvas));
    }
}
