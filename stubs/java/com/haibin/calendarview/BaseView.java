// Stand-in for the haibin CalendarView library (com.haibin:calendarview): the base of the views that
// draw the days. It keeps the paints and cell sizes that the app's subclasses draw with, and turns
// taps and swipes into calls on the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    CalendarView mDelegate;
    List<Calendar> mItems = new ArrayList<>();

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        float lunarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        // The colours and text sizes here are fixed, while the library takes them from the
        // CalendarView's layout attributes, such as current_month_text_color and
        // selected_theme_color.
        textPaint(mCurMonthTextPaint, 0xFF333333, textSize);
        textPaint(mOtherMonthTextPaint, 0xFFE1E1E1, textSize);
        textPaint(mSchemeTextPaint, 0xFF333333, textSize);
        textPaint(mSelectTextPaint, Color.WHITE, textSize);
        textPaint(mCurDayTextPaint, 0xFFFF0000, textSize);
        textPaint(mCurMonthLunarTextPaint, 0xFFCFCFCF, lunarSize);
        textPaint(mOtherMonthLunarTextPaint, 0xFFE1E1E1, lunarSize);
        textPaint(mSchemeLunarTextPaint, 0xFFCFCFCF, lunarSize);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFFAE00);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFFF9040);
    }

    private static void textPaint(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    void setup(CalendarView delegate) {
        mDelegate = delegate;
        mItemHeight = delegate.itemHeight;
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    abstract int rowCount();

    /** Works out the cell sizes and the text baseline, then lets the subclass adjust its own sizes. */
    final void prepareDraw() {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
    }

    /** Called before each drawing, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    protected final boolean isSelected(Calendar calendar) {
        return mDelegate != null && mDelegate.isSelected(calendar);
    }

    final boolean isHidden(Calendar calendar) {
        return mDelegate != null && mDelegate.onlyCurrentMode && !calendar.isCurrentMonth();
    }

    final int cellX(int index) {
        return getPaddingLeft() + index % 7 * mItemWidth;
    }

    final int cellY(int index) {
        return index / 7 * mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowCount() * mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDelegate == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // This view reads horizontal swipes itself and turns them into an instant month
            // change, while the library pages its months in a ViewPager with a scroll animation.
            if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                mDelegate.onSwipe(dx < 0);
            } else if (mItemWidth > 0 && mItemHeight > 0) {
                int column = (int) ((downX - getPaddingLeft()) / mItemWidth);
                int index = (int) (downY / mItemHeight) * 7 + column;
                if (column >= 0 && column < 7 && index >= 0 && index < mItems.size()) {
                    performClick();
                    mDelegate.onCellClick(mItems.get(index));
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
