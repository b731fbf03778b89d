package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.deposit;
import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovex.timer.activities.store.DayRecordActivity;
import com.telnovex.timer.activities.store.HistoryRecordActivity;
import com.telnovex.timer.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Free-time history: today's group is listed and opens the day's record with its income. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void todaysDepositShowsInHistoryAndDayRecord() {
        JsonObject user = signedIn("13900001210");
        deposit(user, 15);
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class,
                new Intent().putExtra("group_id", deviceId())).setup().get();
        Ui.await(() -> history.adapter != null && history.adapter.getGroupCount() == 1, 10000);

        RecyclerView list = history.recyclerView;
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent day = shadowOf(history).getNextStartedActivity();
        assertEquals(DayRecordActivity.class.getName(), day.getComponent().getClassName());

        DayRecordActivity record = Robolectric.buildActivity(DayRecordActivity.class, day).setup().get();
        Ui.await(() -> record.binding.incomeText.getText().length() > 0, 10000);
        assertEquals(15f, Float.parseFloat(record.binding.incomeText.getText().toString()), 0.01);
    }
}
