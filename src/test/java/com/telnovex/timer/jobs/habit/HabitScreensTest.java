/*
 * Robolectric tests that sign a user in against the live backend through the HabitJobsTest
 * helpers, drive the habit tab and the screens it opens, and check both the views and what the
 * server returns. The assistant test sends a message and waits for the refusal to surface. The
 * archive test seeds habits, punches and a firmware update on the server before opening the
 * archive and reading its web page. The timer-history test seeds only the local database and
 * checks which stored messages the summary shows.
 */
package com.telnovex.timer.jobs.habit;

import static com.telnovex.timer.jobs.habit.HabitJobsTest.awaitStarted;
import static com.telnovex.timer.jobs.habit.HabitJobsTest.deviceId;
import static com.telnovex.timer.jobs.habit.HabitJobsTest.habitTab;
import static com.telnovex.timer.jobs.habit.HabitJobsTest.shows;
import static com.telnovex.timer.jobs.habit.HabitJobsTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import com.telnovex.timer.activities.growth.GrowthArchiveActivity;
import com.telnovex.timer.im.habit.HabitAgentActivity;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.wukong.OrdinaryTimerSummaryActivity;
import com.telnovex.timer.im.wukong.TimerHistoryDatabase;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.habit.ui.HabitListFragment;

/** Screens the habit tab and the family chat open: the habit assistant, the growth archive, the timer history. */
@RunWith(RobolectricTestRunner.class)
public class HabitScreensTest {

    @Test
    public void habitAssistantMarksTheMessageFailedWhenTheServerRefusesIt() {
        signedIn("13900007301", "T1HABIT31");
        HabitListFragment tab = habitTab();
        tab.getBinding().btnAdd.performLongClick();
        // The activity is built from the intent the tab's long click started, so it receives the
        // same extras it would in the app.
        HabitAgentActivity agent = Robolectric.buildActivity(HabitAgentActivity.class,
                awaitStarted(tab.requireActivity(), HabitAgentActivity.class)).setup().get();

        agent.composer.input.setText("help me read more");
        agent.composer.sendButton.performClick();
        // Polls until the agent's waiting flag is cleared, with 15000 as the limit; the assertions
        // below only hold once the server's answer has been handled.
        Ui.await(() -> !agent.waiting, 15000);
        // The sent text stays in the list, followed by two spaces and the failure marker, instead
        // of being removed.
        assertTrue(shows(agent.messageList, "help me read more  (发送失败)"));
        assertEquals("the habit assistant is unavailable on this server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void growthArchiveButtonOpensTheArchiveHeadedByTheDevicesName() throws Exception {
        JsonObject user = signedIn("13900007302", "T1HABIT32");
        HabitJobsTest.punch(user, HabitJobsTest.addHabit(user, "Read"), "success");
        String tidy = HabitJobsTest.addHabit(user, "Tidy", 1);
        HabitJobsTest.punch(user, tidy, "success");
        // Tidy is completed on the server, so the archive later lists it in its final section
        // apart from Read.
        Backend.post("tm_api/v5/app/habit_complete/", Map.of("access_token", HabitJobsTest.token(user), "habit_id", tidy));
        // the archive opens only for a clock whose firmware is up to date
        Map<String, String> who = Map.of("access_token", HabitJobsTest.token(user), "user_id",
                user.get("user_id").getAsString(), "time_palace_id", deviceId());
        Map<String, String> begin = new HashMap<>(who);
        // The file id comes from the server's own update check for this user and device; begin
        // carries the same fields plus that id.
        begin.put("file_id", Backend.get("tm_api/v1/app/firmware_update_check/", who).getAsJsonObject("data")
                .get("file_id").getAsString());
        Backend.post("tm_api/v1/app/firmware_update_begin/", begin);
        // A fixed pause between starting the update and building the tab; the archive button
        // depends on the update having taken effect by then.
        Thread.sleep(5500);
        HabitListFragment tab = habitTab();
        tab.getBinding().btnGrowthArchive.performClick();
        Intent open = awaitStarted(tab.requireActivity(), GrowthArchiveActivity.class);
        assertEquals(deviceId(), open.getStringExtra(GrowthArchiveActivity.EXTRA_DEVICE_ID));

        GrowthArchiveActivity archive = Robolectric.buildActivity(GrowthArchiveActivity.class, open).setup().get();
        // the bound clock has no nickname: the page is headed by the default name
        assertEquals(archive.getString(com.telnovex.timer.R.string.Pb), archive.binding.titleText.getText().toString());
        // the server's record of the clock: a habit with its punch, and the finished habit apart
        String[] loaded = new String[1];
        // A lambda cannot assign a local variable, so the page text is passed out through a
        // one-element array.
        Backend.overTlsOnly(() -> loaded[0] = pageText(shadowOf(archive.binding.webView).getLastLoadedUrl()));
        String page = loaded[0];
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so this matches today's punch shown as
        // the date, a space and a check mark.
        assertTrue(page.contains("Read") && page.contains(java.time.LocalDate.now() + " \u2713"));
        // Everything from the last h2 heading on is the finished section; with no such heading
        // lastIndexOf gives -1 and substring throws.
        String finished = page.substring(page.lastIndexOf("<h2>"));
        assertTrue(finished.contains("Tidy") && !finished.contains("Read"));
        archive.binding.icon.performClick();
        assertTrue(archive.isFinishing());
    }

    /**
     * Fetches the body with a fresh OkHttpClient; try-with-resources closes the response, and
     * IOException is rethrown unchecked so the call can sit inside a lambda.
     */
    static String pageText(String url) {
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return page.body().string();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Builds the JSON by concatenation with nothing escaped, so arguments must not contain quotes
     * or backslashes. For example (1, "Piano", "25", "t1", 3) yields
     * {"msg_type":1,"msg_content":"Piano","use_time":"25","task_id":"t1","level":3}.
     */
    static HabMessage timerMessage(int type, String name, String minutes, String taskId, int level) {
        return HabMessage.createText("u1", "device", "{\"msg_type\":" + type + ",\"msg_content\":\"" + name
                + "\",\"use_time\":\"" + minutes + "\",\"task_id\":\"" + taskId + "\",\"level\":" + level + "}");
    }

    @Test
    public void timerHistoryListsTheGroupsTimersOfAtLeastAMinute() {
        TimerHistoryDatabase db = new TimerHistoryDatabase(RuntimeEnvironment.getApplication());
        db.saveMessage("g-route-1", timerMessage(1, "Piano", "25", "t1", 3), "m1", 1);
        // Same group as Piano, but with a use_time of half a minute, so the summary must leave it
        // out.
        db.saveMessage("g-route-1", timerMessage(3, "Reading", "0.5", "t2", -1), "m2", 2);
        // Stored under another group, so it must not appear in g-route-1's history.
        db.saveMessage("g-route-2", timerMessage(1, "Chess", "30", "t3", -1), "m3", 1);

        // the intent WukongConversationView.openTimerHistory builds
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrdinaryTimerSummaryActivity.class)
                .putExtra("group_id", "g-route-1").putExtra("time_palace_id", "tp1").putExtra("legacy_group_id", "");
        OrdinaryTimerSummaryActivity summary = Robolectric.buildActivity(OrdinaryTimerSummaryActivity.class, open).setup().get();
        android.view.View content = summary.findViewById(android.R.id.content);
        assertTrue(shows(content, "Piano  25分钟"));
        // The level of 3 stored with Piano is what this line shows.
        assertTrue(shows(content, "评价 3"));
        assertFalse(shows(content, "Reading"));
        assertFalse(shows(content, "Chess"));
    }
}
