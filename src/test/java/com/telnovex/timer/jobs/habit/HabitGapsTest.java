/*
 * Drives the habit tab, its dialogs and the new-habit screen under Robolectric, then checks the
 * outcome either in the backend's today's-habits data or in the laid-out views. Each test signs up
 * its own user and device through HabitJobsTest.signedIn. That call must come first, because
 * token, deviceId and today all read what it caches. Habits are then added straight over the API,
 * the screen is built, views are clicked, and Ui.await waits for the backend or the views to
 * change. The static helpers here (tabWithOneRow, groupHabitTab, firstTodo, field, seen,
 * habitScreenWithFreeTime) are also used from HabitJobsTest.
 */
package com.telnovex.timer.jobs.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.SelectBellActivity;
import com.telnovex.timer.activities.habit.CreateGoodHabitActivity;
import com.telnovex.timer.activities.habit.SelectDayToTrainActivity;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.dialog.BubbleDialog;
import com.telnovex.timer.views.dialog.CannotOpenDialog;
import com.telnovex.timer.views.dialog.ClockSelectDialog;
import com.telnovex.timer.views.dialog.GroupPunchDialog;
import com.telnovex.timer.views.dialog.HabitChallengeDayDialog;
import com.telnovex.timer.views.dialog.HabitAwardDialog;
import com.telnovex.timer.views.dialog.HabitDayDialog;
import com.telnovex.timer.views.dialog.HabitDepositDialog;
import com.telnovex.timer.views.dialog.PunchDialog;
import com.telnovex.timer.views.dialog.ToolSelectDialog;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.habit.ui.HabitListFragment;
import app.prefs.AppSettings;

/** More habit jobs: deleting, undoing and group punches, make-up punches, days and awards. */
@RunWith(RobolectricTestRunner.class)
public class HabitGapsTest {

    /**
     * Today's already-punched habits for the user's current device. Each element carries a
     * "result" string that the tests read.
     */
    static JsonArray punched(JsonObject user) {
        return HabitJobsTest.today(user).getAsJsonArray("punch_card_info");
    }

    /**
     * Callers add exactly one habit before calling. Waiting until the list has one child means
     * getChildAt(0) refers to that habit's row when this returns.
     */
    static HabitListFragment tabWithOneRow() {
        HabitListFragment tab = HabitJobsTest.habitTab();
        Ui.await(() -> tab.habitList.getChildCount() == 1, 15000);
        return tab;
    }

    /** The habit tab with one group habit of the user and the clock. */
    static HabitListFragment groupHabitTab(JsonObject user) {
        // One form adds a group habit whose members are the user and the clock device. "is_group"
        // is "1" here, whereas HabitJobsTest.addHabit sends "0".
        Map<String, String> form = new HashMap<>();
        form.put("access_token", HabitJobsTest.token(user));
        form.put("group_id", HabitJobsTest.deviceId());
        form.put("name", "Walk together");
        form.put("days", "21");
        form.put("is_group", "1");
        // For a user id "u1" and device "d1" this builds
        // [{"uid":"u1","is_device":0},{"uid":"d1","is_device":1}]. That gives the two members the
        // group-punch tests count.
        form.put("user_ids", "[{\"uid\":\"" + user.get("user_id").getAsString() + "\",\"is_device\":0},{\"uid\":\""
                + HabitJobsTest.deviceId() + "\",\"is_device\":1}]");
        // The group habit is the device's only habit, so tabWithOneRow's single row is this habit.
        Backend.post("tm_api/v5/app/good_habit_add/", form);
        return tabWithOneRow();
    }

    /**
     * Presses OK on the newest dialog, so it must follow the click that opened a MaterialDialog.
     * Any other dialog type fails the cast.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Clicking the row's W view and confirming must remove the habit, first on the backend and
     * then from the list, which is hidden once empty.
     */
    @Test
    public void swipeMenuDeletesAHabitAfterConfirming() {
        JsonObject user = HabitJobsTest.signedIn("13900003001", "HGAP0001");
        HabitJobsTest.addHabit(user, "Piano");
        HabitListFragment tab = tabWithOneRow();

        tab.habitList.getChildAt(0).findViewById(R.id.W).performClick();
        confirm();
        // The backend is polled before the view because the list only changes after the reload
        // that follows the delete.
        Ui.await(() -> HabitJobsTest.today(user).getAsJsonArray("no_punch_card_info").size() == 0, 15000);
        Ui.await(() -> tab.habitList.getVisibility() == android.view.View.GONE, 15000);
    }

