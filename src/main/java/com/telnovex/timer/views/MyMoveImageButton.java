/*
 * Provides a square, finger-draggable button laid out by RelativeLayout margins that tells a tap,
 * a long press and a drag apart. On release it records whether it was dropped on the left or the
 * right half of the screen. onTouchEvent does all of this: ACTION_DOWN stores the start point and
 * schedules a 500 ms long-press runnable on the main looper. ACTION_MOVE shifts the button through
 * moveTo and cancels the pending long press once the finger has travelled more than 30 px.
 * ACTION_UP counts movement under 5 px as a click. handler is non-null only while a long press is
 * pending, and every constructor runs initSizes.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import callback.OnAccountSelectListener;


import app.prefs.AppSettings;

import app.util.DensityUtil;
import app.util.ScreenUtil;

public class MyMoveImageButton extends AppCompatImageButton {

    public Context context;
    public int buttonWidth;
    public int buttonHeight;

    public int screenWidth;
    public int screenHeight;

    public int edgeMargin;

    public int[] parentLocation = new int[2];
    public int[] location = new int[2];
    public int downX, downY, downRawX, downRawY;
    public Handler handler;
    public boolean longPressTriggered = false;
    public boolean externalLongPressHandling;

    /**
     * Fires the long click and sets longPressTriggered so that the following ACTION_UP skips
     * performClick, then drops the handler.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            performLongClick();
            longPressTriggered = true;
            removeLongPressCallbacks();
        }
    };


    public MyMoveImageButton(@NonNull Context context) {
        super(context);
        this.context = context;

        initSizes(context);
    }

    public MyMoveImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initSizes(context);
    }

    public MyMoveImageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initSizes(context);
    }

    /**
     * Nulling handler as well as removing the runnable lets the next schedulePendingLongPress
     * create a fresh handler.
     */
    private void removeLongPressCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(longPressRunnable);
            handler = null;
        }
    }

    private void schedulePendingLongPress() {
        // Clearing first leaves handler null, so the branch below always posts and at most one
        // runnable is ever pending.
        removeLongPressCallbacks();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Both branches post the same runnable with a 500 ms delay; removeCallbacks with
                // that runnable cancels either post.
                handler.postDelayed(longPressRunnable, 0, 500);
            } else {
                handler.postDelayed(longPressRunnable, 500);
            }
        }
    }

    /**
     * Picks a side from the release x against half the screen width, for example 400 on a 1080 px
     * screen gives 0 (left) and 700 gives 1. The index is saved under "schedule_btn_location" and
     * passed to callBack; the button itself is not moved here.
     */
    public final void snapToEdge(float rawX) {
        boolean isLeft = rawX < ScreenUtil.getScreenWidth(getContext()) / 2f;
        int locationIndex = isLeft ? 0 : 1;
        AppSettings.saveIntSetting(context, "schedule_btn_location", locationIndex);
        if (callBack != null) {
            callBack.onSelected(locationIndex);
        }
    }

    /**
     * Clamps the position to the usable area: with screenWidth 1080 and a 180 px button, left 950
     * becomes 900. The top is at least edgeMargin. The bottom clamp runs last, so it wins when
     * both top limits conflict.
     */
    public final void moveTo(int left, int top){
        top = Math.max(top, 0);
        left = Math.max(left, 0);
        if (left + buttonWidth >= screenWidth) {
            left = screenWidth - buttonWidth;
        }
        if (top <= edgeMargin) {
            top = edgeMargin;
        }
        if (top + buttonHeight >= screenHeight) {
            top = screenHeight - buttonHeight;
        }

        // Both dimensions use buttonWidth, which initSizes makes equal to buttonHeight.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonWidth, buttonWidth);
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
    }

    public void initSizes(Context context) {
        // The button is 60 dp square, the usable height excludes 52 dp at the bottom, and the top
        // stays 50 dp clear.
        buttonHeight = buttonWidth = DensityUtil.dp2px(context, 60);
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context) - DensityUtil.dp2px(context, 52);

        edgeMargin = DensityUtil.dp2px(context, 50);
    }

    /**
     * Drags are applied only while the whole button lies within a rectangle that starts at the
     * parent's screen origin and is screenWidth by screenHeight in size. The parent must be a
     * View.
     */
    public boolean isInsideBounds() {
        ((View) getParent()).getLocationOnScreen(parentLocation);
        getLocationOnScreen(location);

        return parentLocation[0] <= location[0] &&
                parentLocation[0] + screenWidth >= location[0] + buttonWidth &&
                parentLocation[1] <= location[1] &&
                parentLocation[1] + screenHeight >= location[1] + buttonHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These are view-relative coordinates; because the button follows the finger, moveX -
        // downX is the step since the last layout rather than the total drag.
        int moveX = (int) event.getX();
        int moveY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                downX = moveX;
                downY = moveY;
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                if (!externalLongPressHandling) {
                    schedulePendingLongPress();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int dX = moveX - downX;
                int dY = moveY - downY;
                if (isInsideBounds()) {
                    int left = getLeft() + dX;
                    int top = getTop() + dY;

                    moveTo(left, top);
                }
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // Raw screen coordinates are used so that the button's own movement does not hide
                // the finger's travel from the down point.
                if (Math.abs(rawX - downRawX) > 30 || Math.abs(rawY - downRawY) > 30) {
                    removeLongPressCallbacks();
                    longPressTriggered = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                int upRawX = (int) event.getRawX();
                int upRawY = (int) event.getRawY();
                // A release within 5 px of the down point counts as a click. Between 5 and 30 px
                // there is no click, and a long press may still have fired.
                boolean hasClick = Math.abs(upRawX - downRawX) < 5 && Math.abs(upRawY - downRawY) < 5;

                if (hasClick) {
                    // 主动取消长按回调，避免延迟回调在随后的主动performClick后被错误触发
                    removeLongPressCallbacks();
                    if (!longPressTriggered) {
                        performClick();
                    }
                    longPressTriggered = false;
                    snapToEdge(event.getRawX());
                    // Returns false after a click; every other path returns true.
                    return false;
                }
                removeLongPressCallbacks();
                longPressTriggered = false;
                // A drag release also snaps and saves the side, but never clicks.
                snapToEdge(event.getRawX());
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture clears long-press state without saving a side.
                removeLongPressCallbacks();
                longPressTriggered = false;
                break;
            }

        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * When true, ACTION_DOWN schedules nothing and any pending long press is cancelled at once.
     */
    public void setExternalLongPressHandling(boolean handling) {
        this.externalLongPressHandling = handling;
        if (handling) {
            removeLongPressCallbacks();
            longPressTriggered = false;
        }
    }

    /**
     * Receives 0 or 1 from snapToEdge.
     */
    public OnAccountSelectListener callBack;

    public void setICommonCallBack(OnAccountSelectListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }
}
