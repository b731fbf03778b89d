package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.deviceId;
import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.store.WeekReportActivity;
import com.telnovex.timer.activities.store.WeekReportDetailActivity;
import com.telnovex.timer.support.Ui;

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
        Ui.await(() -> empty.contentEquals(list.binding.pullToLoadView.titleText.getText()), 10000);

        String url = "http://service.example:5010/tm_api/v1/app/week_report_info/?group_id=" + deviceId();
        WeekReportDetailActivity page = Robolectric.buildActivity(WeekReportDetailActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().startsWith(url + "&_app_refresh="));
        page.binding.toolbar.rightIcon.performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));

        WeekReportDetailActivity elsewhere = Robolectric.buildActivity(WeekReportDetailActivity.class,
                new Intent().putExtra("url", "http://elsewhere.example/report")).setup().get();
        assertTrue(elsewhere.isFinishing());
    }
}
