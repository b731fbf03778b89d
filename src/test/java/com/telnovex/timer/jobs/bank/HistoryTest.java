/*
 * Checks the free-time history screens against the backend by looking up a deposit or a finished
 * timer task through HistoryRecordActivity and DayRecordActivity. Each RecyclerView is measured
 * and laid out by hand at a fixed size before any row is touched, because
 * findViewHolderForAdapterPosition returns a holder only for rows that have been laid out. Clicks
 * that start a new screen are read back as recorded intents, and that screen is then built from
 * the intent to check what it loads.
 */
package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.deposit;
import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovex.timer.activities.store.DayRecordActivity;
import com.telnovex.timer.activities.task.TaskEvaluateActivity;
import com.telnovex.timer.support.Backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import app.adapter.TaskAdapter;
import com.telnovex.timer.activities.store.HistoryRecordActivity;
import com.telnovex.timer.R;
import com.telnovex.timer.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Free-time history: today's group is listed and opens the day's record with its income. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void todaysDepositShowsInHistoryAndDayRecord() {
        // A single deposit of 15 made today gives exactly one group in the history.
        JsonObject user = signedIn("13900001210");
        deposit(user, 15);
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class,
                new Intent().putExtra("group_id", deviceId())).setup().get();
        // The adapter can still be null while loading, so the wait checks it before counting
        // groups.
        Ui.await(() -> history.adapter != null && history.adapter.getGroupCount() == 1, 10000);

        RecyclerView list = history.recyclerView;
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Tapping the first group's row opens the day's record.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent day = shadowOf(history).getNextStartedActivity();
        assertEquals(DayRecordActivity.class.getName(), day.getComponent().getClassName());

        DayRecordActivity record = Robolectric.buildActivity(DayRecordActivity.class, day).setup().get();
        Ui.await(() -> record.binding.incomeText.getText().length() > 0, 10000);
        // The day's income is the 15 deposited, read from the text as a float.
        assertEquals(15f, Float.parseFloat(record.binding.incomeText.getText().toString()), 0.01);
    }

    @Test
    public void filteredHistoryOpensItsEntriesInPlace() {
        JsonObject user = signedIn("13900001224");
        deposit(user, 15);
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class,
                new Intent().putExtra("group_id", deviceId())).setup().get();
        Ui.await(() -> history.adapter != null && history.adapter.getGroupCount() == 1, 10000);

        // only task income: the deposit is not listed
        history.findViewById(R.id.Mn).performClick();
        // The filter has taken effect once the load view's title reads R.string.pj; contentEquals
        // compares that string with the CharSequence the TextView returns.
        Ui.await(() -> history.getString(R.string.pj).contentEquals(history.binding.loadView.titleText.getText()), 10000);

        // the parent's entries: a group that opens in place instead of the day's record
        Object before = history.adapter;
        // The old adapter is kept in before, so the wait can tell the adapter this choice swaps in
        // from the one already there.
        history.findViewById(R.id.xm).performClick();
        Ui.await(() -> history.adapter != before && history.adapter.getGroupCount() == 1, 10000);
        RecyclerView list = history.recyclerView;
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Tapping the group here expands it in the list instead of starting an activity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Ui.await(() -> history.adapter.isExpanded(0), 10000);
        assertEquals(1, history.adapter.getChildrenCount(0));
        // Nothing was started, so the queue of recorded intents is empty.
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the page's background drawn, to read the earned time's contrast on it
    public void dayRecordOffersToEvaluateAFinishedTask() {
        JsonObject user = signedIn("13900001226");
        // This posts a timer task straight to the server, begun five minutes ago, with its begin
        // time written in the date-time pattern the request uses.
        LocalDateTime begin = LocalDateTime.now().minusMinutes(5);
        Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", BankTest.token(user), "group_id", deviceId(),
                "name", "Piano", "begin_time", begin.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "period", "60"));
        DayRecordActivity record = Robolectric.buildActivity(DayRecordActivity.class, new Intent().putExtra("group_id", deviceId())
                .putExtra("date", begin.plusMinutes(1).toLocalDate().toString())).setup().get(); // the day its minute ended
        RecyclerView list = record.binding.taskList;
        // The wait ends when the record has loaded its one task row.
        Ui.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TaskAdapter.TaskViewHolder row = (TaskAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(0);
        // not rated yet: the rating spot says so and opens the rating
        assertEquals(record.getString(R.string.bank_task_rate), ((TextView) row.itemView.findViewById(R.id.ak)).getText().toString());
        // Tapping R.id.ak starts TaskEvaluateActivity, with the task's name and id as extras.
        row.itemView.findViewById(R.id.ak).performClick();
        Intent evaluate = shadowOf(record).getNextStartedActivity();
        assertEquals(TaskEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("Piano", evaluate.getStringExtra("task_name"));

        // rated: the earned "+x" reads clearly on the page
        Backend.post("tm_api/v1/app/task_evaluate/", Map.of("access_token", BankTest.token(user),
                "task_id", evaluate.getStringExtra("task_id"), "speed", "4", "quality", "4"));
        // A new record screen is opened on the same intent, so it loads afresh the rating posted
        // with that task_id.
        DayRecordActivity rated = Robolectric.buildActivity(DayRecordActivity.class, record.getIntent()).setup().get();
        RecyclerView ratedList = rated.binding.taskList;
        Ui.await(() -> ratedList.getAdapter() != null && ratedList.getAdapter().getItemCount() == 1, 10000);
        // The rated list is laid out at a smaller size than before, 720 by 1280.
        ratedList.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
        ratedList.layout(0, 0, 720, 1280);
        // R.id.Hj holds the earned amount, shown with a leading "+".
        TextView earned = ratedList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Hj);
        assertTrue(earned.getText().toString().startsWith("+"));
        // The assertion message carries the measured ratio, so a failure shows how far it fell
        // below 4.5.
        assertTrue("contrast " + Ui.contrast(earned), Ui.contrast(earned) >= 4.5);
    }
}
