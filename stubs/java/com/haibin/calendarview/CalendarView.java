// Stand-in for the haibin CalendarView library (com.haibin:calendarview), which no registry here
// serves. A week-day bar over one month grid (or one week row), drawn by the MonthView/WeekView
// class named in the layout (app:month_view, app:week_view); it moves between months, keeps the
// selected day(s) and the marked days, and reports them to the app's listeners.
// Layout attributes read by name: month_view, week_view (class names), select_mode
// (default_mode / single_mode / multi_mode), calendar_show_mode (only_week_view),
// max_multi_select_size.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CalendarView extends LinearLayout {
    static final int SELECT_MODE_DEFAULT = 0;
    static final int SELECT_MODE_SINGLE = 1;
    static final int SELECT_MODE_MULTI = 3;

    /**
     * This stub keeps no minimum or maximum date, so it never calls onCalendarOutOfRange or
     * onCalendarMultiSelectOutOfRange. The library calls them for days outside its range.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    int selectMode = SELECT_MODE_DEFAULT;
    int maxMultiSelectSize = Integer.MAX_VALUE;
    boolean onlyCurrentMode;
    boolean monthViewScrollable = true;
    final int itemHeight;
    final Calendar currentDate = new Calendar();
    Calendar selectedCalendar;
    final Map<String, Calendar> multiSelectCalendars = new TreeMap<>();
    final Map<String, Calendar> schemeDates = new HashMap<>();
    int shownYear;
    int shownMonth;

    private final LinearLayout weekBar;
    private final BaseView dayView;
    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The row height is fixed at 56dp, while the library reads it from the calendar_height
        // attribute.
        itemHeight = dp(56);
        String monthViewClass = null;
        String weekViewClass = null;
        boolean onlyWeekView = false;
        // Only the five attributes named below are read. Others the library supports, such as
        // week_start_with, are ignored here, so weeks always start on Sunday.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if ("month_view".equals(name)) {
                    monthViewClass = value;
                } else if ("week_view".equals(name)) {
                    weekViewClass = value;
                } else if ("select_mode".equals(name)) {
                    selectMode = parseSelectMode(value);
                } else if ("calendar_show_mode".equals(name)) {
                    onlyWeekView = "only_week_view".equals(value) || "1".equals(value);
                } else if ("max_multi_select_size".equals(name)) {
                    maxMultiSelectSize = Integer.parseInt(value);
                }
            }
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        currentDate.setYear(today.get(java.util.Calendar.YEAR));
        currentDate.setMonth(today.get(java.util.Calendar.MONTH) + 1);
        currentDate.setDay(today.get(java.util.Calendar.DAY_OF_MONTH));
        currentDate.setCurrentDay(true);
        currentDate.setCurrentMonth(true);
        shownYear = currentDate.getYear();
        shownMonth = currentDate.getMonth();
        if (selectMode == SELECT_MODE_DEFAULT) {
            selectedCalendar = cell(shownYear, shownMonth, currentDate.getDay());
        }

        weekBar = new LinearLayout(context);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView label = new TextView(context);
            label.setText(weekdays[i]);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.DKGRAY);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(0, dp(8), 0, dp(8));
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        dayView = onlyWeekView ? createView(context, weekViewClass, WeekView.class)
                : createView(context, monthViewClass, MonthView.class);
        dayView.setup(this);
        addView(dayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /**
     * Only the default, single and multi modes are known here. Any other value, range_mode
     * included, falls back to the default mode, while the library also supports range selection.
     */
    private static int parseSelectMode(String value) {
        if ("multi_mode".equals(value) || "3".equals(value)) {
            return SELECT_MODE_MULTI;
        }
        if ("single_mode".equals(value) || "1".equals(value)) {
            return SELECT_MODE_SINGLE;
        }
        return SELECT_MODE_DEFAULT;
    }

    private BaseView createView(Context context, String className, Class<? extends BaseView> base) {
        if (className == null || className.isEmpty()) {
            return base == WeekView.class ? new DefaultWeekView(context) : new DefaultMonthView(context);
        }
        try {
            Class<?> type = Class.forName(className, true, context.getClassLoader());
            return (BaseView) type.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create calendar view " + className, e);
        }
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A day of the calendar, flagged against today and the shown month and carrying its marks. */
    Calendar cell(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentMonth(year == shownYear && month == shownMonth);
        calendar.setCurrentDay(currentDate.isSameDay(year, month, day));
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        int weekDay = date.get(java.util.Calendar.DAY_OF_WEEK);
        calendar.setWeekend(weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY);
        calendar.mergeScheme(schemeDates.get(calendar.toString()));
        return calendar;
    }

    /** Six weeks from the Sunday on or before the first day of the shown month. */
    List<Calendar> monthItems() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(shownYear, shownMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        return days(date, 42);
    }

    /** The week (from Sunday) of the selected day, or of the first day of the shown month. */
    List<Calendar> weekItems() {
        Calendar anchor = selectedCalendar != null ? selectedCalendar : cell(shownYear, shownMonth, 1);
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(anchor.getYear(), anchor.getMonth() - 1, anchor.getDay());
        date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        return days(date, 7);
    }

    private List<Calendar> days(java.util.Calendar start, int count) {
        List<Calendar> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            items.add(cell(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1,
                    start.get(java.util.Calendar.DAY_OF_MONTH)));
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    boolean isSelected(Calendar calendar) {
        if (selectMode == SELECT_MODE_MULTI) {
            return multiSelectCalendars.containsKey(calendar.toString());
        }
        return calendar.equals(selectedCalendar);
    }

    private void refresh() {
        dayView.setItems(dayView instanceof WeekView ? weekItems() : monthItems());
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** A tap on a day of the grid. */
    void onCellClick(Calendar calendar) {
        if (onlyCurrentMode && !calendar.isCurrentMonth()) {
            return;
        }
        if (selectMode == SELECT_MODE_MULTI) {
            String key = calendar.toString();
            if (multiSelectCalendars.containsKey(key)) {
                multiSelectCalendars.remove(key);
            } else if (multiSelectCalendars.size() >= maxMultiSelectSize) {
                if (multiSelectListener != null) {
                    multiSelectListener.onMultiSelectOutOfSize(calendar, maxMultiSelectSize);
                }
                return;
            } else {
                multiSelectCalendars.put(key, calendar);
            }
            showMonth(calendar.getYear(), calendar.getMonth());
            refresh();
            if (multiSelectListener != null) {
                multiSelectListener.onCalendarMultiSelect(calendar, multiSelectCalendars.size(), maxMultiSelectSize);
            }
            return;
        }
        showMonth(calendar.getYear(), calendar.getMonth());
        selectedCalendar = cell(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selectedCalendar, true);
        }
    }

    /** A swipe across the month grid. */
    void onSwipe(boolean toNext) {
        if (!monthViewScrollable) {
            return;
        }
        if (toNext) {
            scrollToNext();
        } else {
            scrollToPre();
        }
    }

    /**
     * The month changes at once with no scroll animation, while the library's scrollToPre and
     * scrollToNext scroll the pager smoothly by default.
     */
    private void moveMonth(int offset) {
        int index = shownYear * 12 + shownMonth - 1 + offset;
        int year = index / 12;
        int month = index % 12 + 1;
        int day = year == currentDate.getYear() && month == currentDate.getMonth() ? currentDate.getDay() : 1;
        moveTo(year, month, day);
    }

    private void moveTo(int year, int month, int day) {
        showMonth(year, month);
        if (selectMode == SELECT_MODE_MULTI) {
            refresh();
            return;
        }
        if (selectMode == SELECT_MODE_DEFAULT || selectedCalendar != null) {
            selectedCalendar = cell(year, month, day);
        }
        refresh();
        if (selectedCalendar != null && selectListener != null) {
            selectListener.onCalendarSelect(selectedCalendar, false);
        }
    }

    public int getCurYear() {
        return currentDate.getYear();
    }

    public int getCurMonth() {
        return currentDate.getMonth();
    }

    public int getCurDay() {
        return currentDate.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void scrollToCurrent() {
        moveTo(currentDate.getYear(), currentDate.getMonth(), currentDate.getDay());
    }

    public void scrollToCalendar(int year, int month, int day) {
        moveTo(year, month, day);
    }

    /** Marks the days of the map (keyed by Calendar.toString()), replacing the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates.clear();
        if (schemeDates != null) {
            this.schemeDates.putAll(schemeDates);
        }
        refresh();
    }

    public void addSchemeDate(Calendar calendar) {
        if (calendar != null && calendar.hasScheme()) {
            schemeDates.put(calendar.toString(), calendar);
            refresh();
        }
    }

    public void clearSchemeDate() {
        schemeDates.clear();
        refresh();
    }

    /** The days chosen in multi-select mode, in date order. */
    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(multiSelectCalendars.values());
    }

    public void putMultiSelect(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            if (calendar != null && multiSelectCalendars.size() < maxMultiSelectSize) {
                multiSelectCalendars.put(calendar.toString(), cell(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
            }
        }
        refresh();
    }

    public void clearMultiSelect() {
        multiSelectCalendars.clear();
        refresh();
    }

    public void setMonthViewScrollable(boolean monthViewScrollable) {
        this.monthViewScrollable = monthViewScrollable;
    }

    /** Shows the days of the neighbouring months around the shown month (the default). */
    public void setAllMode() {
        onlyCurrentMode = false;
        refresh();
    }

    /** Shows only the days of the shown month; the neighbouring months' cells stay empty. */
    public void setOnlyCurrentMode() {
        onlyCurrentMode = true;
        refresh();
    }

    /** Redraws the calendar. */
    public void update() {
        refresh();
    }
}
