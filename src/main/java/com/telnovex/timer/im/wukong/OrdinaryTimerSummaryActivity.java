/*
 * Builds a back button, a title and a scrolling list in code, then fills the list once in onCreate
 * from TimerHistoryDatabase for the group id passed as EXTRA_GROUP_ID. Each stored task becomes
 * one text row, and a placeholder row appears when nothing is stored.
 */
package com.telnovex.timer.im.wukong;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnovex.timer.model.DayTaskDetail;

import java.util.List;
import java.util.Locale;

/**
 * The family's finished countdown timers of the last 30 days, newest first, as kept on this phone
 * from the chat (ordinary_timer_history.db, keyed by the chat's group id): name, minutes, when it
 * ended and the evaluation given.
 */
public final class OrdinaryTimerSummaryActivity extends AppCompatActivity {
    public static final String EXTRA_GROUP_ID = "group_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        root.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(this);
        title.setText("计时记录（近30天）");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(dp(16), dp(8), dp(16), dp(8));
        root.addView(title);
        ScrollView scroll = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        viewhelpers.ActivityViewHelper.attach(this, root);

        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // Loaded directly on the main thread as the screen opens; a missing extra passes null as
        // the group id.
        List<DayTaskDetail.TasksBean> history = new TimerHistoryDatabase(this).loadHistory(groupId);
        for (DayTaskDetail.TasksBean item : history) {
            TextView row = new TextView(this);
            // A level of 0 or more is shown as an evaluation, e.g. level 3 gives "  评价 3". A
            // negative level means none was given and shows "未评价".
            String level = item.getLevel() >= 0 ? "  评价 " + item.getLevel() : "  未评价";
            // Two lines per row: the name and its minutes, e.g. "Reading  25分钟", then the finish
            // time followed by the evaluation text.
            row.setText(String.format(Locale.getDefault(), "%s  %d分钟\n%s%s", item.getName(), item.getStudy_time(),
                    item.getFinish_time(), level));
            row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            list.addView(row);
        }
        // Checked after the loop, so the placeholder is the list's only row.
        if (history.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无计时记录");
            empty.setPadding(dp(16), dp(16), dp(16), dp(16));
            list.addView(empty);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest: 16 dp at density 2.75 is 44.0 + 0.5,
        // truncated to 44.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