    /**
     * Two loads overlap here: a pull-to-refresh load (true) and a plain one (false) issued before
     * the first answers. The spinner must still stop.
     */
    @Test
    public void pullDownFollowedByAnotherReloadStillStopsTheSpinner() {
        JsonObject user = HabitJobsTest.signedIn("13900003212", "HGAP0212");
        HabitJobsTest.addHabit(user, "Piano");
        HabitListFragment tab = tabWithOneRow();
        // Mirrors the refresh layout's own state during a pull, so there is a spinner for the
        // overlapping loads to stop.
        tab.refreshLayout.setRefreshing(true);
        tab.loadHabits(true);
        // a punch result reloads the list before the pull's answer is in
        tab.loadHabits(false);
        Ui.await(() -> !tab.refreshLayout.isRefreshing(), 15000);
    }

    /**
     * First habit not yet punched today. get(0) throws if that list is empty.
     */
    static JsonObject firstTodo(JsonObject user) {
        return HabitJobsTest.today(user).getAsJsonArray("no_punch_card_info").get(0).getAsJsonObject();
    }

    /**
     * Missing keys and JSON nulls both read as "". Awaits such as "07:30".equals(field(...))
     * therefore stay false until the value arrives, instead of throwing.
     */
    static String field(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The part of v that shows in the list's row, empty when v is 0 px wide or clipped away. */
    static android.graphics.Rect seen(android.view.View v) {
        // Starts from v's own bounds at the origin, then climbs one parent at a time until the
        // next parent is the RecyclerView. v must sit inside a row, or the climb reaches a
        // non-View parent and the cast fails. The result is in the row's coordinates.
        android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
        // The loop stops on the row itself, the child of the RecyclerView, so the row's own offset
        // inside the list is never added.
        for (android.view.View p = v; !(p.getParent() instanceof androidx.recyclerview.widget.RecyclerView); p = (android.view.View) p.getParent()) {
            // Moves the rectangle into p's parent's coordinates. For example, a 200×40 label at
            // left 16, top 8 goes from (0,0,200,40) to (16,8,216,48).
            r.offset(p.getLeft(), p.getTop());
            // intersect clips r in place to the parent's box. A label at left 300 and 200 wide in
            // a 328-px-wide parent becomes 300..328, so 28 px wide.
            if (!r.intersect(0, 0, ((android.view.View) p.getParent()).getWidth(), ((android.view.View) p.getParent()).getHeight())) {
                // Nothing of v falls inside this parent, so an empty rectangle (width 0) is
                // returned and every width check fails.
                return new android.graphics.Rect();
            }
        }
        return r;
    }

    /**
     * At w360dp with xhdpi the screen is 720 px wide. The "> 100" and "> 60" checks below are in
     * those pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a cut label shows
    public void showAllOnAT1ClockSetsTheReminderToolAndDaysFromTheRow() throws Exception {
        JsonObject user = HabitJobsTest.signedIn("13900003008", "T1HGAP08");
        HabitJobsTest.addHabit(user, "Piano");
        HabitListFragment tab = tabWithOneRow();
        // Even before all buttons show, the name must have more than 100 px visible in the row.
        assertTrue(seen(tab.habitList.getChildAt(0).findViewById(R.id.im)).width() > 100);
        // the first row is on screen under the tab's header
        int[] at = new int[2];
        // The row's top must be below the window's top edge and its bottom within the decor view,
        // so the whole first row fits on screen.
        tab.habitList.getChildAt(0).getLocationInWindow(at);
        assertTrue(at[1] + " px", at[1] > 0 && at[1] + tab.habitList.getChildAt(0).getHeight() <= tab.requireActivity().getWindow().getDecorView().getHeight());
        // Toggling all reveals each row's buttons. The await only passes once the list has been
        // rebound with the i2 view visible.
        tab.getBinding().btnToggleAll.performClick();
        Ui.await(() -> tab.habitList.getChildCount() == 1
                && tab.habitList.getChildAt(0).findViewById(R.id.i2).getVisibility() == android.view.View.VISIBLE, 15000);
        // the name, then the four buttons side by side under it
        android.graphics.Rect name = seen(tab.habitList.getChildAt(0).findViewById(R.id.im)), left = name;
        assertTrue(name.width() > 100);
        for (int id : new int[]{R.id.i2, R.id.q2, R.id.l2, R.id.a2}) {
            android.graphics.Rect button = seen(tab.habitList.getChildAt(0).findViewById(id));
            assertTrue(button.width() > 60 && button.top >= name.bottom && (left == name || button.centerX() > left.right));
            left = button;
        }
        // the tool button names the tool, whole: none yet, then the timer chosen below
        android.widget.TextView chip = tab.habitList.getChildAt(0).findViewById(R.id.Mn);
        assertEquals("No tool", chip.getText().toString());
        assertEquals(0, chip.getLayout().getEllipsisCount(0));

        // Wheel items 7 and 30, then the back button, must store "07:30" in the habit's clock
        // field on the backend.
        tab.habitList.getChildAt(0).findViewById(R.id.i2).performClick();
        ClockSelectDialog clock = (ClockSelectDialog) ShadowDialog.getLatestDialog();
        clock.binding.wheelHour.setCurrentItem(7);
        clock.binding.wheelMinute.setCurrentItem(30);
        clock.binding.backButton.performClick();
        Ui.await(() -> "07:30".equals(field(firstTodo(user), "time_manage_clock_datetime")), 15000);
        // a reminder with a recording picked from the list goes up with its recording
        tab.habitList.getChildAt(0).findViewById(R.id.i2).performClick();
        ClockSelectDialog recorded = (ClockSelectDialog) ShadowDialog.getLatestDialog();
        recorded.binding.wheelHour.setCurrentItem(7);
        recorded.binding.wheelMinute.setCurrentItem(45);
        recorded.binding.confirmButton.performClick();
        java.io.File mine = java.io.File.createTempFile("reminder", ".aac");
        java.nio.file.Files.write(mine.toPath(), new byte[]{1, 2, 3, 4});
        recorded.audioDialog.selectListener.onAudioPicked(new String[]{"Mine", mine.getPath()});
        recorded.audioDialog.dismiss();
        // The save click and the wait for "07:45" run inside Backend.overTlsOnly. The upload then
        // goes through that wrapper with the picked file attached.
        Backend.overTlsOnly(() -> {
            recorded.binding.backButton.performClick();
            Ui.await(() -> "07:45".equals(field(firstTodo(user), "time_manage_clock_datetime")), 15000);
        });

        // A 20 on the timer picker, finished with true, must save timer_type "timer" and 20
        // minutes. The row's Mn text must then read "Timer".
        tab.habitList.getChildAt(0).findViewById(R.id.q2).performClick();
        ToolSelectDialog tool = (ToolSelectDialog) ShadowDialog.getLatestDialog();
        tool.timerPicker.setValue(20);
        tool.finish(true);
        Ui.await(() -> "timer".equals(field(firstTodo(user), "timer_type")), 15000);
        assertEquals(20, firstTodo(user).get("timer_task_minute").getAsInt());
        Ui.await(() -> "Timer".contentEquals(((android.widget.TextView) tab.habitList.getChildAt(0).findViewById(R.id.Mn)).getText()), 15000);

        tab.habitList.getChildAt(0).findViewById(R.id.l2).performClick();
        // In this grid, child 3 stores 30 days. daysRowOpensTheChallengeDays shows child 2 giving
        // 21.
        HabitChallengeDayDialog days = (HabitChallengeDayDialog) ShadowDialog.getLatestDialog();
        days.dayGrid.getChildAt(3).performClick();
        Ui.await(() -> "30".equals(field(firstTodo(user), "days")), 15000);
    }

    /**
     * The habit is punched "success" over the API first, so the tab opens with the card draw
     * unlocked.
     */
    @Test
    public void undoingTodaysPunchStoresFailAndLocksTheCardDraw() {
        JsonObject user = HabitJobsTest.signedIn("13900003002", "HGAP0002");
        HabitJobsTest.punch(user, HabitJobsTest.addHabit(user, "Read"), "success");
        HabitListFragment tab = tabWithOneRow();
        assertTrue(tab.drawUnlocked);

        // Clicking the row's T1 view on an already-punched habit and confirming must rewrite
        // today's result to "fail".
        tab.habitList.getChildAt(0).findViewById(R.id.T1).performClick();
        confirm();
        Ui.await(() -> "fail".equals(punched(user).get(0).getAsJsonObject().get("result").getAsString()), 15000);
        // a failed habit keeps today's card locked
        Ui.await(() -> !tab.drawUnlocked, 15000);
        // With the draw locked, the open-card button brings up CannotOpenDialog in its LOCKED
        // state instead of a card.
        tab.getBinding().btnOpenCard.performClick();
        assertEquals(CannotOpenDialog.State.LOCKED, ((CannotOpenDialog) ShadowDialog.getLatestDialog()).state);
    }

    /**
     * The group habit from groupHabitTab has exactly two members. With every member left as the
     * dialog shows them, one punch is stored as "success".
     */
    @Test
    public void groupPunchSendsEachMembersChoice() {
        JsonObject user = HabitJobsTest.signedIn("13900003003", "HGAP0003");
        HabitListFragment tab = groupHabitTab(user);

        tab.habitList.getChildAt(0).findViewById(R.id.T1).performClick();
        GroupPunchDialog members = (GroupPunchDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, members.adapter.getItemCount());
        members.binding.actionButton.performClick();
        Ui.await(() -> punched(user).size() == 1, 15000);
        assertEquals("success", punched(user).get(0).getAsJsonObject().get("result").getAsString());
    }

    @Test
    public void groupPunchWithAMemberLeftOutFails() {
        JsonObject user = HabitJobsTest.signedIn("13900003004", "HGAP0004");
        HabitListFragment tab = groupHabitTab(user);

        tab.habitList.getChildAt(0).findViewById(R.id.T1).performClick();
        GroupPunchDialog members = (GroupPunchDialog) ShadowDialog.getLatestDialog();
        // The member list has to be laid out before getChildAt(0) can be clicked. Hence the await
        // for both rows.
        Ui.await(() -> members.binding.list.getChildCount() == 2, 5000);
        // Clicking the first member's ud view changes that member's choice. The single stored
        // punch is then "fail".
        members.binding.list.getChildAt(0).findViewById(R.id.ud).performClick();
        members.binding.actionButton.performClick();
        Ui.await(() -> punched(user).size() == 1, 15000);
        assertEquals("fail", punched(user).get(0).getAsJsonObject().get("result").getAsString());
    }

    /**
     * A habit created with create_time yesterday at 08:00 includes yesterday, so the dialog can
     * punch that past day.
     */
    @Test
    public void makeUpPunchRecordsAPastDay() {
        JsonObject user = HabitJobsTest.signedIn("13900003005", "HGAP0005");
        String yesterday = LocalDate.now().minusDays(1).toString();
        Map<String, String> form = new HashMap<>();
        form.put("access_token", HabitJobsTest.token(user));
        form.put("group_id", HabitJobsTest.deviceId());
        form.put("name", "Swim");
        form.put("days", "21");
        form.put("create_time", yesterday + " 08:00:00");
        // The habit id from the add response is passed to the dialog and later to habit_info.
        String habitId = Backend.post("tm_api/v5/app/good_habit_add/", form).getAsJsonObject("data").get("habit_id").getAsString();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starts at -1 so the await can tell "not called yet" from any type the listener reports.
        // An array lets the lambda write it.
        int[] told = {-1};
        PunchDialog dialog = new PunchDialog(host, "Swim", yesterday, 5, habitId).setListener(type -> told[0] = type);
        dialog.show();
        assertEquals("Swim", dialog.tvName.getText().toString());

        // Choosing success must report type 1 to the listener and close the dialog.
        dialog.findViewById(R.id.lin_success).performClick();
        Ui.await(() -> told[0] == 1, 15000);
        assertFalse(dialog.isShowing());
        JsonObject info = Backend.get("tm_api/v2/app/habit_info/", Map.of("access_token", HabitJobsTest.token(user),
                "habit_id", habitId)).getAsJsonObject("data");
        // The habit's info must mention yesterday's date string once the make-up punch is stored.
        assertTrue(info.toString().contains(yesterday));
    }

    @Test
    public void trainingDaysArePickedFromTheGridOrTyped() {
        // Confirming with nothing picked shows the R.string.Lr toast and leaves the activity open.
        SelectDayToTrainActivity days = Robolectric.buildActivity(SelectDayToTrainActivity.class).setup().get();
        // nothing chosen: the screen stays
        days.confirmButton.performClick();
        assertEquals(days.getString(R.string.Lr), HabitJobsTest.toast());
        assertFalse(days.isFinishing());

        // Waiting until every adapter item has a child view makes getChildAt(i) match adapter
        // position i.
        Ui.await(() -> days.dayList.getChildCount() == days.dayAdapter.getItemCount(), 5000);
        // Picking grid item 1 returns "21" in the result's "day" extra.
        days.dayList.getChildAt(1).findViewById(R.id.se).performClick();
        days.confirmButton.performClick();
        assertEquals("21", shadowOf(days).getResultIntent().getStringExtra("day"));

        SelectDayToTrainActivity custom = Robolectric.buildActivity(SelectDayToTrainActivity.class).setup().get();
        Ui.await(() -> custom.dayList.getChildCount() == custom.dayAdapter.getItemCount(), 5000);
        // The last grid item asks for a custom count in HabitDayDialog. Typing 45 and clicking the
        // panel title makes the activity return RESULT_OK with day "45".
        custom.dayList.getChildAt(custom.dayAdapter.getItemCount() - 1).findViewById(R.id.se).performClick();
        HabitDayDialog ask = (HabitDayDialog) ShadowDialog.getLatestDialog();
        ask.binding.editText.setText("45");
        ask.binding.includedPanel.title.performClick();
        custom.confirmButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());
        assertEquals("45", shadowOf(custom).getResultIntent().getStringExtra("day"));
    }

