/*
 * Holds the shared setup helpers and the first set of habit tests, run under Robolectric against
 * the backend reached through Backend. signedIn registers a user, binds a device and caches the
 * user and device list in AppSettings. deviceId, today, addHabit and punch then work on that
 * cached device, so signedIn must run first. habitTab hosts the habit list fragment. tap sends
 * real touch events at a view's middle, and awaitStarted, toast, find, shows and firstScreen turn
 * screen state into assertions. HabitGapsTest calls these same helpers.
 */
package com.telnovex.timer.jobs.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.habit.CongratulationActivity;
import com.telnovex.timer.activities.habit.ContractActivity;
import com.telnovex.timer.activities.habit.HabitWallActivity;
import com.telnovex.timer.activities.habit.HabitWallDetailActivity;
import com.telnovex.timer.activities.habit.CreateGoodHabitActivity;
import com.telnovex.timer.activities.habit.DrinkActivity;
import com.telnovex.timer.activities.habit.EditHabitActivity;
import com.telnovex.timer.activities.habit.GoodHabitDetailActivity;
import com.telnovex.timer.activities.habit.HabitAwardActivity;
import com.telnovex.timer.activities.habit.HabitBrainActivity;
import com.telnovex.timer.activities.habit.HabitChallengeDetailActivity;
import com.telnovex.timer.activities.habit.HabitSettingsActivity;
import com.telnovex.timer.activities.habit.SeaSnailActivity;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.views.dialog.GroupInviteDialog;
import com.telnovex.timer.views.dialog.HabitChallengeDayDialog;
import com.telnovex.timer.views.dialog.HabitDepositDialog;
import com.telnovex.timer.views.dialog.ShowDrawCardDialog;
import com.telnovex.timer.views.dialog.TagDialog;
import com.telnovex.timer.views.dialog.ToolSelectDialog;
import com.telnovex.timer.support.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.habit.ui.HabitListFragment;
import app.prefs.AppSettings;
import app.prefs.PublicPreferences;

/** Habit jobs: the habit tab's punch, creating a habit through its recorded contract. */
@RunWith(RobolectricTestRunner.class)
public class HabitJobsTest {

    /** A signed-in user with one bound device, cached as the app caches it after Home's load. */
    static JsonObject signedIn(String phone, String deviceCode) {
        Context app = RuntimeEnvironment.getApplication();
        PublicPreferences.instance = null; // the app's one-process singleton would keep the previous test's store
        // Each test passes its own phone number and device code, so users and devices do not carry
        // over between tests.
        JsonObject user = Backend.register(phone, "pw123456");
        Backend.bindDevice(user, deviceCode);
        AppSettings.saveUser(app, new Gson().fromJson(user, User.class));
        AppSettings.setLoginState(app, true);
        // Fetches the main data right after binding, so the cached device list includes the new
        // device.
        JsonObject main = Backend.get("tm_api/v6/app/main/", Map.of("access_token", token(user),
                "user_id", user.get("user_id").getAsString())).getAsJsonObject("data");
        MainListNews news = new Gson().fromJson(main, MainListNews.class);
        AppSettings.saveMainDevices(app, news);
        // The first device becomes current, and deviceId reads it from here on. get(0) throws if
        // the user has no device.
        AppSettings.saveCurrentDevice(app, news.getDevices().get(0));
        return user;
    }

    static String token(JsonObject user) {
        return user.get("access_token").getAsString();
    }

    /**
     * Only valid after signedIn has cached a current device.
     */
    static String deviceId() {
        return AppSettings.getCurrentDevice(RuntimeEnvironment.getApplication()).getTime_palace_id();
    }

    /**
     * "include_closed" is "0". The returned data holds "punch_card_info" for habits punched today
     * and "no_punch_card_info" for those still open.
     */
    static JsonObject today(JsonObject user) {
        return Backend.get("tm_api/v5/app/today_habits/", Map.of("access_token", token(user), "group_id", deviceId(),
                "include_closed", "0")).getAsJsonObject("data");
    }

    static String addHabit(JsonObject user, String name) {
        // 21 days is the default length. habitBrain expects "1/21" after one punch for that
        // reason.
        return addHabit(user, name, 21);
    }

    /**
     * Adds a personal habit ("is_group" "0") on the current device and returns its habit_id
     * string.
     */
    static String addHabit(JsonObject user, String name, int days) {
        Map<String, String> form = new HashMap<>();
        form.put("access_token", token(user));
        form.put("group_id", deviceId());
        form.put("name", name);
        form.put("days", String.valueOf(days));
        form.put("is_group", "0");
        return Backend.post("tm_api/v5/app/good_habit_add/", form).getAsJsonObject("data").get("habit_id").getAsString();
    }

