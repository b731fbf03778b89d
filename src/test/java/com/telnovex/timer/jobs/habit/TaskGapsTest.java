/*
 * Drives task screens against the test backend: deleting a finished run from its detail, renaming
 * it through a label, picking or typing a timer label, showing and deleting a scheduled alarm, and
 * closing the stopwatch screen with its back button. Each test signs in with its own phone number
 * and device, builds the screen under Robolectric with the extras it reads, taps its views and
 * polls with Ui.await until the backend's reply reaches the screen. Results are checked on the
 * screen and also by asking the backend directly. After a delete, any reply code other than "200"
 * counts as the record being gone.
 */
package com.telnovex.timer.jobs.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.TimerDetailActivity;
import com.telnovex.timer.activities.task.SecondTaskActivity;
import com.telnovex.timer.activities.task.SelectTimerTagActivity;
import com.telnovex.timer.activities.task.TagManageActivity;
import com.telnovex.timer.activities.task.TaskDetailActivity;
import com.telnovex.timer.activities.task.TaskEvaluateActivity;
import com.telnovex.timer.activities.task.UpdateTagActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.telnovex.timer.views.EnsureDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.DateUtils;

/** More task jobs: deleting a finished task, renaming by label, picking a label, the alarm detail. */
@RunWith(RobolectricTestRunner.class)
public class TaskGapsTest {

