// Stand-in for the haibin CalendarView library (com.haibin:calendarview): a month grid for choosing
// several days; the app's subclass draws each cell and is told whether the neighbouring days are
// chosen too.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseMonthView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        prepareDraw();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (isHidden(calendar)) {
                continue;
            }
            int x = cellX(i);
            int y = cellY(i);
            boolean selected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (selected) {
                boolean selectedPre = i > 0 && isSelected(mItems.get(i - 1));
                boolean selectedNext = i + 1 < mItems.size() && isSelected(mItems.get(i + 1));
                if (onDrawSelected(canvas, calendar, x, y, hasScheme, selectedPre, selectedNext) && hasScheme) {
                    onDrawScheme(canvas, calendar, x, y, true);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    /** Draws the background of a chosen day; returns true when the day's mark is still to be drawn. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
