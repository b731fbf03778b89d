/*
 * Walks each way of starting a task through the screen that creates it, the 3-2-1 countdown and
 * the running detail, checking the backend's record of the group's current tasks along the way.
 * awaitStarted chains the screens: it takes the intent a screen started, and the next screen is
 * built from it, so extras flow from create to countdown to detail as on a device. current() reads
 * the record of what is running, which the cancel and stop tests wait to see empty. Further tests
 * cover scheduling without starting, the one-running-task rule, saving labels, the tomato settings
 * round trip, evaluating and renaming a finished timer, and the family chat panel.
 */
package com.telnovex.timer.jobs.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.task.SecondTaskActivity;
import com.telnovex.timer.activities.task.SecondTaskDetailActivity;
import com.telnovex.timer.activities.task.TagManageActivity;
import com.telnovex.timer.activities.task.TaskCompleteActivity;
import com.telnovex.timer.activities.task.TaskDetailActivity;
import com.telnovex.timer.activities.task.TaskEvaluateActivity;
import com.telnovex.timer.activities.task.TimerCountDownActivity;
import com.telnovex.timer.activities.task.TimerTaskActivity;
import com.telnovex.timer.activities.task.TimerTaskDetailActivity;
import com.telnovex.timer.activities.task.TomatoSettingActivity;
import com.telnovex.timer.activities.task.TomatoTaskActivity;
import com.telnovex.timer.activities.task.TomatoTaskDetailActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.im.wukong.FamilyCurrentTaskPanel;
import com.telnovex.timer.im.wukong.HttpTaskClient;
import com.telnovex.timer.views.EnsureDialog;
import com.telnovex.timer.views.dialog.SettingDialog;
import com.telnovex.timer.views.dialog.TagDialog;

import java.util.Map;

