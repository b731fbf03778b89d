package app.habit.ui;

/**
 * Page 2 of the schedule tab: repeating schedules. It lists like the "all" page; as page 2 its
 * groups leave out holiday items (ScheduleBaseFragment.buildGroups).
 */
public class CountdownFragment extends ScheduleFragment {

    @Override
    public int getFromPage() {
        return 2;
    }
}
