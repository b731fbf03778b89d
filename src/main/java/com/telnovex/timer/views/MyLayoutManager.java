/*
 * Turns a RecyclerView into a one-item-at-a-time pager and tells a SnapCallback which items appear
 * and where scrolling comes to rest. scrollVerticallyBy stores each scroll delta in lastDy.
 * onChildViewAttachedToWindow reads that delta to report whether a new child arrived while moving
 * forward (delta zero or more) or backward. onAttachedToWindow wires up the child listener and the
 * PagerSnapHelper, so reports only start once the manager is attached. A settled position is
 * reported when scrolling goes idle on the snapped view, and also when the child at targetPosition
 * is detached.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import callback.SnapCallback;


public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public SnapCallback callback;
    public int targetPosition;

    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    public void setCallback(SnapCallback callback) {
        this.callback = callback;
    }

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout, int targetPosition) {
        super(context, orientation, reverseLayout);
        this.targetPosition = targetPosition;
    }

    @Override
    public boolean canScrollVertically() {
        // Returns true whatever orientation was passed to the constructor.
        return true;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // lastDy is 0 until the first scroll, so children attached during the initial layout are
        // reported as forward.
        if (lastDy >= 0) {
            if (callback != null) {
                callback.onItemAttached(true, getPosition(view));
            }
        } else {
            if (callback != null) {
                callback.onItemAttached(false, getPosition(view));
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int detachedPosition = getPosition(view);
        if (targetPosition == detachedPosition) {
            if (callback != null) {
                // The second argument is true only when the detached item is the last adapter
                // position.
                callback.onPositionSettled(getPosition(view), detachedPosition == getItemCount() - 1);
            }
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Removing before adding keeps exactly one registration if this manager is attached to the
        // same RecyclerView again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The snap helper's chosen view is null when there are no children; in that case
            // nothing is reported.
            View snapView = snapHelper.findSnapView(this);
            int pos = snapView != null ? getPosition(snapView) : RecyclerView.NO_POSITION;
            if (callback != null && snapView != null) {
                callback.onPositionSettled(pos, pos == getItemCount() - 1);
            }
        }
        super.onScrollStateChanged(state);
    }

    /**
     * Sign of the most recent vertical scroll delta, written by scrollVerticallyBy and read on
     * each child attach.
     */
    public int lastDy;

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
