package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.addDaily;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.openDayList;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.row;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.todaySchedules;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.habit.ui.ScheduleFragment;
import app.habit.ui.ScheduleFragment2;

/** The schedule tab's other pages: once, repeat (countdown) and device, each reached by its tab. */
@RunWith(RobolectricTestRunner.class)
public class SchedulePagesTest {

    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Opens the tab, taps the page's tab view and waits for the row named name on that page. */
    static ScheduleFragment2 switchTo(String name, int tabId, int page) {
        ScheduleFragment2 tab = (ScheduleFragment2) openDayList(name).getParentFragment();
        while (shadowOf(tab.getActivity()).getNextStartedActivity() != null) {
            // earlier starts are not what the page opens
        }
        tab.getView().findViewById(tabId).performClick();
        assertEquals(page, tab.viewPager.getCurrentItem());
        ScheduleFragment shown = (ScheduleFragment) tab.pagerAdapter.getItem(page);
        Ui.await(() -> shown.getView() != null && row(shown, name) != null, 10000);
        // the tapped tab is the one marked as selected, not the "all" tab
        int on = tab.getResources().getColor(R.color.e1);
        assertEquals(on, ((TextView) tab.getView().findViewById(tabId)).getCurrentTextColor());
        assertNotEquals(on, ((TextView) tab.getView().findViewById(R.id.d0)).getCurrentTextColor());
        return tab;
    }

    static AddScheduleActivity editorFromAddButton(ScheduleFragment2 tab, int page) {
        tab.addFab.performClick();
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(page, open.getIntExtra("from_page", -1));
        return Robolectric.buildActivity(AddScheduleActivity.class, open).setup().get();
    }

    static JsonObject named(JsonObject user, String name) {
        JsonArray all = todaySchedules(user);
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(all.get(i).getAsJsonObject().get("name").getAsString())) {
                return all.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void oncePageListsTheDayAndItsAddButtonCreatesAOneOffSchedule() {
        JsonObject user = signedIn("13800000191", "CLK-S191");
        addDaily(user, "Piano", "08:30");
        ScheduleFragment2 tab = switchTo("Piano", R.id.z, 1);

        AddScheduleActivity editor = editorFromAddButton(tab, 1);
        editor.applyTag(null, "Nap");
        editor.saveButton.performClick();
        Ui.await(editor::isFinishing, 10000);
        Ui.await(() -> named(user, "Nap") != null, 10000);
        assertEquals("none", named(user, "Nap").get("repeat_type").getAsString());
    }

    @Test
    public void repeatPageListsTheDayAndItsAddButtonCreatesAPinnedSchedule() {
        JsonObject user = signedIn("13800000192", "CLK-S192");
        addDaily(user, "Piano", "08:30");
        ScheduleFragment2 tab = switchTo("Piano", R.id.K, 2);

        AddScheduleActivity editor = editorFromAddButton(tab, 2);
        editor.applyTag(null, "Exam");
        editor.pinSwitch.setPressed(true);
        editor.pinSwitch.performClick();
        editor.saveButton.performClick();
        Ui.await(editor::isFinishing, 10000);
        Ui.await(() -> named(user, "Exam") != null, 10000);
        assertEquals(1, named(user, "Exam").get("is_pinned").getAsInt());
    }

    @Test
    public void devicePageListsTheDayAndItsAddButtonEndsARefreshInsteadOfAdding() {
        JsonObject user = signedIn("13800000193", "CLK-S193");
        addDaily(user, "Piano", "08:30");
        ScheduleFragment2 tab = switchTo("Piano", R.id.P, 3);

        tab.collectionFragment.refreshLayout.setRefreshing(true);
        tab.addFab.performClick();
        assertFalse(tab.collectionFragment.refreshLayout.isRefreshing());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
        assertEquals(1, todaySchedules(user).size());
    }
}
