/*
 * Checks the tab's once, repeat and plans pages, each reached by tapping its tab view after the
 * all page has loaded. Schedules are seeded straight through the backend's schedule_add endpoint,
 * either with add or, for a plan, with collection fields. A test then opens its page with switchTo
 * and waits for rows with shown. It creates an entry through editorFromAddButton, which also
 * checks the page index the add button hands on. named finds the new entry in today's server list.
 */
package com.telnovex.timer.jobs.schedule;

import static com.telnovex.timer.jobs.schedule.LegacyScheduleTest.laidOutRow;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.addDaily;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.openDayList;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.palace;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.row;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.showsText;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.signedIn;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.todaySchedules;
import static com.telnovex.timer.jobs.schedule.ScheduleTabTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.activities.calendar.ScheduleCollectionListActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.CountdownFilterDialog;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.habit.ui.ScheduleFragment;
import app.habit.ui.ScheduleFragment2;
import app.util.DateUtils;

/** The schedule tab's other pages: once, repeat (countdown) and plans, each reached by its tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SchedulePagesTest {

    static {
        // Set once at class load, before any test builds an activity.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Posts one schedule at 15:00 with the given repeat type and start date, without going through
     * the UI. The tests here pass "none" and "month".
     */
    static void add(JsonObject user, String name, String repeat, String date) {
        Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "name", name, "item_time", "15:00", "repeat_type", repeat, "create_date", date));
    }

    /** Opens the tab (its "all" page showing first), taps the page's tab view and returns the tab. */
    static ScheduleFragment2 switchTo(String first, int tabId, int page) {
        ScheduleFragment2 tab = (ScheduleFragment2) openDayList(first).getParentFragment();
        // Each call removes one queued start, so the empty loop drains them all and later checks
        // see only starts made after the tab switch.
        while (shadowOf(tab.getActivity()).getNextStartedActivity() != null) {
            // earlier starts are not what the page opens
        }
        tab.getView().findViewById(tabId).performClick();
        // The pager index confirms the tap reached the expected page: 1 for once, 2 for repeat, 3
        // for plans in these tests.
        assertEquals(page, tab.viewPager.getCurrentItem());
        // the tapped tab is the one marked as selected, not the "all" tab
        int on = tab.getResources().getColor(R.color.e1);
        assertEquals(on, ((TextView) tab.getView().findViewById(tabId)).getCurrentTextColor());
        assertNotEquals(on, ((TextView) tab.getView().findViewById(R.id.d0)).getCurrentTextColor());
        return tab;
    }

    static ScheduleFragment shown(ScheduleFragment2 tab, String name) {
        // The adapter's item at the current position is the page on screen. The wait covers both
        // its view being created and its list loading the named row.
        ScheduleFragment page = (ScheduleFragment) tab.pagerAdapter.getItem(tab.viewPager.getCurrentItem());
        Ui.await(() -> page.getView() != null && row(page, name) != null, 10000);
        return page;
    }

    static AddScheduleActivity editorFromAddButton(ScheduleFragment2 tab, int page) {
        tab.addFab.performClick();
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        // from_page tells the editor which page asked. With -1 as the default, a missing extra
        // fails the check.
        assertEquals(page, open.getIntExtra("from_page", -1));
        return Robolectric.buildActivity(AddScheduleActivity.class, open).setup().get();
    }

    static JsonObject named(JsonObject user, String name) {
        // A linear search of today's list: the first entry with the name wins. Null means none is
        // listed yet, which the awaits poll on.
        JsonArray all = todaySchedules(user);
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(all.get(i).getAsJsonObject().get("name").getAsString())) {
                return all.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void oncePageListsTheDaysOneOffSchedulesAndItsAddButtonCreatesOne() {
        JsonObject user = signedIn("13800000191", "CLK-S191");
        addDaily(user, "Piano", "08:30");
        // Dentist is one-off today and Piano repeats daily, so the once page must show the first
        // and not the second.
        add(user, "Dentist", "none", DateUtils.today());
        ScheduleFragment2 tab = switchTo("Piano", R.id.z, 1);
        ScheduleFragment once = shown(tab, "Dentist");
        assertNull(row(once, "Piano"));

        AddScheduleActivity editor = editorFromAddButton(tab, 1);
        editor.applyTag(null, "Nap");
        editor.saveButton.performClick();
        Ui.await(editor::isFinishing, 10000);
        Ui.await(() -> named(user, "Nap") != null, 10000);
        // Created from page 1 with no repeat chosen, the new schedule must be stored one-off.
        assertEquals("none", named(user, "Nap").get("repeat_type").getAsString());
    }

    @Test
    public void repeatPageListsTheRepeatingSchedulesOfTheTickedTypesAndItsAddButtonCreatesAPinnedOne() {
        JsonObject user = signedIn("13800000192", "CLK-S192");
        addDaily(user, "Piano", "08:30");
        add(user, "Dentist", "none", DateUtils.today());
        // Rent repeats monthly from three days ahead, so it belongs on the repeat page even though
        // it is not due today.
        add(user, "Rent", "month", LocalDate.parse(DateUtils.today()).plusDays(3).toString());
        ScheduleFragment2 tab = switchTo("Piano", R.id.K, 2);
        ScheduleFragment repeat = shown(tab, "Rent");
        assertNull(row(repeat, "Dentist"));

        // the filter keeps the ticked repeat types only (row 4: monthly)
        repeat.getView().findViewById(R.id.countdown_filter).performClick();
        CountdownFilterDialog filter = (CountdownFilterDialog) ShadowDialog.getLatestDialog();
        // Position 4 of the filter list is the monthly type. laidOutRow yields that row's laid-out
        // view to click.
        laidOutRow(filter.binding.recyclerView, 4).performClick();
        filter.binding.backButton.performClick();
        // Leaving the filter applies it: the daily Piano drops off and the monthly Rent stays.
        Ui.await(() -> row(repeat, "Piano") == null, 10000);
        assertTrue(row(repeat, "Rent") != null);

        AddScheduleActivity editor = editorFromAddButton(tab, 2);
        editor.applyTag(null, "Exam");
        // The switch is marked pressed before the click, as a touch would leave it. The saved
        // schedule must then carry is_pinned 1.
        editor.pinSwitch.setPressed(true);
        editor.pinSwitch.performClick();
        editor.saveButton.performClick();
        Ui.await(editor::isFinishing, 10000);
        Ui.await(() -> named(user, "Exam") != null, 10000);
        assertEquals(1, named(user, "Exam").get("is_pinned").getAsInt());
    }

    @Test
    public void plansPageListsTheDevicesPlansAndItsAddButtonOpensANewPlan() {
        JsonObject user = signedIn("13800000193", "CLK-S193");
        addDaily(user, "Piano", "08:30");
        // is_create_collection with collection_name makes the server file Stretch under a plan
        // named Morning.
        Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "name", "Stretch", "item_time", "07:10", "repeat_type", "day", "create_date", DateUtils.today(),
                "is_create_collection", "1", "collection_name", "Morning"));
        ScheduleFragment2 tab = switchTo("Piano", R.id.P, 3);
        RecyclerView plans = tab.collectionFragment.getBinding().recyclerView;
        // There must be exactly one card and it must show the plan's name. The daily Piano is not
        // a plan and must not appear.
        Ui.await(() -> plans.getChildCount() == 1 && showsText(plans.getChildAt(0), "Morning"), 10000);
        assertFalse(showsText(plans, "Piano"));

        tab.addFab.performClick();
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(ScheduleCollectionListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(palace(), open.getStringExtra("key"));
        // With no collection extra the screen opens for a new plan. Opening it adds nothing, so
        // the day still holds two schedules.
        assertNull(open.getSerializableExtra("schedule_collection"));
        assertEquals(2, todaySchedules(user).size());
    }
}
