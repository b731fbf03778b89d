/*
 * Adds helpers for showing one compound drawable, loaded from a resource id, on a chosen side, or
 * for removing all four. setDrawable passes null for the other three sides, so any drawable shown
 * there before is cleared.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


import androidx.core.content.res.ResourcesCompat;

public class MyTextView extends AppCompatTextView {

    public MyTextView(@NonNull Context context) {
        super(context);
    }

    public MyTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearDrawables() {
        setCompoundDrawables(null, null, null, null);
    }

    public void setDrawable(int id, DrawablePosition position) {
        Drawable icon = ResourcesCompat.getDrawable(getResources(), id, null);
        // setCompoundDrawables uses the drawable's bounds as they are, so they are set here to its
        // minimum size; otherwise it would be drawn with empty bounds.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        if (position == DrawablePosition.LEFT) {
            setCompoundDrawables(icon, null, null, null);
        } else if (position == DrawablePosition.TOP) {
            setCompoundDrawables(null, icon, null, null);
        } else if (position == DrawablePosition.RIGHT) {
            setCompoundDrawables(null, null, icon, null);
        } else {
            // BOTTOM and a null position both end up here.
            setCompoundDrawables(null, null, null, icon);
        }
    }

    public enum DrawablePosition {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
