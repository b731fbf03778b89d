/*
 * Keeps visibleItems + 2 child rows built from the adapter, and onLayout stacks them one row
 * height apart, shifted by dragOffset during a drag. Touch handling turns vertical movement into
 * dragOffset, and dragBy converts each half row past the centre into a setCurrentItem step. That
 * step rebuilds the rows and notifies the changing listeners. finishScrolling snaps the offset
 * back to 0 and tells the scrolling listeners. When the adapter's data changes, the data observer
 * re-clamps the current item and rebuilds the rows.
 */
package com.telnovex.timer.views.widget.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import wheel.AbstractWheelAdapter;
import wheel.OnWheelChangedListener;
import wheel.WheelScrollListener;

/**
 * Vertical picker wheel. It shows visibleItems rows of its adapter centred on the current item
 * (between two lines); dragging moves the current item one row per row height, a tap on another row
 * makes that row current. Changing listeners hear every change of the current item, scrolling
 * listeners the start and end of each drag or tap.
 */
public class WheelView extends ViewGroup {
    public static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * This is the row-height floor in dp used by onMeasure when the rows measure smaller or there
     * are none.
     */
    public static final int MIN_ROW_HEIGHT_DP = 36;

    public AbstractWheelAdapter viewAdapter;
    /**
     * This index into the adapter is kept in [0, count-1] by clamping or wrapping. It stays 0
     * while the adapter is empty.
     */
    public int currentItem;
    public int visibleItems = DEFAULT_VISIBLE_ITEMS;
    public boolean isCyclic;
    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    public final List<WheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Set in onMeasure and 0 until the first measure; layout, tap mapping, dragging and the centre
     * lines all depend on it.
     */
    public int rowHeight;
    /**
     * The pixel shift of the rows from their rest position. dragBy keeps it within about half a
     * row, and finishScrolling resets it to 0.
     */
    public float dragOffset;
    public float lastY;
    /**
     * downY stays at the press point for the slop test, while lastY follows each move so dragBy
     * gets per-event deltas.
     */
    public float downY;
    /**
     * True from startScrolling until finishScrolling; on ACTION_UP it separates a drag from a tap.
     */
    public boolean isScrollingPerformed;
    public final int touchSlop;
    public final Paint linePaint = new Paint();

    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // If the current item is still in range nothing is reported. If the list shrank, for
            // example current 9 with 5 items left, it becomes 4 whether clamped or wrapped (9 mod
            // 5 = 4), and listeners hear 9 to 4.
            setCurrentItem(currentItem);
            rebuildRows();
        }

        @Override
        public void onInvalidated() {
            // All children are dropped, so the rows are created anew instead of being reused as
            // convert views.
            removeAllViews();
            rebuildRows();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The observer moves from the old adapter to the new one, so the old adapter no longer
     * triggers rebuilds.
     */
    public void setViewAdapter(AbstractWheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Old rows are removed so views from the previous adapter are never passed to the new one
        // as convert views.
        removeAllViews();
        // Clamping here does not notify the changing listeners, even when the index changes.
        currentItem = clamp(currentItem);
        if (adapter != null) {
            adapter.setCurrentIndex(currentItem);
        }
        rebuildRows();
    }

    public int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Out-of-range indices wrap on a cyclic wheel and are clamped to the ends otherwise. */
    public void setCurrentItem(int index, boolean animated) {
        // With an empty adapter the call is ignored and currentItem keeps its value.
        int count = getItemsCount();
        if (count <= 0) {
            return;
        }
        // With 12 items, index -1 wraps to ((-1 % 12) + 12) % 12 = 11 on a cyclic wheel and clamps
        // to 0 otherwise; index 14 gives 2 or 11.
        int target = isCyclic ? ((index % count) + count) % count : clamp(index);
        // An unchanged index returns before the rebuild and before any listener is called.
        if (target == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = target;
        viewAdapter.setCurrentIndex(target);
        rebuildRows();
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, target);
        }
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        // The floor of 1 keeps onMeasure's division by visibleItems and the centre arithmetic
        // defined.
        visibleItems = Math.max(1, count);
        // Clearing first lets rebuildRows create exactly visibleItems + 2 rows for the new count.
        removeAllViews();
        rebuildRows();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        rebuildRows();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addChangeListener(OnWheelChangedListener listener) {
        addChangingListener(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(WheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /**
     * Returns 0 for an empty adapter; otherwise it pins the index to [0, count-1], so 7 with 5
     * items gives 4.
     */
    public int clamp(int index) {
        int count = getItemsCount();
        if (count <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /** One spare row above and one below the visible ones, so a drag shows the next rows. */
    public void rebuildRows() {
        // With visibleItems 5 and currentItem 7, first = 7 - 2 - 1 = 4, so the rows show items 4
        // to 10 and item 7 lands on child 3. Since child 0 sits above the top edge, child 3 is the
        // centre visible row. At currentItem 0 on a plain wheel, children 0 to 2 get empty items.
        // On a cyclic wheel with 12 items they show 9 to 11.
        int rows = visibleItems + 2;
        if (viewAdapter == null) {
            removeAllViews();
            return;
        }
        // Removes trailing children beyond the required row count, such as rows left over from a
        // larger row count.
        while (getChildCount() > rows) {
            removeViewAt(getChildCount() - 1);
        }
        int count = getItemsCount();
        int first = currentItem - visibleItems / 2 - 1;
        for (int i = 0; i < rows; i++) {
            int index = first + i;
            if (isCyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            // An existing child at this position is offered to the adapter for reuse. If the
            // adapter returns a different view, that view replaces the old one at the same
            // position.
            View convert = i < getChildCount() ? getChildAt(i) : null;
            View row = index >= 0 && index < count
                    ? viewAdapter.getItemView(index, convert, this) : viewAdapter.getEmptyItem(convert, this);
            if (row != convert) {
                if (convert != null) {
                    removeViewAt(i);
                }
                // The view is detached from any other parent first, because Android refuses to add
                // a view that already has a parent.
                if (row.getParent() instanceof ViewGroup) {
                    ((ViewGroup) row.getParent()).removeView(row);
                }
                addView(row, i);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures each row at its natural size to find the widest and tallest,
        // with the tallest never below 36 dp.
        int minRow = (int) (MIN_ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxChildWidth = 0;
        int maxChildHeight = minRow;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(unspecified, unspecified);
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(maxChildWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Without an exact height, the wheel asks for visibleItems times the tallest row: rows 40
        // px tall with 5 visible give 200 px plus padding.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxChildHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The inner height divides evenly among the visible rows: with 310 px and 5 px padding top
        // and bottom, 300 / 5 = 60. Any remainder, such as 3 px from 303, stays unused at the
        // bottom.
        rowHeight = Math.max(1, (height - getPaddingTop() - getPaddingBottom()) / visibleItems);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                MeasureSpec.EXACTLY);
        // All rows, including the two spare ones, are re-measured at exactly one row height and
        // the full inner width.
        int childHeight = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        // The first child starts one row above the padding, so the spare row above stays hidden
        // until a drag shifts it down by dragOffset.
        int top = getPaddingTop() - rowHeight + (int) dragOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, top, right, top + rowHeight);
            top += rowHeight;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Clipping to the area inside the padding hides the spare rows and the cut-off parts of
        // rows during a drag.
        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        super.dispatchDraw(canvas);
        canvas.restore();
        // The lines frame the row visibleItems / 2 rows down. With 5 rows of 60 px and 5 px top
        // padding, they fall at 125 and 185.
        float centerTop = getPaddingTop() + rowHeight * (visibleItems / 2);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + rowHeight, getWidth(), centerTop + rowHeight, linePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When enabled with items, the wheel takes every gesture from its child rows and decides
        // taps itself in onTouchEvent.
        return isEnabled() && getItemsCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                if (getParent() != null) {
                    // Asks the parent not to take the gesture over, so an enclosing scroll
                    // container does not steal vertical drags.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the press point. Because lastY follows every move, the
                // movement before the drag starts is never applied to the rows.
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    startScrolling();
                }
                if (isScrollingPerformed) {
                    dragBy(event.getY() - lastY);
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!isScrollingPerformed) {
                    // Maps the tap to rows from the centre. With rowHeight 60, 5 px top padding
                    // and 5 visible rows, a tap at y = 250 gives 245 / 60 = 4, minus 2, so the
                    // item two below becomes current.
                    int row = (int) ((event.getY() - getPaddingTop()) / Math.max(1, rowHeight)) - visibleItems / 2;
                    if (row != 0) {
                        startScrolling();
                        // A tap past the last item wraps on a cyclic wheel and clamps on a plain
                        // one.
                        setCurrentItem(currentItem + row);
                    }
                }
                // A tap on the centre row also ends here, but no scrolling listener hears it
                // because no scroll was started.
                finishScrolling();
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishScrolling();
                return true;
            default:
                return true;
        }
    }

    public void startScrolling() {
        isScrollingPerformed = true;
        for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    /** Moving down shows earlier items: every half row dragged past the centre steps one item. */
    public void dragBy(float dy) {
        dragOffset += dy;
        int half = Math.max(1, rowHeight / 2);
        while (dragOffset > half && canMove(-1)) {
            dragOffset -= rowHeight;
            setCurrentItem(currentItem - 1);
        }
        while (dragOffset < -half && canMove(1)) {
            dragOffset += rowHeight;
            setCurrentItem(currentItem + 1);
        }
        // && binds tighter than ||. At either end of a plain wheel, the offset toward the missing
        // item is reset to 0, so rows never pull past the first or last item.
        if (!canMove(-1) && dragOffset > 0 || !canMove(1) && dragOffset < 0) {
            dragOffset = 0;
        }
        requestLayout();
    }

    /**
     * A wheel with 0 or 1 items never moves. A cyclic wheel with more items can always move.
     * Otherwise the step must stay inside [0, count-1].
     */
    public boolean canMove(int step) {
        int count = getItemsCount();
        if (count <= 1) {
            return false;
        }
        if (isCyclic) {
            return true;
        }
        int target = currentItem + step;
        return target >= 0 && target < count;
    }

    public void finishScrolling() {
        // Snapping to 0 puts the current row exactly between the centre lines again, whether the
        // gesture ended by lifting or by cancel.
        dragOffset = 0;
        requestLayout();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
