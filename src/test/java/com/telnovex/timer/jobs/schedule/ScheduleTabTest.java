/*
 * Robolectric tests that drive the app's schedule tab, its drawer pages, the put-off dialogs, the
 * recycle bin and the edit rows, then check the result on both the screen and the server. Each
 * test first calls signedIn, which registers a user, binds a device and stores both in
 * AppSettings. palace() reads that stored device, so every server helper below works only after
 * signedIn has run. A test seeds schedules through Backend.post, opens the day list with
 * openDayList, acts on a row or dialog, then polls the server or the view with Ui.await until the
 * change shows or the timeout passes.
 */
package com.telnovex.timer.jobs.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.calendar.AddScheduleActivity;
import com.telnovex.timer.activities.calendar.CollectionSetActivity;
import com.telnovex.timer.activities.calendar.RepeatScheduleListActivity;
import com.telnovex.timer.activities.calendar.ScheduleCollectionListActivity;
import com.telnovex.timer.activities.calendar.ScheduleRecycleBinActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.SwipeItemLayout;
import com.telnovex.timer.views.dialog.SchedulePutOffSelectDateDialog;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.habit.ui.ScheduleFragment;
import app.habit.ui.ScheduleFragment2;
import app.prefs.AppSettings;
import app.util.DateUtils;
import app.util.RecycleBin;

