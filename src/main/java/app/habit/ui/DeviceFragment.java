package app.habit.ui;

/**
 * Page 3 of the schedule tab, the device's list. It lists like the "all" page; the add button
 * does not add here but pauses the page, which ends a running pull-to-refresh.
 */
public class DeviceFragment extends ScheduleFragment {

    @Override
    public int getFromPage() {
        return 3;
    }

    public void pause() {
        if (refreshLayout != null) {
            stopRefreshing();
        }
    }
}
