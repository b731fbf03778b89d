/*
 * The row's whole slide state is the single offset, which runs from 0 (closed) up to menuWidth
 * (fully open). setOffset clamps it and requests layout, and onLayout shifts every child left by
 * it. onMeasure recomputes menuWidth from the visible menu children. onInterceptTouchEvent and
 * onTouchEvent share the down position, downOffset and the dragging and closeOnUp flags. A move
 * becomes a drag once it passes the touch slop horizontally and is more horizontal than vertical;
 * after that, parents are asked not to intercept. The nested OnSwipeItemTouchListener, added to a
 * RecyclerView, closes other rows when a new touch begins.
 */
package com.telnovex.timer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that slides left to reveal its action buttons. The first child is the row's content and
 * fills the width; the other children are the menu, laid out in order to the right of it at the
 * content's height. A horizontal drag moves the content; on release the row settles open when more
 * than half the menu shows. A tap on the content of an open row closes it.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * The number of pixels the content is shifted left; setOffset and onMeasure keep it within
     * 0..menuWidth.
     */
    public int offset;
    /**
     * The summed measured widths of the visible menu children, redone on every measure. A value of
     * 0 means there is nothing to reveal, and dragging is then refused.
     */
    public int menuWidth;
    public boolean swipeEnabled = true;
    public boolean dragging;
    /**
     * Set by a down on the visible content of an open row; cleared when a drag starts or when the
     * gesture ends.
     */
    public boolean closeOnUp;
    public float downX;
    public float downY;
    /**
     * The offset at the down event, so a drag moves the row relative to where it started rather
     * than from 0.
     */
    public int downOffset;
    /**
     * The minimum horizontal travel, in pixels, before a move counts as a swipe; it is scaled for
     * the screen.
     */
    public final int touchSlop;
    /**
     * Kept so that a new settle can cancel a running one.
     */
    public ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isOpen() {
        // Any nonzero offset counts as open, including a row that is partly dragged or still
        // animating.
        return offset > 0;
    }

    public void open() {
        settleTo(menuWidth);
    }

    public void close() {
        settleTo(0);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        // Disabling snaps the row shut at once, without animation.
        if (!enabled) {
            setOffset(0);
        }
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void settleTo(int target) {
        // Cancelling first stops the old animation's updates from fighting the new one.
        if (animator != null) {
            animator.cancel();
        }
        // A row with no window or no width has nothing to animate, so the offset is set directly
        // (still clamped).
        if (!isAttachedToWindow() || getWidth() == 0) {
            setOffset(target);
            return;
        }
        // Starts from the current offset, so a settle that begins mid-drag or mid-animation
        // continues smoothly over 200 ms.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    public void setOffset(int value) {
        // With menuWidth 180, a value of -20 gives 0 and 250 gives 180.
        offset = Math.max(0, Math.min(menuWidth, value));
        // The children only move on the next layout pass, because onLayout reads offset.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        // The content is measured first with the parent's specs, because its size decides the size
        // of the row.
        measureChildWithMargins(main, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int width = resolveSize(main.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // The content is then measured again at exactly the row's inner size, so it fills the row.
        main.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        int menus = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A menu with a positive fixed width gets exactly that width; any other menu may take
            // up to the content width. Every menu takes the content's height exactly.
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            menus += menu.getMeasuredWidth();
        }
        // For example, two visible menus 90 and 120 wide give menuWidth 210; a GONE menu adds
        // nothing.
        menuWidth = menus;
        // Menus that shrink must not leave the row shifted past the new maximum.
        if (offset > menuWidth) {
            offset = menuWidth;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int top = getPaddingTop();
        // With no padding and offset 60, the content is laid out from -60 and the menus start at
        // its width minus 60, so exactly 60 px of menu shows at the right edge.
        int left = getPaddingLeft() - offset;
        View main = getChildAt(0);
        main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        left += main.getMeasuredWidth();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(left, top, left + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            left += menu.getMeasuredWidth();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The params are MarginLayoutParams because measureChildWithMargins in onMeasure reads the
        // first child's margins; checkLayoutParams makes any other params get converted.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                // A touch on the visible part of the content of an open row closes it.
                closeOnUp = isOpen() && ev.getX() < getWidth() - offset;
                // Returning true takes the whole gesture away from the children, so the content
                // never sees that tap as a click; only the close happens.
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                // Only a move that starts a drag takes the gesture from the children; taps and
                // vertical scrolls pass through to them.
                return startDragIfSwiping(ev);
            default:
                return false;
        }
    }

    public boolean startDragIfSwiping(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // dx is measured from the down point. With touchSlop 24, dx -30 and dy 10 starts a drag,
        // but dx -30 and dy 40 does not. Once set, dragging stays true until up or cancel.
        if (!dragging && swipeEnabled && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            // A swipe is not a tap, so it must not also close the row on up.
            closeOnUp = false;
            if (getParent() != null) {
                // Stops a scrolling parent such as the list from taking over the gesture while the
                // row is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                // Since && binds before ||, the down is claimed when a swipe is possible or a
                // close is pending, so that later events of the gesture arrive here.
                return swipeEnabled && menuWidth > 0 || closeOnUp;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiping(ev)) {
                    // Moving left raises the offset: with downOffset 0, a finger 50 px left of the
                    // down point gives offset 50, clamped to menuWidth.
                    setOffset(downOffset - (int) (ev.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With menuWidth 200, a release at offset 101 opens the row and one at 100
                    // closes it, because 100 > 100 is false.
                    settleTo(offset > menuWidth / 2 ? menuWidth : 0);
                } else if (closeOnUp) {
                    close();
                }
                closeOnUp = false;
                return true;
            default:
                return true;
        }
    }

    /** Closes every open row of the list except the one a new touch lands on. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        public final Context context;

        public OnSwipeItemTouchListener(Context context) {
            this.context = context;
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // This is null when the touch lands outside any row; every open row then closes.
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    if (child == touched) {
                        continue;
                    }
                    SwipeItemLayout item = findSwipeItem(child);
                    if (item != null && item.isOpen()) {
                        item.close();
                    }
                }
            }
            // Never intercepts, so the touch still reaches the touched row's own swipe handling.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * A depth-first search that returns the first SwipeItemLayout found, counting the view
         * itself; it returns null when there is none.
         */
        public static SwipeItemLayout findSwipeItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