/** The schedule tab's day list, delete into the recycle bin, and restore from it (on a 360x640 dp phone). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScheduleTabTest {

    static {
        // Retrofit hands raw Callbacks to the main thread only where it sees Android's VM
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** A signed-in user with one bound device, stored the way the app stores them. */
    static JsonObject signedIn(String phone, String code) {
        // Registers the phone with a fixed password, binds the device code, then saves the user
        // and the login flag where the app reads them. The main-list fetch comes last because it
        // needs the saved token, and the first device it returns becomes the current device that
        // palace() later reads.
        Context app = RuntimeEnvironment.getApplication();
        JsonObject user = Backend.register(phone, "pw123456");
        Backend.bindDevice(user, code);
        AppSettings.saveUser(app, new Gson().fromJson(user, User.class));
        AppSettings.setLoginState(app, true);
        JsonObject main = Backend.get("tm_api/v6/app/main/", Map.of("access_token", token(user),
                "user_id", user.get("user_id").getAsString())).getAsJsonObject("data");
        AppSettings.saveMainDevices(app, new Gson().fromJson(main, MainListNews.class));
        AppSettings.saveCurrentDevice(app, new Gson().fromJson(main.getAsJsonArray("devices").get(0), Device.class));
        return user;
    }

    /**
     * Reads the access token from the register response; every Backend call here passes it as
     * "access_token".
     */
    static String token(JsonObject user) {
        return user.get("access_token").getAsString();
    }

    /**
     * The current device's palace id scopes every schedule call and every recycle bin lookup, so
     * it is valid only after signedIn has saved a device.
     */
    static String palace() {
        return AppSettings.getCurrentDevice(RuntimeEnvironment.getApplication()).getTime_palace_id();
    }

    /**
     * Fetches the server's schedule list for DateUtils.today() on the current device; it is
     * schedulesOn with the date fixed to today.
     */
    static JsonArray todaySchedules(JsonObject user) {
        return Backend.get("tm_api/v5/app/schedule_list/", Map.of("access_token", token(user),
                "time_palace_id", palace(), "date", DateUtils.today())).getAsJsonObject("data").getAsJsonArray("schedules");
    }

    /**
     * Searches the view tree depth first and matches only a TextView whose whole text equals text,
     * so a row reading "Piano 08:30" in one view would not match "Piano".
     */
    static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the program's main screen, switches to the schedule tab and waits for the row named name. */
    static ScheduleFragment openDayList(String name) {
        // setup() runs create, start and resume, so the activity is fully shown before the tab is
        // switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabHost.setCurrentTab(2);
        // The fragment is added after the tab switch, so the lookup polls for up to 5 seconds
        // instead of reading it at once.
        Ui.await(() -> main.getSupportFragmentManager().findFragmentByTag("ScheduleFragment2") != null, 5000);
        ScheduleFragment2 tab = (ScheduleFragment2) main.getSupportFragmentManager().findFragmentByTag("ScheduleFragment2");
        ScheduleFragment all = tab.allFragment;
        // Rows load from the server, so this waits both for the page view and for a laid-out row
        // with the name, for up to 10 seconds.
        Ui.await(() -> all.getView() != null && row(all, name) != null, 10000);
        // the page tabs and the row are on screen, the add button over the pages, the voice panel hidden
        Rect seen = new Rect();
        assertTrue(tab.tabFirst.getGlobalVisibleRect(seen));
        assertTrue(row(all, name).getGlobalVisibleRect(seen));
        Rect pages = new Rect();
        tab.viewPager.getGlobalVisibleRect(pages);
        // The add button's visible rectangle must lie wholly inside the pager's, so a button drawn
        // partly outside the pages fails.
        assertTrue(tab.addFab.getGlobalVisibleRect(seen) && pages.contains(seen));
        assertFalse(tab.arcMenu.isShown());
        return all;
    }

    /** Whether every view of ids shown in the row or dialog v carries a word. */
    static boolean worded(View v, int... ids) {
        // Views that are not VISIBLE are skipped, and text that is only spaces counts as empty
        // because it is trimmed.
        for (int id : ids) {
            TextView b = v.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Taps the button of the latest dialog that reads word, after checking that it lies whole on the screen. */
    static void tapWord(String word) {
        // Runs pending main-thread work first so the latest dialog is inflated and laid out before
        // its button is searched.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View button = buttonOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
        Rect seen = new Rect();
        // A visible height equal to the button's own height means no part of it is clipped off the
        // screen; the word is the failure message.
        assertTrue(word, button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight());
        button.performClick();
    }

    /**
     * Only android.widget.Button instances match, tried depth first; returns null when none reads
     * the word.
     */
    static View buttonOf(View v, String word) {
        if (v instanceof android.widget.Button && word.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = buttonOf(((android.view.ViewGroup) v).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the item_time of the one schedule named name, or null if none matches.
     */
    static String timeOf(JsonArray schedules, String name) {
        String time = null;
        for (int i = 0; i < schedules.size(); i++) {
            JsonObject o = schedules.get(i).getAsJsonObject();
            if (name.equals(o.get("name").getAsString())) {
                // Once a time is found, a second schedule with the same name fails here, so the
                // check also proves the name appears once in the list.
                assertEquals(name + " once a day", null, time);
                time = o.get("item_time").getAsString();
            }
        }
        return time;
    }

    /**
     * Only the RecyclerView's attached children are scanned, so a row scrolled off screen or not
     * yet bound counts as absent and this returns null.
     */
    static View row(ScheduleFragment list, String name) {
        RecyclerView rv = list.getRecyclerView();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (showsText(rv.getChildAt(i), name)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Adds a schedule that repeats every day from today, which is why it shows in today's list and
     * in later days' lists.
     */
    static void addDaily(JsonObject user, String name, String time) {
        Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "name", name, "item_time", time, "repeat_type", "day", "create_date", DateUtils.today()));
    }

    static JsonArray schedulesOn(JsonObject user, String date) {
        return Backend.get("tm_api/v5/app/schedule_list/", Map.of("access_token", token(user),
                "time_palace_id", palace(), "date", date)).getAsJsonObject("data").getAsJsonArray("schedules");
    }

    @Test
    public void dayListShowsTodaysScheduleAndDeleteKeepsACopyInTheRecycleBin() {
        // Each test signs in with its own phone number and device code.
        JsonObject user = signedIn("13800000111", "CLK-S111");
        addDaily(user, "Piano", "08:30");
        ScheduleFragment all = openDayList("Piano");

        // the row's middle swipe action asks, then deletes on the server and keeps a copy
        assertTrue(worded(row(all, "Piano"), R.id.N, R.id.M, R.id.Q, R.id.q0));
        row(all, "Piano").findViewById(R.id.M).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // The delete finishes asynchronously, so the test waits until the recycle bin holds an
        // entry before checking the server.
        Ui.await(() -> !RecycleBin.getRecycleBin(app, palace()).isEmpty(), 10000);
        assertEquals(0, todaySchedules(user).size());
        // An empty list for tomorrow too shows the whole daily schedule was deleted, not just
        // today's occurrence.
        assertEquals(0, schedulesOn(user, java.time.LocalDate.now().plusDays(1).toString()).size());
        assertEquals("Piano", RecycleBin.getRecycleBin(app, palace()).get(0).name);
        // The row leaves the list only after the list reloads, so this is polled as well.
        Ui.await(() -> row(all, "Piano") == null, 10000);
    }

    @Test
    public void punchingARowChecksItInOnTheServer() {
        JsonObject user = signedIn("13800000113", "CLK-S113");
        addDaily(user, "Run", "07:00");
        ScheduleFragment all = openDayList("Run");

        row(all, "Run").findViewById(R.id.C).performClick();
        // get(0) relies on "Run" being the only schedule today; if_check_in turns 1 once the
        // server has recorded the check-in.
        Ui.await(() -> todaySchedules(user).get(0).getAsJsonObject().get("if_check_in").getAsInt() == 1, 10000);
    }

    @Test
    public void puttingOffMovesTheScheduleByTheDaysItsButtonSays() {
        JsonObject user = signedIn("13800000114", "CLK-S114");
        // Both schedules are one-off ("none") at the same time, so moving one changes only the day
        // it appears on.
        for (String name : new String[]{"Math", "Art"}) {
            Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                    "name", name, "item_time", "16:00", "repeat_type", "none", "create_date", DateUtils.today()));
        }
        ScheduleFragment all = openDayList("Math");

        row(all, "Math").findViewById(R.id.q0).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The put-off dialog's four options must each carry visible text.
        assertTrue(worded(dialog, R.id.r0, R.id.s0, R.id.t0, R.id.u0));
        TextView twoDays = dialog.findViewById(R.id.u0);
        assertEquals(all.getString(R.string.schedule_put_off_two_days), twoDays.getText().toString());
        twoDays.performClick();
        // Today keeps only "Art" once "Math" has moved.
        Ui.await(() -> todaySchedules(user).size() == 1, 10000);
        java.time.LocalDate today = java.time.LocalDate.parse(DateUtils.today());
        assertEquals(0, schedulesOn(user, today.plusDays(1).toString()).size());
        // Putting off by two days skips tomorrow: the schedule is found two days ahead and not
        // one.
        assertEquals(1, schedulesOn(user, today.plusDays(2).toString()).size());
        Ui.await(() -> row(all, "Math") == null, 10000);

        // to a chosen date: header buttons, month buttons (worded, previous at the start) and the whole month on
        // screen; the next month's 28th moves it there
        row(all, "Art").findViewById(R.id.q0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.t0).performClick();
        app.binding.CalendarPageBinding2 pick = ((SchedulePutOffSelectDateDialog) ShadowDialog.getLatestDialog()).binding;
        assertTrue(worded(pick.getRoot(), R.id.b0, R.id.C0));
        // The button checked against the next-month string is leftButton, and clicking it below
        // moves the calendar on one month.
        assertEquals(all.getString(R.string.legacy_schedule_next_month), pick.leftButton.getText().toString());
        // The first value Ui.reach gives for each view must rise from rightButton to the title to
        // leftButton.
        assertTrue(Ui.reach(pick.rightButton)[0] < Ui.reach(pick.titleText)[0] && Ui.reach(pick.titleText)[0] < Ui.reach(pick.leftButton)[0]);
        Ui.reach(pick.headerBinding.cancelButton);
        Ui.reach(pick.headerBinding.confirmButton);
        assertTrue(pick.headerBinding.cancelButton.getDrawable() != null && pick.headerBinding.confirmButton.getDrawable() != null);
        pick.leftButton.performClick();
        // The second child of the calendar is taken as the grid of day cells that is tapped below.
        View days = pick.calendarView.getChildAt(1);
        Ui.reach(days);
        // The 28th exists in every month, so withDayOfMonth(28) cannot fail whatever month follows
        // today.
        java.time.LocalDate to = today.plusMonths(1).withDayOfMonth(28);
        // Gives the zero-based cell of the 28th in a grid whose first column is Sunday: the
        // weekday value mod 7 is the column of the 1st and 27 more days reach the 28th. If the 1st
        // is a Wednesday (value 3), the cell is 3 + 27 = 30, which is column 30 % 7 = 2 and row 30
        // / 7 = 4.
        int cell = to.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + 27;
        // Taps the centre of that cell in a grid of 7 columns and 6 rows; for cell 30 that is x =
        // 2.5 × width / 7 and y = 4.5 × height / 6.
        float x = (cell % 7 + 0.5f) * days.getWidth() / 7, y = (cell / 7 + 0.5f) * days.getHeight() / 6;
        // drawn as on the screen, where the grid learns its cell sizes, then tapped on that day's cell
        days.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(days.getWidth(), days.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        // A down event and an up event at the same point make one tap, given straight to the grid
        // view.
        days.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        pick.headerBinding.confirmButton.performClick();
        // Confirming moves the schedule to the chosen date, which the server shows once the call
        // completes.
        Ui.await(() -> schedulesOn(user, to.toString()).size() == 1, 10000);
        assertEquals(0, todaySchedules(user).size());
    }

    /**
     * Opens a drawer entry and returns the intent it started: the repeat summary when repeatEntry
     * is true, otherwise the settings page.
     */
    static Intent openedFromDrawer(ScheduleFragment all, boolean repeatEntry) {
        ScheduleFragment2 tab = (ScheduleFragment2) all.getParentFragment();
        // Drains every intent already started, so the one returned after the click is the one this
        // entry starts.
        while (shadowOf(tab.getActivity()).getNextStartedActivity() != null) {
            // earlier starts (the tab's own) are not what this entry opens
        }
        (repeatEntry ? tab.getBinding().repeatEntry : tab.getBinding().settingEntry).performClick();
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    @Test
    public void drawerRepeatSummaryCountsSchedulesPerRepeatType() {
        JsonObject user = signedIn("13800000115", "CLK-S115");
        addDaily(user, "Walk", "18:00");
        addDaily(user, "Read", "20:00");
        ScheduleFragment all = openDayList("Walk");

        Intent open = openedFromDrawer(all, true);
        assertEquals(RepeatScheduleListActivity.class.getName(), open.getComponent().getClassName());
        // The page receives the device's palace id under the "key" extra.
        assertEquals(palace(), open.getStringExtra("key"));
        RepeatScheduleListActivity summary = Robolectric.buildActivity(RepeatScheduleListActivity.class, open).setup().get();
        // Two daily schedules were added, so the daily count settles at "2" and the one-off count
        // stays "0".
        Ui.await(() -> "2".equals(summary.dayCountText.getText().toString()), 10000);
        assertEquals("0", summary.noneCountText.getText().toString());

        // the title bar's delete-all button asks, then deletes every schedule of the device
        summary.addImage.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Success is seen on the server, as an empty list for today.
        Ui.await(() -> todaySchedules(user).size() == 0, 10000);
    }

    @Test
    public void drawerArchiveSettingsDeletesAllSchedulesAfterConfirming() {
        JsonObject user = signedIn("13800000116", "CLK-S116");
        addDaily(user, "Swim", "09:00");
        ScheduleFragment all = openDayList("Swim");

        Intent open = openedFromDrawer(all, false);
        assertEquals(CollectionSetActivity.class.getName(), open.getComponent().getClassName());
        CollectionSetActivity set = Robolectric.buildActivity(CollectionSetActivity.class, open).setup().get();
        // The recycle bin entry starts a page for the same device, checked through its "key"
        // extra.
        set.binding.recycleBin.performClick();
        assertEquals(palace(), shadowOf(set).getNextStartedActivity().getStringExtra("key"));

        set.binding.deleteAll.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The settings page finishes once the delete-all call completes, and only then is the
        // server list checked.
        Ui.await(set::isFinishing, 10000);
        assertEquals(0, todaySchedules(user).size());
    }

    @Test
    public void drawerCollectionCardOpensThePlanPageWithItsSchedules() {
        JsonObject user = signedIn("13800000117", "CLK-S117");
        // Creating the schedule with is_create_collection set also makes a collection named
        // "Morning" that holds it.
        Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", token(user), "time_palace_id", palace(),
                "name", "Stretch", "item_time", "07:10", "repeat_type", "day", "create_date", DateUtils.today(),
                "is_create_collection", "1", "collection_name", "Morning"));
        ScheduleFragment all = openDayList("Stretch");

        ScheduleFragment2 tab = (ScheduleFragment2) all.getParentFragment();
        // Drains earlier starts so the intent read after the card click is the plan page's.
        while (shadowOf(tab.getActivity()).getNextStartedActivity() != null) {
            // earlier starts are not what this entry opens
        }
        // the drawer lists the device's collections; a card opens that plan
        tab.getBinding().addButton.performClick();
        RecyclerView cards = tab.getBinding().collectionList;
        // The card list fills asynchronously, so the test waits until the first card shows the
        // collection name.
        Ui.await(() -> cards.getChildCount() > 0 && showsText(cards.getChildAt(0), "Morning"), 10000);
        cards.getChildAt(0).findViewById(R.id.x2).performClick();
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ScheduleCollectionListActivity.class.getName(), open.getComponent().getClassName());
        ScheduleCollectionListActivity plan = Robolectric.buildActivity(ScheduleCollectionListActivity.class, open).setup().get();
        // The plan page must show both the collection name and its schedule, which also load
        // asynchronously.
        Ui.await(() -> showsText(plan.getWindow().getDecorView(), "Morning") && showsText(plan.getWindow().getDecorView(), "Stretch"), 10000);
    }

    @Test
    public void recycleBinRestoreOpensTheEditorFilledAndSavingAddsItBackAndEmptiesTheBin() {
        JsonObject user = signedIn("13800000112", "CLK-S112");
        Context app = RuntimeEnvironment.getApplication();
        // a reminder due within 3 minutes makes the editor ask first, so the time is one not due soon
        String at = java.time.LocalTime.now().getHour() == 18 ? "20:00" : "19:00";
        // An entry shaped like a deleted daily schedule, built from JSON with the fields the
        // editor fills from.
        com.telnovex.timer.model.ScheduleModel.SchedulesBean gone = new Gson().fromJson(
                "{\"schedule_id\":\"old-1\",\"name\":\"Reading\",\"item_time\":\"" + at + "\",\"repeat_type\":\"day\",\"create_date\":\""
                        + DateUtils.today() + "\"}", com.telnovex.timer.model.ScheduleModel.SchedulesBean.class);
        // The entry is stored for the current device before the bin page opens, since the page
        // lists the bin of the palace id it receives.
        RecycleBin.addToRecycleBin(app, palace(), gone);
        // the program's start (home tab) fetches the basic data (holidays) that saving reads
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.await(() -> AppSettings.getBasicData(app) != null, 10000);

        // The bin page reads the device under the "key" extra, as the settings page passes it.
        Intent open = new Intent(app, ScheduleRecycleBinActivity.class).putExtra("key", palace());
        ScheduleRecycleBinActivity bin = Robolectric.buildActivity(ScheduleRecycleBinActivity.class, open).setup().get();
        assertTrue(showsText(bin.binding.listContainer, "Reading"));
        ((android.view.ViewGroup) bin.binding.listContainer.getChildAt(0)).getChildAt(0).performClick();
        // The restore starts the editor for a result, which the bin acts on below.
        Intent edit = shadowOf(bin).getNextStartedActivityForResult().intent;
        assertEquals(AddScheduleActivity.class.getName(), edit.getComponent().getClassName());

        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class, edit).setup().get();
        assertEquals("Reading", editor.nameText.getText().toString());
        // Saving goes to the server; the editor finishes once that call returns.
        editor.saveButton.performClick();
        Ui.await(editor::isFinishing, 10000);
        JsonArray now = todaySchedules(user);
        assertEquals(1, now.size());
        assertEquals("Reading", now.get(0).getAsJsonObject().get("name").getAsString());
        // The restored schedule keeps the time it had in the bin entry.
        assertEquals(at, now.get(0).getAsJsonObject().get("item_time").getAsString());

        // The editor's OK result is delivered back to the bin by hand, and that result is what
        // removes the entry from the bin.
        shadowOf(bin).receiveResult(edit, android.app.Activity.RESULT_OK, new Intent());
        List<RecycleBin.RecycleEntry> left = RecycleBin.getRecycleBin(app, palace());
        assertTrue(left.isEmpty());
        assertTrue(showsText(bin.binding.getRoot(), bin.getString(R.string.xr)));
    }

    @Test
    public void editPageSwitchTurnsAScheduleOffOnTheServer() {
        JsonObject user = signedIn("13800000181", "CLK-S181");
        addDaily(user, "Chess", "17:00");
        ScheduleFragment all = openDayList("Chess");

        // the tab's detail toggle switches the day list to its edit rows
        ((ScheduleFragment2) all.getParentFragment()).detailToggle.performClick();
        // The edit rows appear only after the list rebinds, so this waits for a row that holds the
        // switch.
        Ui.await(() -> row(all, "Chess") != null && row(all, "Chess").findViewById(R.id.xf) != null, 10000);
        // the row is one line of the screen, its worded actions beside it for a swipe to reveal
        View line = row(all, "Chess");
        // A row shorter than a quarter of the screen shows the row is laid out as one line and not
        // stretched.
        assertTrue(line.getHeight() > 0 && line.getHeight() < line.getRootView().getHeight() / 4);
        assertTrue(((SwipeItemLayout) line).menuWidth > 0 && worded(line, R.id.N, R.id.M, R.id.Q, R.id.q0));
        // the row's clock action asks how far the change reaches; "all of them" moves it on every day, in one piece
        line.findViewById(R.id.E).performClick();
        // Choosing the scope for all occurrences is why the new time must show on both today and
        // tomorrow below.
        tapWord(all.getString(R.string.dlg_edit_scope_all));
        // Wheel items 19 and 10 give the time "19:10" that the server must then report.
        all.clockSelectDialog.binding.wheelHour.setCurrentItem(19);
        all.clockSelectDialog.binding.wheelMinute.setCurrentItem(10);
        all.clockSelectDialog.binding.backButton.performClick();
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString();
        Ui.await(() -> "19:10".equals(timeOf(todaySchedules(user), "Chess")), 10000);
        assertEquals("19:10", timeOf(schedulesOn(user, tomorrow), "Chess"));
        android.widget.Switch on = row(all, "Chess").findViewById(R.id.xf);
        assertTrue(on.isChecked());
        // The switch is pressed before the click, as a touch would leave it; the click then turns
        // the schedule off, and today's list empties.
        on.setPressed(true);
        on.performClick();
        Ui.await(() -> todaySchedules(user).size() == 0, 10000);
    }
}
