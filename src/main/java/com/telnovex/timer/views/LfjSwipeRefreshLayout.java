/*
 * Watches each gesture from ACTION_DOWN. Once the finger has moved past the touch slop and further
 * sideways than up or down, the gesture is marked horizontal and the layout stops intercepting it
 * for the rest of that gesture. Until then every event still goes through SwipeRefreshLayout's own
 * interception.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout that leaves horizontal drags to its children (swipe rows, pagers): it
 * only takes over a gesture that moves more vertically than horizontally.
 */
public class LfjSwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;
    public float startX;
    public float startY;
    public boolean horizontalDrag;

    public LfjSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public LfjSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Every new gesture starts undecided. DOWN still reaches super, so
                // SwipeRefreshLayout records its own start point.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 24 px, dx 30 and dy 10 marks the drag horizontal. dx 20 stays
                // below the slop and is left to super, however small dy is.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                // Any other action clears the flag, including up, cancel and extra-pointer events.
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
