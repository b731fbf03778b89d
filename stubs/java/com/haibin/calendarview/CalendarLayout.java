// Stand-in for the haibin CalendarView library (com.haibin:calendarview): the container that holds a
// CalendarView above the content under it. This stand-in stacks them and does not fold the month
// into a week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
