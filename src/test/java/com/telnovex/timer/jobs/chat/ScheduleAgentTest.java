/*
 * Drives the schedule agent screen against the test backend, with a bare Activity as the launching
 * screen. Each case signs in a user with a home device through the base class and launches the
 * agent through ScheduleAgentLauncher. The started intent is built into an agent by agent(), which
 * records the controller so closeAgents destroys it after the case. Results are read from the
 * server's history, the visible view tree, toasts, and log tags gathered by log(). Picked content
 * is faked by registering a cursor and a byte stream for a content URI, so the result handling
 * reads them as a picker's reply.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.im.wukong.ScheduleAgentActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppSettings;
import app.schedule.ScheduleAgentLauncher;

/** The schedule agent: text handed over from the schedule tab reaches the agent, which answers with a draft; a picked picture or file; voice input. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScheduleAgentTest extends ChatTestBase {

    /** The agent screens a case opened, destroyed after it so that their threads post nothing into the next case. */
    final List<ActivityController<ScheduleAgentActivity>> agents = new ArrayList<>();

    ScheduleAgentActivity agent(Intent started) {
        agents.add(Robolectric.buildActivity(ScheduleAgentActivity.class, started).setup());
        return agents.get(agents.size() - 1).get();
    }

    @After
    public void closeAgents() {
        // Runs even when a case fails, so background work from one case cannot post into the next.
        agents.forEach(ActivityController::destroy);
    }

    @Test
    public void textFromTheScheduleTabIsSentToTheAgent() {
        Activity schedule = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(schedule, "13900000150", "T1AGENT01");
        Device device = homeDevice(schedule, me);

        assertTrue(ScheduleAgentLauncher.startWithText(schedule, device.getTime_palace_id(), "", "swim tomorrow at 8"));
        Intent started = shadowOf(schedule).getNextStartedActivity();
        assertEquals(ScheduleAgentActivity.class.getName(), started.getComponent().getClassName());
        ScheduleAgentActivity agent = agent(started);
        // The history query needs the same token, user id and palace id the agent used, taken from
        // the sign-in reply and the home device.
        Map<String, String> who = Map.of("access_token", me.get("access_token").getAsString(),
                "user_id", me.get("user_id").getAsString(), "time_palace_id", device.getTime_palace_id());
        // The server is checked first, for up to 20 s, then the screen, so a failure shows whether
        // the text never reached the backend or was only not shown.
        Ui.await(() -> Backend.get("tm_api/v6/app/schedule_agent/history/", who).toString().contains("swim tomorrow at 8"), 20000);
        Ui.await(() -> shows(agent.getWindow().getDecorView(), "swim tomorrow at 8"), 10000);
    }

    @Test
    public void aPickedPictureAndFileGoToTheAgentOverTls() {
        Activity schedule = Robolectric.buildActivity(Activity.class).setup().get();
        Device device = homeDevice(schedule, signedIn(schedule, "13900000152", "T1AGENT03"));
        ScheduleAgentLauncher.startWithText(schedule, device.getTime_palace_id(), "", "");
        ScheduleAgentActivity agent = agent(shadowOf(schedule).getNextStartedActivity());
        // An enabled talk button is taken as the screen being ready before any pick result is
        // delivered.
        Ui.await(((UnifiedChatComposer) agent.findViewById(R.id.Ke)).talkButton::isEnabled, 10000);
        Uri picture = picked(agent, "plan.png", new byte[] {1, 2, 3});
        Uri file = picked(agent, "plan.csv", "08:00,Swim\n".getBytes(StandardCharsets.UTF_8));
        // overTlsOnly runs the block with the backend reachable only over TLS, which the
        // class-level Conscrypt setting is for.
        Backend.overTlsOnly(() -> {
            // this server reads no pictures: its own answer, not a refused connection, fails the picture
            agent.onActivityResult(ScheduleAgentActivity.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(picture));
            Ui.await(() -> log("ScheduleAgentImport").contains("image_failed"), 15000);
            // The log text is the failure message, so a failure shows which reason was logged.
            assertTrue(log("ScheduleAgentImport"), log("ScheduleAgentImport").contains("reason=ocr_business_503"));
            // The toast R.string.Jq shows the picture failure was handled and the screen reset for
            // the next pick.
            Ui.await(() -> agent.getString(R.string.Jq).equals(ShadowToast.getTextOfLatestToast()), 5000); // the screen takes input again
            // the file's draft comes back, and the message about it is accepted and its status read
            agent.onActivityResult(ScheduleAgentActivity.REQUEST_PICK_FILE, Activity.RESULT_OK, new Intent().setData(file));
            Ui.await(() -> shows(agent.getWindow().getDecorView(), "plan.csv"), 15000);
            // The file name in the view and "history_ready" under the accept tag show the draft
            // came back and its status was read.
            Ui.await(() -> log("ScheduleAgentAccept").contains("history_ready"), 15000);
        });
    }

    @Test
    public void heldTalkButtonGoesToTheSpeechEngineAndSaysWhenNothingIsRecognised() {
        Activity schedule = Robolectric.buildActivity(Activity.class).setup().get();
        Device device = homeDevice(schedule, signedIn(schedule, "13900000151", "T1AGENT02"));
        // Granting the microphone permission first keeps a permission request from cutting into
        // the press.
        shadowOf(schedule.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ScheduleAgentLauncher.startWithText(schedule, device.getTime_palace_id(), "", "");
        ScheduleAgentActivity agent = agent(shadowOf(schedule).getNextStartedActivity());
        UnifiedChatComposer composer = agent.findViewById(R.id.Ke);
        Ui.await(composer.talkButton::isEnabled, 10000);

        long t = SystemClock.uptimeMillis();
        // All events share downTime t; only the event time moves, so this press lasts 1500 ms.
        composer.talkButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // the speech token comes from the app's backend in the form the adapter checks
        Ui.await(() -> String.valueOf(AppSettings.getString(agent, "ali_token")).matches("\\w+,\\d+"), 10000);
        composer.talkButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 1, 1, 0));
        String nothing = agent.getString(R.string.U2);
        // The toast R.string.U2 marks that nothing was recognized, while the voice log still shows
        // the clip was stopped and sent.
        Ui.await(() -> nothing.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(voiceLog().contains("record_stop_send"));

        // a clip released above the button is discarded: nothing is transcribed, no message
        ShadowLog.reset();
        ShadowToast.reset();
        composer.talkButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The release y is more than twice the button's height above its top, e.g. -201 for a 100
        // px button, which counts as releasing above it.
        composer.talkButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 4500, MotionEvent.ACTION_UP, 1,
                -2 * composer.talkButton.getHeight() - 1, 0));
        // Two seconds of main-looper time let any delayed transcription or toast run before
        // checking that none came.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(voiceLog().contains("record_stop_cancel"));
        assertFalse(voiceLog().contains("transcription"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aPickedImageWithoutASessionIsRefusedAndTheScreenStays() {
        // An empty intent carries no session, so the pick result below has nothing to attach to.
        ScheduleAgentActivity agent = agent(new Intent());
        agent.onActivityResult(ScheduleAgentActivity.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        // Idling runs the posted toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agent.isFinishing());
        assertEquals(agent.getString(R.string.Dp), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The cursor answers a name-and-size query for uri with one row, the size as a long to match
     * OpenableColumns.SIZE, and the stream gives the bytes when the URI is opened.
     */
    private static Uri picked(Activity activity, String name, byte[] bytes) {
        Uri uri = Uri.parse("content://picker.example/" + name);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE));
        cursor.setResults(new Object[][] {{name, (long) bytes.length}});
        shadowOf(activity.getApplication().getContentResolver()).setCursor(uri, cursor);
        shadowOf(activity.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        return uri;
    }

    private static String voiceLog() {
        return log("ScheduleAgentVoice");
    }

    /**
     * Joins every message under tag since the last ShadowLog reset, one per line, so contains()
     * can span several entries.
     */
    private static String log(String tag) {
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag(tag).forEach(item -> log.append(item.msg).append('\n'));
        return log.toString();
    }
}