    @Test
    public void awardDialogReturnsATappedOrTypedValue() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] picked = {null};
        HabitAwardDialog tiles = new HabitAwardDialog(host).setSelectionListener(v -> picked[0] = v);
        tiles.show();
        // The award dialog lays out ten tiles. Tapping tile index 2 passes "3" to the listener and
        // closes the dialog.
        Ui.await(() -> tiles.binding.list.getChildCount() == 10, 5000);
        tiles.binding.list.getChildAt(2).findViewById(R.id.se).performClick();
        assertEquals("3", picked[0]);
        assertFalse(tiles.isShowing());

        // A new dialog reuses the picked holder, so the "25" assertion only passes if the typed
        // value reaches the listener.
        HabitAwardDialog typed = new HabitAwardDialog(host).setSelectionListener(v -> picked[0] = v);
        typed.show();
        typed.binding.input.setText("25");
        typed.binding.searchBar.confirmButton.performClick();
        assertEquals("25", picked[0]);
    }

    @Test
    public void bubbleShowsOneOfItsTipsAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BubbleDialog bubble = new BubbleDialog(host, 0);
        bubble.show();
        String tip = bubble.binding.bubbleText.getText().toString();
        // The text shown must be one of the entries of the R.array.B string array, whichever is
        // chosen.
        assertTrue(java.util.Arrays.asList(host.getResources().getStringArray(R.array.B)).contains(tip));
        bubble.binding.closeButton.performClick();
        assertFalse(bubble.isShowing());
    }
    /**
     * The family has 20 of free time at rate 2 (see habitScreenWithFreeTime).
     */
    @Test
    public void habitDepositIsCappedByTheFamilysFreeTimeAndSetsTheReward() {
        CreateGoodHabitActivity create = habitScreenWithFreeTime(HabitJobsTest.signedIn("13900003006", "HGAP0006"));
        create.findViewById(R.id.Pc).performClick();
        HabitDepositDialog deposit = (HabitDepositDialog) ShadowDialog.getLatestDialog();
        // more than the family has is cut back to what it has
        deposit.binding.nameInput.setText("30");
        // Typing 30 is rewritten in the input to 20, the family's free time.
        assertEquals("20", deposit.binding.nameInput.getText().toString());
        deposit.binding.statusBinding.title.performClick();
        // The reward is the deposit times the rate: 20 × 2 = 40.
        assertEquals(20f, create.deposit, 0.01f);
        assertEquals(40f, create.singleReward, 0.01f);
        // The deposit view shows the value with one decimal followed by the unit text.
        assertEquals("20.0 浪贝", create.depositView.getText().toString());
    }

    /** The new-habit screen of a family with 20 of free time at rate 2. */
    static CreateGoodHabitActivity habitScreenWithFreeTime(JsonObject user) {
        Map<String, String> bank = new HashMap<>();
        bank.put("access_token", HabitJobsTest.token(user));
        bank.put("time_palace_id", HabitJobsTest.deviceId());
        bank.put("freedom_time", "20");
        bank.put("rate", "2");
        Backend.post("tm_api/v1/app/feedom_time_deposit/", bank);
        Backend.post("tm_api/v2/app/interest_rate_set/", bank);
        // The main data is fetched again after the deposit and rate changes and cached. The
        // new-habit screen then starts from the updated family figures, which is why this must run
        // before the activity is built.
        JsonObject main = Backend.get("tm_api/v6/app/main/", Map.of("access_token", HabitJobsTest.token(user),
                "user_id", user.get("user_id").getAsString())).getAsJsonObject("data");
        AppSettings.saveMainDevices(RuntimeEnvironment.getApplication(), new Gson().fromJson(main, MainListNews.class));
        // Opens the screen with "type" 0 and the current device id as "key", the same extras the
        // other new-habit tests use.
        return Robolectric.buildActivity(CreateGoodHabitActivity.class,
                new Intent().putExtra("type", 0).putExtra("key", HabitJobsTest.deviceId())).setup().get();
    }

    @Test
    public void aClearedDepositOrALoneDecimalPointSavesNeitherDepositNorReward() {
        CreateGoodHabitActivity create = habitScreenWithFreeTime(HabitJobsTest.signedIn("13900003009", "HGAP0009"));
        create.findViewById(R.id.Pc).performClick();
        HabitDepositDialog deposit = (HabitDepositDialog) ShadowDialog.getLatestDialog();
        // Typing 10 and then clearing the field leaves no deposit. Confirming must leave the
        // reward at 0.
        deposit.binding.nameInput.setText("10");
        deposit.binding.nameInput.setText("");
        deposit.binding.statusBinding.title.performClick();
        assertEquals(0f, create.singleReward, 0.01f);

        create.findViewById(R.id.Pc).performClick();
        HabitDepositDialog point = (HabitDepositDialog) ShadowDialog.getLatestDialog();
        // A lone "." is not taken as a number. Confirming closes the dialog and the deposit view
        // keeps its unset text.
        point.binding.nameInput.setText(".");
        point.binding.statusBinding.title.performClick();
        assertFalse(point.isShowing());
        assertEquals("未缴纳", create.depositView.getText().toString());
    }

    /**
     * Under the German locale the decimal mark is a comma. A whole 5 must still save deposit 5 and
     * reward 5 × 2 = 10.
     */
    @Test
    @Config(qualifiers = "de")
    public void aDepositSavedWhereTheDecimalMarkIsACommaSetsItsReward() {
        CreateGoodHabitActivity create = habitScreenWithFreeTime(HabitJobsTest.signedIn("13900003010", "HGAP0010"));
        create.findViewById(R.id.Pc).performClick();
        HabitDepositDialog deposit = (HabitDepositDialog) ShadowDialog.getLatestDialog();
        deposit.binding.nameInput.setText("5");
        deposit.binding.statusBinding.title.performClick();
        assertEquals(5f, create.deposit, 0.01f);
        assertEquals(10f, create.singleReward, 0.01f);
    }

    @Test
    public void daysRowOpensTheChallengeDaysAndTheBellRowTheBellPicker() {
        HabitJobsTest.signedIn("13900003007", "HGAP0007");
        CreateGoodHabitActivity create = Robolectric.buildActivity(CreateGoodHabitActivity.class,
                new Intent().putExtra("type", 0).putExtra("key", HabitJobsTest.deviceId())).setup().get();
        // Grid child 2 sets the day count view to "21 天", and no activity is started from the days
        // row.
        create.findViewById(R.id.Nc).performClick();
        HabitChallengeDayDialog days = (HabitChallengeDayDialog) ShadowDialog.getLatestDialog();
        days.dayGrid.getChildAt(2).performClick();
        assertEquals("21 天", create.dayCountView.getText().toString());
        assertNull(shadowOf(create).getNextStartedActivity());

        // With the switch turned on first, clicking the tc row starts SelectBellActivity.
        create.binding.toggleSwitch.setChecked(true);
        create.findViewById(R.id.tc).performClick();
        assertEquals(SelectBellActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }
}