import app.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Timer jobs from the chat's quick actions: create, 3-2-1 countdown, the running timer, one task at a time. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * The data object holds timer_info, tomato_alarm_clock_info or stopwatch_info for what is
     * running, and it is empty when nothing runs.
     */
    static JsonObject current(JsonObject user) {
        return Backend.get("tm_api/v1/app/time_palace_current_tasks/", Map.of("access_token", HabitJobsTest.token(user),
                "group_id", HabitJobsTest.deviceId())).getAsJsonObject("data");
    }

    static TimerTaskActivity timerScreen() {
        // group_id ties the new task to the signed-in device, the same group that current()
        // queries.
        Intent open = new Intent().putExtra("group_id", HabitJobsTest.deviceId());
        return Robolectric.buildActivity(TimerTaskActivity.class, open).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees a given start only
     * once and callers must keep the returned intent. The intent is stored in a one-element array
     * because a lambda can't assign a local. The helper fails after 15 seconds, or at once if the
     * started screen is of another class.
     */
    static Intent awaitStarted(android.app.Activity from, Class<?> target) {
        Intent[] next = new Intent[1];
        Ui.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 15000);
        assertEquals(target.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void timerNeedsANameThenCountsDownAndRunsOnTheClock() {
        JsonObject user = HabitJobsTest.signedIn("13900002001", "TASK0001");
        TimerTaskActivity create = timerScreen();

        // With no name entered, submit only shows the empty-name toast and starts nothing.
        create.submitButton.performClick();
        assertEquals(create.getString(R.string.toast_name_empty), HabitJobsTest.toast());
        assertNull(shadowOf(create).getNextStartedActivity());

        // each quick pick can be brought into view above the bottom bar; the second row's 15 starts the timer
        RecyclerView picks = create.binding.recyclerView;
        // Window positions as {x, y}: list is the recycler's top, bar is the bottom layout's top
        // and at is the pick's top, all read from index 1.
        int[] list = new int[2], bar = new int[2], at = new int[2];
        // For each of the eight picks, scrolling it into view must leave it wholly between the
        // list's top and the bar's top on this small 360x640dp screen. The failure message names
        // the index and y.
        for (int i = 0; i < 8; i++) {
            View pick = picks.getLayoutManager().findViewByPosition(i);
            pick.requestRectangleOnScreen(new android.graphics.Rect(0, 0, pick.getWidth(), pick.getHeight()), true);
            picks.getLocationInWindow(list);
            create.binding.firstLayout.getLocationInWindow(bar);
            pick.getLocationInWindow(at);
            assertTrue(i + ": " + at[1], at[1] >= list[1] && at[1] + pick.getHeight() <= bar[1]);
        }
        create.nameText.setText("Homework");
        // Position 4 holds the 15-minute pick. Tapping its ld view with a name set fills the
        // period and starts the countdown.
        picks.getLayoutManager().findViewByPosition(4).findViewById(R.id.ld).performClick();
        assertEquals("00:15:00", create.periodText.getText().toString()); // the big time follows the pick
        Intent countdown = awaitStarted(create, TimerCountDownActivity.class);
        // The intent carries minutes, while the backend stores the period in seconds: 15 × 60 =
        // 900, as checked at the end.
        assertEquals(15, countdown.getIntExtra("minute", 0));

        TimerCountDownActivity ready = Robolectric.buildActivity(TimerCountDownActivity.class, countdown).setup().get();
        // The countdown starts the detail by itself once it has counted down; awaitStarted polls
        // for up to 15 seconds.
        Intent running = awaitStarted(ready, TimerTaskDetailActivity.class);
        Ui.await(ready::isFinishing, 5000); // the countdown finishes on its timer thread, just after starting the detail

        TimerTaskDetailActivity detail = Robolectric.buildActivity(TimerTaskDetailActivity.class, running).setup().get();
        // taskId is filled only once the detail has created the run on the backend, so the backend
        // check has to wait for it.
        Ui.await(() -> detail.taskId != null, 15000);
        JsonObject timer = current(user).getAsJsonObject("timer_info");
        assertEquals(detail.taskId, timer.get("task_id").getAsString());
        assertEquals(900, timer.get("period").getAsInt());
    }

    /** The repeat dialog opens at the current time; every day at that time is saved, without starting the task. */
    static void scheduleAndSave(android.app.Activity screen, View repeatButton, View submit) {
        repeatButton.performClick();
        // The repeat button opens a SettingDialog, taken as the latest dialog shown.
        SettingDialog repeat = (SettingDialog) ShadowDialog.getLatestDialog();
        java.time.LocalTime now = java.time.LocalTime.now();
        // read after the dialog took its time, a minute on at most (across midnight too)
        assertTrue(Math.floorMod(now.getHour() * 60 + now.getMinute() - repeat.selectedHour * 60 - repeat.selectedMinute, 1440) <= 1);
        // The dialog's rows fill in after show, so the test waits for more than one child before
        // tapping row 1's gd view.
        Ui.await(() -> repeat.binding.recyclerView.getChildCount() > 1, 5000);
        repeat.binding.recyclerView.getChildAt(1).findViewById(R.id.gd).performClick();
        // thirdButton confirms the choice back to the screen.
        repeat.binding.thirdButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // past the button's double-tap guard
        // With a schedule set, submit saves the task and finishes the screen. A null next start
        // proves no countdown followed.
        submit.performClick();
        Ui.await(screen::isFinishing, 15000);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void eachCreateScreenSavesAScheduledTask() {
        HabitJobsTest.signedIn("13900002008", "TASK0008");
        TimerTaskActivity timer = timerScreen();
        timer.nameText.setText("Homework");
        // Each create screen names its repeat and submit views differently, so they are passed in.
        // On the timer screen they are backButton and submitButton.
        scheduleAndSave(timer, timer.binding.backButton, timer.submitButton);

        Intent open = new Intent().putExtra("group_id", HabitJobsTest.deviceId());
        SecondTaskActivity stopwatch = Robolectric.buildActivity(SecondTaskActivity.class, open).setup().get();
        stopwatch.binding.secondText.setText("Reading");
        // On the stopwatch screen the repeat and submit views are closeButton and netButton.
        scheduleAndSave(stopwatch, stopwatch.binding.closeButton, stopwatch.binding.netButton);
        // set, its schedule button is highlighted as on the timer screen
        assertEquals(stopwatch.getColor(R.color.setting_selected), stopwatch.binding.firstText.getCurrentTextColor());

        // The same group_id intent is reused for the tomato screen.
        TomatoTaskActivity tomato = Robolectric.buildActivity(TomatoTaskActivity.class, open).setup().get();
        tomato.nameView.setText("Study");
        scheduleAndSave(tomato, tomato.binding.btnRepeat, tomato.submitButton);
    }

    @Test
    public void aRunningTaskMustBeCancelledBeforeANewOneStarts() {
        JsonObject user = HabitJobsTest.signedIn("13900002002", "TASK0002");
        // A 30-minute timer with no begin time is started on the backend first, so the device
        // already has a running task when the screen submits.
        Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", HabitJobsTest.token(user),
                "group_id", HabitJobsTest.deviceId(), "name", "Piano", "period", "1800"));
        TimerTaskActivity create = timerScreen();
        create.nameText.setText("Homework");

        create.submitButton.performClick();
        // The dialog appears only after an asynchronous step, so the test polls for it. Until it
        // is confirmed, no countdown is started.
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof EnsureDialog, 15000);
        assertNull(shadowOf(create).getNextStartedActivity());

        EnsureDialog ask = (EnsureDialog) ShadowDialog.getLatestDialog();
        // Confirming stops the running timer and then opens the countdown. current() is already
        // empty at that point because, as the first test shows, the new run is created later by
        // the detail screen.
        ask.confirmButton.performClick();
        awaitStarted(create, TimerCountDownActivity.class);
        assertTrue(current(user).entrySet().isEmpty());
    }

    @Test
    public void labelsAreAddedByNameAndSaved() {
        JsonObject user = HabitJobsTest.signedIn("13900002003", "TASK0003");
        // tag "task" selects the label type, matching type=task in the backend query below.
        TagManageActivity labels = Robolectric.buildActivity(TagManageActivity.class,
                new Intent().putExtra("tag", "task")).setup().get();
        // no labels yet: the list says so
        Ui.await(() -> labels.getString(R.string.Oj).contentEquals(labels.binding.pullView.titleText.getText()), 15000);

        // Done on an empty field shows the t9 toast and adds nothing.
        labels.binding.inputView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(labels.getString(R.string.t9), HabitJobsTest.toast());
        assertEquals(0, labels.adapter.getItemCount());

        labels.binding.inputView.setText("Piano");
        labels.binding.inputView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, labels.adapter.getItemCount());
        // actionButton saves and closes the screen. The backend is queried only after the screen
        // has finished.
        labels.binding.titleBar.actionButton.performClick();
        Ui.await(labels::isFinishing, 15000);

        JsonObject list = Backend.get("tm_api/v1/app/label_list/", Map.of("access_token", HabitJobsTest.token(user),
                "type", "task", "page", "1", "page_size", "10")).getAsJsonObject("data");
        // A fresh account's first page holds just "Piano", so it sits at index 0.
        assertEquals("Piano", list.getAsJsonArray("labels").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void tomatoClockTakesItsSettingsToTheClock() {
        JsonObject user = HabitJobsTest.signedIn("13900002004", "TASK0004");
        TomatoTaskActivity tomato = Robolectric.buildActivity(TomatoTaskActivity.class,
                new Intent().putExtra("group_id", HabitJobsTest.deviceId())).setup().get();

        // tvRight opens the settings screen. Its intent is kept so the result can be matched back
        // to it.
        tomato.binding.titleBar.tvRight.performClick();
        Intent toSettings = awaitStarted(tomato, TomatoSettingActivity.class);
        TomatoSettingActivity settings = Robolectric.buildActivity(TomatoSettingActivity.class, toSettings).setup().get();
        // Only the first bar changes, to 30. The short rest and long interval bars are left
        // untouched, and the backend checks below expect 5 and 4 for them.
        settings.binding.seekBarOne.setProgress(30);
        settings.binding.thirdButton.performClick();
        // Robolectric doesn't pass one built activity's result to another, so the settings
        // screen's result code and intent are handed to the tomato screen by hand, as
        // onActivityResult would get them.
        shadowOf(tomato).receiveResult(toSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // 30 minutes is shown as minutes:seconds, "30:00".
        assertEquals("30:00", tomato.binding.tvTime.getText().toString());
        // kept on the phone once the clock has taken it
        Ui.await(() -> AppSettings.getTomatoSetting(tomato) != null && AppSettings.getTomatoSetting(tomato).getPeriod() == 30, 15000);

        tomato.nameView.setText("Study");
        tomato.submitButton.performClick();
        Intent countdown = awaitStarted(tomato, TimerCountDownActivity.class);
        TimerCountDownActivity ready = Robolectric.buildActivity(TimerCountDownActivity.class, countdown).setup().get();
        Intent running = awaitStarted(ready, TomatoTaskDetailActivity.class);
        // Building the detail is what starts the clock on the backend. The activity itself isn't
        // needed afterwards, so the test polls current() for the tomato entry.
        Robolectric.buildActivity(TomatoTaskDetailActivity.class, running).setup();

        Ui.await(() -> current(user).has("tomato_alarm_clock_info"), 15000);
        JsonObject run = current(user).getAsJsonObject("tomato_alarm_clock_info");
        assertEquals(30, run.get("tomato_period").getAsInt());
        assertEquals(5, run.get("short_rest_period").getAsInt());
        assertEquals(4, run.get("long_period_interval_num").getAsInt());
    }

    @Test
    public void aFinishedTimerIsEvaluatedThenRenamedInItsDetail() {
        JsonObject user = HabitJobsTest.signedIn("13900002005", "TASK0005");
        // The same finished run as TaskGapsTest.finishedTimer makes: begun three minutes ago and
        // 60 seconds long.
        String begin = java.time.LocalDateTime.now().minusMinutes(3).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String runId = Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", HabitJobsTest.token(user),
                "group_id", HabitJobsTest.deviceId(), "name", "Homework", "period", "60", "begin_time", begin))
                .getAsJsonObject("data").get("timer_id").getAsString();

        // minute 1 matches the 60-second period. task_id ties the completion screen to the backend
        // run.
        Intent finished = new Intent().putExtra("name", "Homework").putExtra("minute", 1).putExtra("task_id", runId).putExtra("flag", 0);
        TaskCompleteActivity done = Robolectric.buildActivity(TaskCompleteActivity.class, finished).setup().get();
        done.binding.evaluateButton.performClick();
        TaskEvaluateActivity evaluate = Robolectric.buildActivity(TaskEvaluateActivity.class,
                awaitStarted(done, TaskEvaluateActivity.class)).setup().get();

        // Two ratings are set. The level handed to the detail is only checked to be positive here,
        // and later compared with what the backend stored.
        evaluate.binding.levelRatingBar.setRating(4);
        evaluate.binding.freedomRatingBar.setRating(5);
        evaluate.submitButton.performClick();
        Intent toDetail = awaitStarted(evaluate, TaskDetailActivity.class);
        int level = toDetail.getIntExtra("level", 0);
        assertTrue(level > 0);

        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, toDetail).setup().get();
        Ui.await(() -> "Homework".contentEquals(detail.binding.timeText.getText()), 15000);
        // A one-minute run is shown as "1min".
        assertEquals("1min", detail.binding.valueText.getText().toString());
        // Tapping the name opens a TagDialog for renaming. The await waits for the backend's reply
        // to reach timeText.
        detail.binding.timeText.performClick();
        TagDialog rename = (TagDialog) ShadowDialog.getLatestDialog();
        rename.binding.input.setText("Maths");
        rename.binding.includedBar.submitButton.performClick();
        Ui.await(() -> "Maths".contentEquals(detail.binding.timeText.getText()), 15000);

        JsonObject info = Backend.get("tm_api/v1/app/timer_info/", Map.of("access_token", HabitJobsTest.token(user),
                "timer_id", runId)).getAsJsonObject("data");
        assertEquals("Maths", info.get("name").getAsString());
        // The stored level equals the one passed to the detail, so evaluating saved it and the
        // rename kept it.
        assertEquals(level, info.get("level").getAsInt());
    }

    @Test
    public void familyPanelOpensTheRunningTaskAndStopsIt() {
        JsonObject user = HabitJobsTest.signedIn("13900002006", "TASK0006");
        // Started without a begin time and 30 minutes long, so the timer is still running when the
        // panel loads.
        String runId = Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", HabitJobsTest.token(user),
                "group_id", HabitJobsTest.deviceId(), "name", "Piano", "period", "1800")).getAsJsonObject("data").get("timer_id").getAsString();
        // A bare activity holding only a RecyclerView is enough for the panel, which takes the
        // activity and the list.
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(chat);
        chat.setContentView(list);
        FamilyCurrentTaskPanel panel = new FamilyCurrentTaskPanel(chat, list);

        // the token goes out over TLS only: the load and the stop both work with plain HTTP refused
        HttpTaskClient.CLIENT.connectionPool().evictAll();
        Backend.overTlsOnly(() -> {
            panel.loadGroup(HabitJobsTest.deviceId());
            // The panel fills its adapter after its own request: one row for the one running
            // timer, then one child once the list is laid out.
            Ui.await(() -> panel.adapter != null && panel.adapter.getItemCount() == 1, 15000);
            Ui.await(() -> list.getChildCount() == 1, 5000);
            View row = list.getChildAt(0);
            // vk opens the running task's detail with its run id and flag 1.
            row.findViewById(R.id.vk).performClick();
            Intent open = awaitStarted(chat, TimerTaskDetailActivity.class);
            assertEquals(runId, open.getStringExtra("task_id"));
            assertEquals(1, open.getIntExtra("flag", 0));

            // G0 asks before stopping. After confirm the list hides at once, while the backend's
            // current tasks empty only after the stop request returns, hence the await.
            row.findViewById(R.id.G0).performClick();
            ((EnsureDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
            assertEquals(View.GONE, list.getVisibility());
            Ui.await(() -> current(user).entrySet().isEmpty(), 15000);
        });
    }

    @Test
    public void stopwatchStartsThroughTheCountdownAndIsCancelled() {
        JsonObject user = HabitJobsTest.signedIn("13900002007", "TASK0007");
        SecondTaskActivity create = Robolectric.buildActivity(SecondTaskActivity.class,
                new Intent().putExtra("group_id", HabitJobsTest.deviceId())).setup().get();
        create.binding.secondText.setText("Reading");
        create.binding.netButton.performClick();
        Intent countdown = awaitStarted(create, TimerCountDownActivity.class);
        // The stopwatch reaches the countdown with flag 1. The countdown then starts
        // SecondTaskDetailActivity rather than the timer detail.
        assertEquals(1, countdown.getIntExtra("flag", 0));
        TimerCountDownActivity ready = Robolectric.buildActivity(TimerCountDownActivity.class, countdown).setup().get();
        SecondTaskDetailActivity running = Robolectric.buildActivity(SecondTaskDetailActivity.class,
                awaitStarted(ready, SecondTaskDetailActivity.class)).setup().get();
        // task_id is set once the running screen has created the stopwatch on the backend.
        Ui.await(() -> running.task_id != null, 15000);
        assertEquals(running.task_id, current(user).getAsJsonObject("stopwatch_info").get("task_id").getAsString());

        // Cancelling also goes through an EnsureDialog. After confirm, the test waits for the
        // backend's current tasks to empty.
        running.binding.cancelButton.performClick();
        ((EnsureDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Ui.await(() -> current(user).entrySet().isEmpty(), 15000);
    }
}