    /** A timer that ran for a minute three minutes ago; returns its run id. */
    static String finishedTimer(JsonObject user, String name) {
        // The run begins three minutes back and lasts 60 seconds, so it is already over by the
        // time any screen loads it.
        String begin = LocalDateTime.now().minusMinutes(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Only timer_id is read from the reply's data object. A reply without a data object fails
        // here with a NullPointerException, before the test goes further.
        return Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", HabitJobsTest.token(user),
                "group_id", HabitJobsTest.deviceId(), "name", name, "period", "60", "begin_time", begin))
                .getAsJsonObject("data").get("timer_id").getAsString();
    }

    /**
     * The whole reply, code included, is returned. Callers can then read the stored fields under
     * data or, after a delete, check that code is no longer "200".
     */
    static JsonObject timerInfo(JsonObject user, String runId) {
        return Backend.get("tm_api/v1/app/timer_info/", Map.of("access_token", HabitJobsTest.token(user), "timer_id", runId));
    }

    /** The user's one saved task label, then the label manager the screen opens lists it. */
    static void labelManagerListsTheSavedLabel(JsonObject user, Activity from, android.view.View manage) {
        // Saves "Violin" as the account's one task label before the manager opens, so the manager
        // has exactly one row to wait for; add_json carries a JSON array of names.
        Backend.post("tm_api/v5/app/label_update/", Map.of("access_token", HabitJobsTest.token(user), "type", "task",
                "add_json", "[\"Violin\"]"));
        manage.performClick();
        // awaitStarted asserts that the tap started TagManageActivity, and the manager is built
        // from that same intent, so it reads whatever extras the calling screen sent.
        TagManageActivity labels = Robolectric.buildActivity(TagManageActivity.class,
                TaskJobsTest.awaitStarted(from, TagManageActivity.class)).setup().get();
        // Waiting for exactly one row shows the manager loaded the saved label from the backend.
        // The manager is never finished here, so the calling screen is left as it was.
        Ui.await(() -> labels.adapter.getItemCount() == 1, 15000);
    }

    @Test
    public void taskDetailDeletesTheFinishedTaskItShows() {
        // Each test has its own phone number and device code, so runs and labels from other tests
        // don't show up here.
        JsonObject user = HabitJobsTest.signedIn("13900004001", "TGAP0001");
        String runId = finishedTimer(user, "Homework");
        // The detail loads the run named by task_id. The await below waits until the run's name
        // reaches timeText, so the delete tap acts on a loaded run.
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent().putExtra("task_id", runId).putExtra("flag", 0).putExtra("level", 3)).setup().get();
        Ui.await(() -> "Homework".contentEquals(detail.binding.timeText.getText()), 15000);

        // image4 deletes the shown run. The screen finishes only after the backend answers, and
        // only then is the backend asked for the run again.
        detail.binding.image4.performClick();
        Ui.await(detail::isFinishing, 15000);
        assertNotEquals("200", timerInfo(user, runId).get("code").getAsString());
    }

    @Test
    public void renamingByARecommendedLabelStoresTheLabelsNameThenEvaluates() {
        JsonObject user = HabitJobsTest.signedIn("13900004002", "TGAP0002");
        String runId = finishedTimer(user, "Homework");
        UpdateTagActivity rename = Robolectric.buildActivity(UpdateTagActivity.class,
                new Intent().putExtra("task_id", runId).putExtra("flag", 0)).setup().get();
        // On the rename screen the f0 view opens the label manager.
        labelManagerListsTheSavedLabel(user, rename, rename.findViewById(R.id.f0));
        // nothing chosen yet: no request
        rename.findViewById(R.id.H0).performClick();
        // The toast is compared with the string resource itself, so the check does not depend on
        // the text's language.
        assertEquals(rename.getString(R.string.Yh), HabitJobsTest.toast());

        // The labels view holds three children once loaded. The test reads index 1 as "Reading",
        // so the assertion depends on the order of those children.
        Ui.await(() -> rename.labelsView.getChildCount() == 3, 15000);
        // Tapping a label copies its name into nameEdit. The save that follows sends that text,
        // not the run's old name "Homework".
        rename.labelsView.getChildAt(1).performClick();
        assertEquals("Reading", rename.nameEdit.getText().toString());
        rename.findViewById(R.id.H0).performClick();
        // Both ends are checked: the evaluate screen must get the new name as task_name, and the
        // backend must store it. A rename made only on screen would fail the last assertion.
        Intent evaluate = TaskJobsTest.awaitStarted(rename, TaskEvaluateActivity.class);
        assertEquals("Reading", evaluate.getStringExtra("task_name"));
        assertEquals("Reading", timerInfo(user, runId).getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void timerLabelPickerReturnsAChosenOrTypedLabel() {
        JsonObject user = HabitJobsTest.signedIn("13900004003", "TGAP0003");
        // The picker is built with no extras at all.
        SelectTimerTagActivity pick = Robolectric.buildActivity(SelectTimerTagActivity.class).setup().get();
        // On the picker, secondButton in binding2 opens the manager, as f0 does on the rename
        // screen.
        labelManagerListsTheSavedLabel(user, pick, pick.binding2.secondButton);
        Ui.await(() -> pick.binding2.labelsView.getChildCount() == 3, 15000);
        // Index 2 holds "Piano". Choosing a listed label finishes with RESULT_OK, puts the name in
        // "item" and sets flag 0.
        pick.binding2.labelsView.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("Piano", shadowOf(pick).getResultIntent().getStringExtra("item"));
        assertEquals(0, shadowOf(pick).getResultIntent().getIntExtra("flag", -1));

        // A second, fresh picker is used for the typed case, so the first picker's result can't be
        // read back by mistake.
        SelectTimerTagActivity typed = Robolectric.buildActivity(SelectTimerTagActivity.class).setup().get();
        typed.binding2.inputField.setText("Chess");
        // thirdButton returns the typed text with flag 1, so a caller can tell a typed name (1)
        // from a chosen one (0). The -1 default is what getIntExtra gives when flag is missing.
        typed.binding2.thirdButton.performClick();
        assertTrue(typed.isFinishing());
        assertEquals("Chess", shadowOf(typed).getResultIntent().getStringExtra("item"));
        assertEquals(1, shadowOf(typed).getResultIntent().getIntExtra("flag", -1));
    }

    @Test
    public void alarmDetailShowsTheEntryAndDeletesItAfterConfirming() {
        JsonObject user = HabitJobsTest.signedIn("13900004004", "TGAP0004");
        // The alarm repeats daily at 07:30, starting today. Only schedule_id is kept from the
        // reply, and it reaches the detail under the "day" extra, which is where the detail reads
        // the entry's id.
        String id = Backend.post("tm_api/v5/app/schedule_add/", Map.of("access_token", HabitJobsTest.token(user),
                "time_palace_id", HabitJobsTest.deviceId(), "name", "Brush teeth", "item_time", "07:30", "repeat_type", "day",
                "create_date", DateUtils.today())).getAsJsonObject("data").get("schedule_id").getAsString();
        TimerDetailActivity detail = Robolectric.buildActivity(TimerDetailActivity.class,
                new Intent().putExtra("day", id)).setup().get();
        // The entry's name reaches tvJobType only after the detail's own request returns. The
        // title is then compared with a fixed literal rather than a resource.
        Ui.await(() -> "Brush teeth".contentEquals(detail.tvJobType.getText()), 15000);
        assertEquals("闹钟详情", detail.tvNavTitle.getText().toString());

        // The left nav menu asks before deleting. The EnsureDialog is the latest dialog shown, and
        // its confirm button sends the delete; the screen finishes after the reply.
        detail.ivNavLeftMenu.performClick();
        ((EnsureDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Ui.await(detail::isFinishing, 15000);
        // Asks time_manage_item for the same id; any code other than "200" counts as deleted.
        assertFalse(Backend.get("tm_api/v1/app/time_manage_item/", Map.of("access_token", HabitJobsTest.token(user), "id", id))
                .get("code").getAsString().equals("200"));
    }
    @Test
    public void stopwatchScreensBackButtonCloses() {
        HabitJobsTest.signedIn("13900004005", "TGAP0005");
        SecondTaskActivity create = Robolectric.buildActivity(SecondTaskActivity.class,
                new Intent().putExtra("group_id", HabitJobsTest.deviceId())).setup().get();
        // The back button sits in the binding's included row. isFinishing is true right after the
        // tap, with no await needed.
        create.binding.includedRow.backButton.performClick();
        assertTrue(create.isFinishing());
    }
}
