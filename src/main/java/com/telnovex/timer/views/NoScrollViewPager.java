/*
 * Sets up a ViewPager whose finger swiping is off while scrollDisabled is true, which is the
 * default. In that state it neither intercepts nor consumes touches, so they pass on to child and
 * parent views. Inherited methods such as setCurrentItem are not overridden.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;


public class NoScrollViewPager extends ViewPager {
    /**
     * Set this to false to hand touches back to ViewPager and restore swiping.
     */
    public boolean scrollDisabled = true;

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
