package app.habit.ui;

import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.model.CalendarHead;
import com.telnovex.timer.model.GroupEntity;
import com.telnovex.timer.model.ScheduleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1 of the schedule tab: the one-off schedules of the day (repeat type "none"). It loads the
 * day like the "all" page and groups only those; as page 1 the add button makes one-off ones.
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

    /** Timers run on the device are not one-off schedules: this page lists none of them. */
    @Override
    public void loadCustomTimers(Runnable afterLoad) {
        customTimers = new ArrayList<>();
        if (afterLoad != null) afterLoad.run();
    }

    @Override
    public List<GroupEntity<CalendarHead, ScheduleModel.SchedulesBean>> buildGroups(List<ScheduleModel.SchedulesBean> source) {
        List<ScheduleModel.SchedulesBean> once = new ArrayList<>();
        List<ScheduleModel.SchedulesBean> all = source == null ? schedules : source;
        for (ScheduleModel.SchedulesBean item : all == null ? once : all) {
            if (item != null && "none".equals(item.getRepeat_type())) {
                once.add(item);
            }
        }
        return super.buildGroups(once);
    }
}
