package app.habit.ui;

import com.haibin.calendarview.CalendarView;

/**
 * Page 1 of the schedule tab: the one-off schedules of the day. It lists like the "all" page and
 * reports itself as page 1, so the adapters and the add button treat its items as one-off ones.
 */
public class OnceScheduleFragment extends ScheduleFragment {

    @Override
    public int getFromPage() {
        return 1;
    }

    /** Loads the day's schedules again (after an edit in another page). */
    public void reloadSchedules() {
        refreshSchedules();
    }

    /** This page picks no other day, so it holds no calendar; callers skip a null one. */
    public CalendarView getCalendarView() {
        return null;
    }
}