    static HabitListFragment habitTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HabitListFragment tab = new HabitListFragment();
        // commitNow creates the fragment's views before this returns, so callers can wait on
        // tab.habitList at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void habitTabListsTodaysHabitAndPunchStoresSuccess() {
        JsonObject user = signedIn("13900001001", "HABIT0001");
        addHabit(user, "Read a book");

        HabitListFragment tab = habitTab();
        Ui.await(() -> tab.habitList.getChildCount() == 1, 15000);
        assertEquals("Read a book", ((TextView) tab.habitList.getChildAt(0).findViewById(R.id.im)).getText().toString());

        // Clicking the row's T1 view must store one punch whose result is "success".
        tab.habitList.getChildAt(0).findViewById(R.id.T1).performClick();
        Ui.await(() -> today(user).getAsJsonArray("punch_card_info").size() == 1, 15000);
        JsonObject punched = today(user).getAsJsonArray("punch_card_info").get(0).getAsJsonObject();
        assertEquals("success", punched.get("result").getAsString());
        // the only habit is punched: today's card draw unlocks and is offered
        Ui.await(() -> tab.drawUnlocked && ShadowDialog.getLatestDialog() instanceof ShowDrawCardDialog, 15000);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void createHabitNeedsANameThenSavesItWithTheRecordedContract() throws Exception {
        JsonObject user = signedIn("13900001002", "HABIT0002");
        Intent open = new Intent().putExtra("type", 0).putExtra("key", deviceId());
        CreateGoodHabitActivity create = Robolectric.buildActivity(CreateGoodHabitActivity.class, open).setup().get();
        // every row is reached and opens its dialog by touch, its value on the row beside the label
        Object[][] rows = {{R.id.od, R.id.nj, TagDialog.class}, {R.id.Sd, R.id.oj, ToolSelectDialog.class},
                {R.id.Nc, R.id.tl, HabitChallengeDayDialog.class}, {R.id.Pc, R.id.jm, HabitDepositDialog.class},
                {R.id.fd, R.id.Mn, GroupInviteDialog.class}};
        for (Object[] row : rows) {
            // tap returns the row's position. The value view's top and bottom must fall inside the
            // tapped row's vertical span.
            int[] at = tap(create.findViewById((int) row[0])), value = Ui.reach(create.findViewById((int) row[1]));
            assertTrue(value[1] >= at[1] && value[1] + create.findViewById((int) row[1]).getHeight()
                    <= at[1] + create.findViewById((int) row[0]).getHeight());
            assertTrue(((Class<?>) row[2]).isInstance(ShadowDialog.getLatestDialog()));
            // Closing the dialog keeps the next row's dialog as the latest one, so the instanceof
            // check looks at the right dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(shows(create.binding.getRoot(), create.getString(R.string.habit_save))); // the save button's word

        // An empty name blocks saving: the R.string.ci toast appears and no activity is started.
        tap(create.binding.saveButton);
        assertEquals(create.getString(R.string.ci), toast());
        assertNull(shadowOf(create).getNextStartedActivity());

        create.nameView.setText("Drink milk");
        // With a name, saving moves on to ContractActivity rather than posting the habit.
        tap(create.binding.saveButton);
        Intent toContract = shadowOf(create).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), toContract.getComponent().getClassName());

        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, toContract).setup().get();
        // without a recorded pledge the contract is not sent
        contract.titleText.performClick();
        assertEquals(0, today(user).getAsJsonArray("no_punch_card_info").size());

        // the pledge's words on the first screen, the record button with its mark
        assertTrue(firstScreen(contract.summaryText) && contract.binding.actionButton.getDrawable() != null);
        Ui.reach(contract.binding.playLayout);
        Ui.reach(contract.summaryText); // the pledge
        // Tapping the action button starts SeaSnailActivity. The intent is taken off the queue and
        // used to build it.
        tap(contract.binding.actionButton);
        Intent toRecorder = shadowOf(contract).getNextStartedActivity();
        assertEquals(SeaSnailActivity.class.getName(), toRecorder.getComponent().getClassName());
        SeaSnailActivity recorder = Robolectric.buildActivity(SeaSnailActivity.class, toRecorder).setup().get();
        // The recorder's title, label and status must each be reachable on screen.
        for (View line : new View[]{recorder.titleText, recorder.recordLabel, recorder.statusText}) {
            Ui.reach(line);
        }
        File pledge = File.createTempFile("pledge", ".aac");
        Files.write(pledge.toPath(), new byte[]{1, 2, 3, 4});
        // Hands the contract the result the recorder would return: RESULT_OK and a "path" extra
        // naming a 4-byte temp file.
        shadowOf(contract).receiveResult(toRecorder, Activity.RESULT_OK, new Intent().putExtra("path", pledge.getPath()));
        // With the pledge attached, the title click sends the contract inside Backend.overTlsOnly,
        // and the screen finishes once saved.
        Backend.overTlsOnly(() -> {
            contract.titleText.performClick();
            Ui.await(contract::isFinishing, 15000);
        });
        JsonArray todo = today(user).getAsJsonArray("no_punch_card_info");
        assertEquals(1, todo.size());
        assertEquals("Drink milk", todo.get(0).getAsJsonObject().get("name").getAsString());
        // After creating, the "habit_can_not_create" flag is stored as true.
        assertTrue(AppSettings.getBoolean(contract, "habit_can_not_create", false));
    }

    /**
     * Records a punch for today with the given result over the API, without going through the UI.
     */
    static void punch(JsonObject user, String habitId, String result) {
        Backend.post("tm_api/v2/app/habit_punch_card/", Map.of("access_token", token(user), "habit_id", habitId,
                "result", result));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void habitBrainShowsEachHabitsNeurons() {
        JsonObject user = signedIn("13900001003", "HABIT0003");
        // One punched habit plus seven open ones gives the eight records the brain screen must
        // show.
        punch(user, addHabit(user, "Stretch"), "success");
        for (int i = 1; i < 8; i++) {
            addHabit(user, "Habit " + i);
        }

        Intent open = new Intent().putExtra("key", deviceId());
        HabitBrainActivity brain = Robolectric.buildActivity(HabitBrainActivity.class, open).setup().get();
        Ui.await(() -> brain.binding.container.getChildCount() == 8, 15000);
        View record = brain.binding.container.getChildAt(0);
        assertTrue(shows(record, "Stretch"));
        // One punch out of the default 21 days reads "1/21".
        TextView neurons = find(record, "1/21");
        assertTrue(Ui.reach(neurons)[1] >= 0 && neurons.getHeight() >= neurons.getLineHeight()); // whole, not cut by the bar
        // the last check-in's time of day
        assertTrue(((TextView) ((android.view.ViewGroup) record).getChildAt(1)).getText().toString().matches("\\d\\d:\\d\\d"));
        // one record under another, each whole on screen, and the level's texts too
        for (int i = 1; i < 8; i++) {
            assertTrue(Ui.reach(brain.binding.container.getChildAt(i))[1] > Ui.reach(brain.binding.container.getChildAt(i - 1))[1]);
        }
        for (View level : new View[]{brain.binding.label, brain.binding.count, brain.binding.detail}) {
            Ui.reach(level);
        }
    }

    @Test
    public void settingsSwitchTurnsTheHabitAgentOffAndResetReachesTheClock() {
        signedIn("13900001004", "HABIT0004");
        Intent open = new Intent().putExtra("key", deviceId());
        HabitSettingsActivity settings = Robolectric.buildActivity(HabitSettingsActivity.class, open).setup().get();
        // Clicking the switch must leave isBrainEnabled false for this device.
        settings.binding.switchCompat.performClick();
        assertFalse(HabitSettingsActivity.isBrainEnabled(settings, deviceId()));

        settings.binding.titleText.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the reset is done once the R.string.p5 toast appears.
        Ui.await(() -> settings.getString(R.string.p5).equals(toast()), 15000);

        HabitListFragment tab = habitTab();
        // A long press on the tab's add button shows the R.string.zc toast.
        tab.getBinding().btnAdd.performLongClick();
        assertEquals(tab.getString(R.string.zc), toast());
    }

    @Test
    public void drinkListShowsRemindersAndDeletesOne() {
        JsonObject user = signedIn("13900001005", "HABIT0005");
        Map<String, String> drink = new HashMap<>();
        drink.put("access_token", token(user));
        drink.put("time_palace_id", deviceId());
        drink.put("name", "Water");
        drink.put("start_time", "08:00");
        drink.put("end_time", "20:00");
        drink.put("frequency", "2");
        drink.put("unit", "2");
        // Adds one drink reminder, 08:00 to 20:00, over the API before the screen opens.
        Backend.post("tm_api/v6/app/habit/drink/operate/", drink);

        Intent open = new Intent().putExtra("key", deviceId());
        DrinkActivity screen = Robolectric.buildActivity(DrinkActivity.class, open).setup().get();
        Ui.await(() -> screen.recyclerView.getChildCount() == 1, 15000);
        View row = screen.recyclerView.getChildAt(0);
        assertEquals("Water", ((TextView) row.findViewById(R.id.dk)).getText().toString());

        // Clicking the row's M view must empty the backend's drink list, and then the screen's
        // list.
        row.findViewById(R.id.M).performClick();
        Ui.await(() -> Backend.get("tm_api/v6/app/habit/drink/get/", Map.of("access_token", token(user),
                "time_palace_id", deviceId())).getAsJsonArray("data").size() == 0, 15000);
        Ui.await(() -> screen.recyclerView.getChildCount() == 0, 15000);
    }

    @Test
    public void finishingTheLastDayCelebratesAndHangsTheHabitOnTheWall() {
        JsonObject user = signedIn("13900001006", "HABIT0006");
        // A habit of a single day is finished by its first punch.
        addHabit(user, "Tidy the desk", 1);
        HabitListFragment tab = habitTab();
        Ui.await(() -> tab.habitList.getChildCount() == 1, 15000);

        tab.habitList.getChildAt(0).findViewById(R.id.T1).performClick();
        // Punching the last day starts CongratulationActivity.
        Intent toCongrats = awaitStarted(tab.requireActivity(), CongratulationActivity.class);
        CongratulationActivity congrats = Robolectric.buildActivity(CongratulationActivity.class, toCongrats).setup().get();
        congrats.binding.button.performClick();
        Ui.await(congrats::isFinishing, 15000);
        // After the celebration closes, the cached device's habit_repeat_day_level is 1.
        assertEquals(1, AppSettings.getDeviceById(congrats, deviceId()).getHabit_repeat_day_level());

        tab.getBinding().btnHabitWall.performClick();
        HabitWallActivity wall = Robolectric.buildActivity(HabitWallActivity.class,
                awaitStarted(tab.requireActivity(), HabitWallActivity.class)).setup().get();
        Ui.await(() -> wall.recyclerView.getChildCount() == 1, 15000);
        View item = wall.recyclerView.getChildAt(0);
        assertEquals("Tidy the desk", ((TextView) item.findViewById(R.id.im)).getText().toString());
        item.performClick();
        // Tapping the wall item opens the wall detail with the habit's name in "habit_name".
        Intent toDetail = awaitStarted(wall, HabitWallDetailActivity.class);
        assertEquals("Tidy the desk", toDetail.getStringExtra("habit_name"));
        Robolectric.buildActivity(HabitWallDetailActivity.class, toDetail).setup();
    }

    @Test
    public void everyInviteeChosenFromTheInviteRowGoesToTheContract() {
        signedIn("13900001012", "HABIT0012");
        CreateGoodHabitActivity create = Robolectric.buildActivity(CreateGoodHabitActivity.class,
                new Intent().putExtra("type", 0).putExtra("key", deviceId())).setup().get();
        com.telnovex.timer.model.GroupMember kid = new com.telnovex.timer.model.GroupMember();
        kid.setUser_id("kid-1");
        kid.setName("Kid");
        // Feeds one invitee in as the invite dialog's result, without opening the dialog.
        create.onInvitedList(new java.util.ArrayList<>(java.util.List.of(kid))); // as the invite dialog hands it back
        create.nameView.setText("Read together");
        create.binding.saveButton.performClick();
        com.telnovex.timer.model.HabitIntentModel model = shadowOf(create).getNextStartedActivity().getParcelableExtra("data_model");
        assertTrue(model.getUserIds().contains("kid-1"));
        // Both the user id list and the party name carry the invitee. The name is appended after a
        // comma.
        assertTrue(model.getPartyName().endsWith(",Kid"));
    }

    @Test
    public void swipeMenuEditsAHabitsName() {
        JsonObject user = signedIn("13900001007", "HABIT0007");
        // a reminder as the app sends it
        Backend.post("tm_api/v5/app/habit_update/", Map.of("access_token", token(user), "habit_id", addHabit(user, "Run"),
                "time_manage_clock_datetime", java.time.LocalDate.now() + " 08:30:00"));
        HabitListFragment tab = habitTab();
        Ui.await(() -> tab.habitList.getChildCount() == 1, 15000);
        assertEquals("08:30", ((TextView) tab.habitList.getChildAt(0).findViewById(R.id.Xj)).getText().toString());

        tab.habitList.getChildAt(0).findViewById(R.id.Y).performClick();
        EditHabitActivity edit = Robolectric.buildActivity(EditHabitActivity.class,
                awaitStarted(tab.requireActivity(), EditHabitActivity.class)).setup().get();
        assertEquals("Run", edit.nameInput.getText().toString());
        assertEquals("08:30", edit.clockText.getText().toString());
        // An empty name shows the R.string.Yh toast and does not save.
        edit.nameInput.setText("");
        edit.saveButton.performClick();
        assertEquals(edit.getString(R.string.Yh), toast());
        edit.nameInput.setText("Run 2 km");
        edit.saveButton.performClick();
        Ui.await(edit::isFinishing, 15000);
        JsonObject renamed = today(user).getAsJsonArray("no_punch_card_info").get(0).getAsJsonObject();
        assertEquals("Run 2 km", renamed.get("name").getAsString());
        // Renaming keeps the reminder, which the backend still reports as "08:30".
        assertEquals("08:30", renamed.get("time_manage_clock_datetime").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a covered or cut word shows
    public void habitDetailShowsThePunchedDaysAndOpensTheContract() {
        JsonObject user = signedIn("13900001008", "HABIT0008");
        punch(user, addHabit(user, "Yoga"), "success");
        HabitListFragment tab = habitTab();
        Ui.await(() -> tab.habitList.getChildCount() == 1, 15000);

        // Clicking the row's X view on a personal habit opens GoodHabitDetailActivity.
        tab.habitList.getChildAt(0).findViewById(R.id.X).performClick();
        GoodHabitDetailActivity detail = Robolectric.buildActivity(GoodHabitDetailActivity.class,
                awaitStarted(tab.requireActivity(), GoodHabitDetailActivity.class)).setup().get();
        Ui.await(() -> detail.habitInfo != null, 15000);
        assertEquals("Yoga", detail.nameText.getText().toString());
        // One punch over the API shows as one punched day.
        assertEquals(1, detail.habitInfo.getPunch_card_days());
        // the name and its facts on the first screen, the month's buttons with their marks
        for (View fact : new View[]{detail.nameText, detail.countText, detail.statusTextView, detail.timeTextView}) {
            assertTrue(firstScreen(fact));
        }
        assertTrue(detail.binding.backButton.getDrawable() != null && detail.binding.menuButton.getDrawable() != null);
        // the name, the days and the calendar can be brought on screen, the contract row tapped
        for (View part : new View[]{detail.nameText, detail.subtitleText, detail.countText, detail.calendarView}) {
            Ui.reach(part);
        }
        assertTrue(detail.subtitleText.getBottom() <= ((View) detail.subtitleText.getParent()).getHeight()); // days whole
        // the title and the delete word at the header's end stand clear of the status pictures and of each other
        TextView delete = detail.findViewById(R.id.lm);
        assertEquals("Delete", delete.getText().toString());
        for (View[] two : new View[][]{{detail.titleText, detail.statusImage}, {detail.titleText, detail.sunImage},
                {delete, detail.statusImage}, {delete, detail.sunImage}, {delete, detail.titleText}}) {
            // Two views do not overlap across the width when one ends before the other starts. For
            // example, a title spanning 0..200 and an image at 210..250 pass, while 0..220 against
            // 210..250 fails.
            assertTrue(two[0].getRight() <= two[1].getLeft() || two[1].getRight() <= two[0].getLeft());
        }

        tap(detail.findViewById(R.id.Kc));
        Intent toContract = awaitStarted(detail, ContractActivity.class);
        Robolectric.buildActivity(ContractActivity.class, toContract).setup();

        tap(delete); // asks "Delete habit"; Cancel keeps the habit, OK deletes it
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(detail.isFinishing());
        assertEquals(1, today(user).getAsJsonArray("punch_card_info").size());
        tap(delete);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete habit", ask.getTitleView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.await(detail::isFinishing, 15000);
        // After OK the habit is gone from today's punched list.
        assertEquals(0, today(user).getAsJsonArray("punch_card_info").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void t1DevicesOpenTheChallengeDetail() {
        JsonObject user = signedIn("13900001010", "T1HABIT10");
        // The tab reports isT1Device as true for this user's device, and its X click opens the
        // challenge detail instead.
        HabitListFragment tab = HabitGapsTest.groupHabitTab(user); // a shared habit of the user and the clock
        assertTrue(tab.isT1Device);

        tab.habitList.getChildAt(0).findViewById(R.id.X).performClick();
        HabitChallengeDetailActivity detail = Robolectric.buildActivity(HabitChallengeDetailActivity.class,
                awaitStarted(tab.requireActivity(), HabitChallengeDetailActivity.class)).setup().get();
        Ui.await(() -> detail.habitInfo != null, 15000);
        assertEquals("Walk together", detail.binding.statusText.getText().toString());
        // Once the habit info has loaded, the title text is no longer shown.
        assertFalse(detail.binding.titleText.isShown()); // the loading message went with the overlay
        // the month a week a row: the seven weekday heads share the first row, each wide enough to read
        android.widget.GridLayout month = detail.binding.gridLayout;
        for (int i = 0; i < 7; i++) {
            // The first seven cells share one top and are each wider than 80 px. Cell 7 starts the
            // next row.
            assertTrue(month.getChildAt(i).getTop() == month.getChildAt(0).getTop() && month.getChildAt(i).getWidth() > 80);
        }
        assertTrue(month.getChildAt(7).getTop() > month.getChildAt(0).getTop());
        Ui.reach(month.getChildAt(month.getChildCount() - 1));
        // previous | month | next in one row right over the grid, each button with its mark; back at the top left
        android.widget.ImageButton prev = detail.findViewById(R.id.x), next = detail.findViewById(R.id.i0), back = detail.findViewById(R.id.o0);
        int[] p = Ui.reach(prev), m = Ui.reach(detail.binding.valueText), n = Ui.reach(next), g = Ui.reach(month.getChildAt(0));
        // Order across is prev, month text, next. prev and next share a top, and the month text's
        // top lies within prev's height. The grid's first cell starts below prev but less than two
        // prev heights down.
        assertTrue(p[0] + prev.getWidth() <= m[0] && m[0] + detail.binding.valueText.getWidth() <= n[0] && p[1] == n[1]
                && m[1] > p[1] && m[1] < p[1] + prev.getHeight() && g[1] >= p[1] + prev.getHeight() && g[1] < p[1] + 2 * prev.getHeight());
        int[] b = Ui.reach(back);
        assertTrue(prev.getDrawable() != null && next.getDrawable() != null && back.getDrawable() != null && b[0] <= p[0] && b[1] < p[1]);
        // each member on its own row across the page
        android.widget.LinearLayout members = detail.binding.memberList;
        assertEquals(2, members.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each member row starts at x 0 and is as wide as the member list.
            assertTrue(Ui.reach(members.getChildAt(i))[0] == 0 && members.getChildAt(i).getWidth() == members.getWidth());
        }
    }

    @Test
    public void awardListOpensOnItsEmptyPage() {
        HabitAwardActivity awards = Robolectric.buildActivity(HabitAwardActivity.class).setup().get();
        // With no awards loaded, the page shows the R.string.Ww text.
        assertEquals(awards.getString(R.string.Ww), awards.pullToLoadView.titleText.getText().toString());
        awards.binding.toolbarLayout.backImage.performClick();
        assertTrue(awards.isFinishing());
    }

    /** Reaches v and taps its middle on the screen. */
    static int[] tap(View v) {
        // Ui.reach brings v on screen and returns its position. The touch goes to the middle of
        // that position: a 200×60 view at (40, 300) is touched at (140, 330).
        int[] at = Ui.reach(v);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and an UP 50 ms apart at the same spot are sent to the root view, as a finger tap
        // would be.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click handlers posted by the touch before this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return at;
    }

    static Intent awaitStarted(Activity from, Class<?> target) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns. Polling stops at the first one
        // started, and it must be for target.
        Ui.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 15000);
        assertEquals(target.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The app's toasts carry their text in a custom view (ToastUtil's layout_toast). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise it reads the text from the toast's
        // tv_toast_msg view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    static boolean shows(View v, String text) {
        return find(v, text) != null;
    }

    /** The text view under v that holds text, or null. */
    static TextView find(View v, String text) {
        // Matching is by substring, so "1/21" is found in any text that contains it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        // Searches depth first in child order and returns the first match. Anything that is not a
        // ViewGroup has no children to search.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** v shows whole on the page as it opens, without scrolling (360x640 dp). */
    static boolean firstScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // isShown needs v and every ancestor visible, and height > 0 rules out a collapsed view.
        // The top must be at or below the window's top and the bottom within the root view's
        // height.
        return v.isShown() && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }
}
