/*
 * A button that the user can drag around inside its parent view. It also draws its compound
 * drawable and its text centred together as one group. A posted runnable records the button's size
 * and the parent's size once layout has happened. Touch moves then shift the button by the
 * finger's offset, and moveTo clamps the result to those sizes. While a gesture is in progress, an
 * optional LfjSwipeRefreshLayout is disabled so the drag is not taken as a pull-to-refresh. A
 * release within 3 pixels of the press point counts as a click.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 可拖动的图文按钮
 */
public class PicTextButton extends AppCompatButton {


    /**
     * The press point in the view's own coordinates, recorded on ACTION_DOWN and compared against
     * every later event.
     */
    public int downX;
    public int downY;

    /**
     * Pixel sizes used for clamping; they stay 0 until the posted runnable fills them, and values
     * already set to nonzero are kept.
     */
    public int maxHeight;
    public int btnHeight;
    public int maxWidth;
    public int btnWidth;

    public LfjSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Buffers reused by isPointInParent on every move event.
     */
    public int[] parentLocation = new int[2];
    public int[] location = new int[2];

    public PicTextButton(Context context) {
        super(context);
        init();
    }

    public PicTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PicTextButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * 将view置于某一位置
     */
    private void moveTo(int l, int t) {
        if (l < 0) {//越过左边界
            l = 0;
        }
        // Keeps the whole button inside 0..maxWidth. For example, with maxWidth 500, btnWidth 100
        // and l 450, r would be 550, so l becomes 400 and r becomes 500.
        int r = l + btnWidth;
        if (r >= maxWidth) {//越过右边界
            l = maxWidth - btnWidth;
            r = maxWidth;
        }

        if (t < 0) {// 越过上边界
            t = 0;
        }
        // The same clamp applied vertically, against maxHeight.
        int b = t + btnHeight;
        if (b >= maxHeight) {//越过下边界
            t = maxHeight - btnHeight;
            b = maxHeight;
        }
        layout(l, t, r, b);
    }

    private void init() {
        // Posting runs the block later on the UI thread, when the view and its parent normally
        // have real sizes rather than 0.
        post(new Runnable() {
            @Override
            public void run() {
                if (btnWidth == 0) {
                    btnWidth = getWidth();
                }
                if (btnHeight == 0) {
                    btnHeight = getHeight();
                }
                if (maxWidth == 0) {
                    // Assumes the parent is a View; the clamping bounds are the parent's size, not
                    // the screen's.
                    maxWidth = ((View) getParent()).getWidth();
                }
                if (maxHeight == 0) {
                    maxHeight = ((View) getParent()).getHeight();
                }
            }
        });

    }

    /**
     * 将文字和图片一起居中
     */
    public final Canvas applyCenterPadding(Canvas canvas) {
        Drawable drawable;
        Drawable[] drawables = getCompoundDrawables();
        // Takes the first non-null drawable in the order left, top, right, bottom; with none, the
        // canvas is returned untouched.
        if ((drawable = drawables[0]) == null
                && (drawable = drawables[1]) == null
                && (drawable = drawables[2]) == null
                && (drawable = drawables[3]) == null) {
            return canvas;
        }
        float contentWidth = getCompoundDrawablePadding()
                + drawable.getIntrinsicWidth()
                + getPaint().measureText(getText().toString());
        // Leftover width goes into right padding, and half of it shifts the canvas, e.g. width
        // 200, padding 8, drawable 24, text 60: spareWidth 108, shift 54.
        int spareWidth = (int) (getWidth() - contentWidth);
        // This call replaces all four paddings: left, top and bottom become 0.
        setPadding(0, 0, spareWidth, 0);
        canvas.translate(spareWidth / 2, 0);
        return canvas;
    }

    /**
     * 按钮是否超出边界
     *
     * @return true:没有超出
     */
    public boolean isPointInParent() {
        ((View) getParent()).getLocationOnScreen(parentLocation);
        getLocationOnScreen(location);

        // Compares against the cached sizes, not current ones. It is true only when the button's
        // on-screen box lies entirely within the parent's box.
        return parentLocation[0] <= location[0] && parentLocation[0] + maxWidth >= location[0] + btnWidth &&
                parentLocation[1] <= location[1] && parentLocation[1] + maxHeight >= location[1] + btnHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(applyCenterPadding(canvas));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are relative to the view, which moves with the drag, so each move offset is
        // the finger's drift from the grab point.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                if (swipeRefreshLayout != null) {
                    //禁止刷新功能
                    swipeRefreshLayout.setEnabled(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = x - downX;
                int moveY = y - downY;
                // A move is applied only while the button is still inside its parent.
                if (isPointInParent()) {
                    moveTo(getLeft() + moveX, getTop() + moveY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swipeRefreshLayout != null) {
                    //恢复刷新功能
                    swipeRefreshLayout.setEnabled(true);
                }
                // If performClick reports that it handled the click, the event is returned as not
                // consumed.
                if (Math.abs(x - downX) < 3 && Math.abs(y - downY) < 3 && performClick()) {//移动距离很小时视为点击
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (swipeRefreshLayout != null) {
                    //恢复刷新功能
                    swipeRefreshLayout.setEnabled(true);
                }
                break;
        }
        // Every other path consumes the event, which keeps the rest of the gesture coming to this
        // view.
        return true;

    }

    public void setSwipeRefreshLayout(LfjSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
