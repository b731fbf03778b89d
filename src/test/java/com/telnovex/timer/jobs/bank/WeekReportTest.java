/*
 * Covers the week-report list and the WeekReportDetailActivity web page. Given the device's
 * group_id, the list shows an empty title until a timer task has been added through Backend, then
 * one row whose click starts the detail page with the server's url. The detail page loads only
 * urls on its own host, adds an _app_refresh query to what it loads and shares the bare url; a url
 * on another host makes it finish at once. A relative link from a chat message is made whole by
 * WukongConversationView.weekReportUrlOf and has to pass the same host check.
 */
package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.store.WeekReportActivity;
import com.telnovex.timer.activities.store.WeekReportDetailActivity;
import com.telnovex.timer.im.wukong.WukongConversationView;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Week reports: the list (empty before any task is done) and one report's page with its share link. */
@RunWith(RobolectricTestRunner.class)
public class WeekReportTest {

    @Test
    public void reportListAndPage() {
        signedIn("13900001212");
        WeekReportActivity list = Robolectric.buildActivity(WeekReportActivity.class,
                new Intent().putExtra("group_id", deviceId())).setup().get();
        String empty = list.getString(R.string.Qj);
        // The pull view's title turning to R.string.Qj shows that the load finished with no
        // reports for this new account.
        Ui.await(() -> empty.contentEquals(list.binding.pullToLoadView.titleText.getText()), 10000);

        String url = "http://service.example:5010/tm_api/v1/app/week_report_info/?group_id=" + deviceId();
        WeekReportDetailActivity page = Robolectric.buildActivity(WeekReportDetailActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // The loaded url keeps the given one as its prefix and appends &_app_refresh=, while the
        // shared text below is the url without it.
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().startsWith(url + "&_app_refresh="));
        page.binding.toolbar.rightIcon.performClick();
        // The share icon starts a chooser, and the share intent itself rides in its EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));

        WeekReportDetailActivity elsewhere = Robolectric.buildActivity(WeekReportDetailActivity.class,
                new Intent().putExtra("url", "http://elsewhere.example/report")).setup().get();
        // A host other than the page's own makes the page finish during setup.
        assertTrue(elsewhere.isFinishing());

        // a chat week report message's relative link is on the page's own host: it loads
        WeekReportDetailActivity fromChat = Robolectric.buildActivity(WeekReportDetailActivity.class, new Intent().putExtra("url",
                WukongConversationView.weekReportUrlOf("/tm_api/v1/app/week_report_info/?group_id=" + deviceId()))).setup().get();
        assertFalse(fromChat.isFinishing());
    }

    @Test
    public void finishedTaskIsListedAndItsRowOpensThePage() {
        JsonObject user = signedIn("13900001217");
        // The timer's begin time is set five minutes back, in the yyyy-MM-dd HH:mm:ss pattern, so
        // the task has run before the list asks.
        String begin = LocalDateTime.now().minusMinutes(5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", BankTest.token(user), "group_id", deviceId(),
                "name", "Homework", "begin_time", begin, "period", "60"));
        WeekReportActivity list = Robolectric.buildActivity(WeekReportActivity.class,
                new Intent().putExtra("group_id", deviceId())).setup().get();
        // adapter is null until the first load answers, so it is checked before counting rows.
        Ui.await(() -> list.adapter != null && list.adapter.getItemCount() == 1, 10000);
        View row = AwardPunishTest.row(list.recyclerView, 0);
        // the row's free time reads in the app's language
        assertEquals(list.getString(R.string.week_report_free_time, list.adapter.getItems().get(0).getFreedom_time()),
                ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        WeekReportDetailActivity page = Robolectric.buildActivity(WeekReportDetailActivity.class, open).setup().get();
        // the server's link is the page's own: it loads instead of closing
        assertFalse(page.isFinishing());
        // The row's url is only a prefix of what loads, since the refresh query is appended.
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().startsWith(open.getStringExtra("url")));
    }
}
