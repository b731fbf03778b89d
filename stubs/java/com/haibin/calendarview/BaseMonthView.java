// Stand-in for the haibin CalendarView library (com.haibin:calendarview): a six-week month grid.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {

    public BaseMonthView(Context context) {
        super(context);
    }

    @Override
    int rowCount() {
        return 6;
    }
}
