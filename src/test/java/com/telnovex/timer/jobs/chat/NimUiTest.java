/*
 * Exercises screens and message cards from the NetEase UIKit layer and the app's NimNotifyService
 * under Robolectric, with a signed-in account and, where a test needs it, the test backend. The
 * assistant-chat tests open P2PMessageAPActivity and take its first fragment as ApMessageFragment.
 * They check the SDK's local history through stored, which queries P2P messages and idles the main
 * looper to collect the callback. The speech-token tests set or age the "ali_token" preference, a
 * token plus an expiry in epoch seconds, then search the "MessageFragment" log for the recognition
 * outcome. Card tests bind one view holder twice into the same parent to check that a reused row
 * is refreshed.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.P2PMessageAPActivity;
import com.netease.nim.uikit.business.session.fragment.ApMessageFragment;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderCollection;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderNoResponse;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderStopwatch;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderTimer;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderTomato;
import com.netease.nim.uikit.my.EnsureDialog;
import com.netease.nim.uikit.my.sp.PreferencesUtil;
import com.netease.nim.uikit.my.sp.PublicPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telnovex.timer.activities.login.InputPhoneActivity;
import com.telnovex.timer.im.wukong.HttpTaskClient;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.service.NimNotifyService;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.prefs.AppSettings;

/** The older NetEase chat UI: the assistant's chat as its host activity starts it, its collection card, the family team chat's task bar, and a kick-out. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NimUiTest extends ChatTestBase {

    @Before
    public void freshNimPreferences() {
        // PublicPreferences keeps a singleton in a static field, and static fields outlive each
        // test's application; clearing it makes the next use build a fresh one.
        ReflectionHelpers.setStaticField(PublicPreferences.class, "_instance", null); // a new process has none
    }

    /**
     * Returns up to 50 of the account's P2P messages from offset 0. The callback adds them to out
     * only when the main looper is idled, so the list stays empty if the SDK has not answered by
     * then.
     */
    private static List<IMMessage> stored(String account) {
        List<IMMessage> out = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, 50)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        out.addAll(result);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle(); // the SDK answers on the main thread
        return out;
    }

    @Test
    public void assistantChatDropsPlaceholdersSendsTextAndTranscribesVoice() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        signedIn(home, "13900000180", "T1NIMAP01");
        // Stores a token valid for one hour: "tok," plus now in epoch seconds plus 3600. A clock
        // reading of 1 000 000 s, for example, stores "tok,1003600".
        PreferencesUtil.writeString(home, "ali_token", "tok," + (System.currentTimeMillis() / 1000 + 3600));
        MsgService messages = NIMClient.getService(MsgService.class);
        // Both messages are in the SDK's store before the chat opens; "loading" stands in for the
        // reply placeholder the fragment removes.
        messages.sendMessage(MessageBuilder.createTextMessage("ap_180", SessionTypeEnum.P2P, "what is on today"), false);
        messages.sendMessage(MessageBuilder.createTextMessage("ap_180", SessionTypeEnum.P2P, "loading"), false);

        P2PMessageAPActivity ap = Robolectric.buildActivity(P2PMessageAPActivity.class,
                new Intent(home, P2PMessageAPActivity.class).putExtra("account", "ap_180")).setup().get();
        ApMessageFragment chat = (ApMessageFragment) ap.getSupportFragmentManager().getFragments().get(0);
        // the reply placeholder left from the last visit goes once the list is laid out
        Ui.await(() -> stored("ap_180").size() == 1, 5000);
        // The count above shows the placeholder was deleted from the SDK's store; this check shows
        // it is also gone from the screen while the real message stays.
        Ui.await(() -> shows(chat.requireView(), "what is on today") && !shows(chat.requireView(), "loading"), 5000);

        // A text message in the assistant chat is sent normally, so sendMessage reports true.
        assertTrue(chat.sendMessage(MessageBuilder.createTextMessage("ap_180", SessionTypeEnum.P2P, "plan my week")));
        Ui.await(() -> shows(chat.requireView(), "plan my week"), 5000);

        // a voice message is not sent as audio: it goes to the speech engine, which recognises nothing here
        File voice = new File(ap.getCacheDir(), "v.aac");
        // The three bytes are not real audio, so the speech engine recognises nothing in them.
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        // The token stored above has not expired yet, so the check passes without a fetch.
        assertTrue(chat.checkAliToken());
        // false means the voice was not sent as an audio message, so the SDK's store must not
        // grow.
        assertFalse(chat.sendMessage(MessageBuilder.createAudioMessage("ap_180", SessionTypeEnum.P2P, voice, 1000)));
        Ui.await(() -> true, 300);
        // Two are stored: the message left after the placeholder was removed, and "plan my week";
        // the voice added nothing.
        assertEquals(2, stored("ap_180").size());
    }

    @Test
    public void voiceSentBeforeTheSpeechTokenArrivesIsTranscribedOnceItDoes() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        signedIn(home, "13900000186", "T1NIMAP03");
        File voice = new File(home.getCacheDir(), "v.aac");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        // Clearing the log means only this test's recognition events can match the wait below.
        ShadowLog.reset();
        // Evicting the pooled connections makes the next request open a new connection inside
        // overTlsOnly instead of reusing an older one.
        HttpTaskClient.CLIENT.connectionPool().evictAll();
        Backend.overTlsOnly(() -> {
            // no speech token yet: the chat fetches one as it opens, and the voice sent meanwhile waits for it
            P2PMessageAPActivity ap = Robolectric.buildActivity(P2PMessageAPActivity.class,
                    new Intent(home, P2PMessageAPActivity.class).putExtra("account", "ap_186")).setup().get();
            ApMessageFragment chat = (ApMessageFragment) ap.getSupportFragmentManager().getFragments().get(0);
            // No token is stored yet, so the voice is not sent; it has to wait for the fetch that
            // starts as the chat opens.
            assertFalse(chat.sendMessage(MessageBuilder.createAudioMessage("ap_186", SessionTypeEnum.P2P, voice, 1000)));
            // the speech engine gets the recording (and, here, recognises nothing in it)
            Ui.await(() -> ShadowLog.getLogsForTag("MessageFragment").stream().anyMatch(l -> l.msg.startsWith("event=EVENT_ASR_ERROR")), 5000);
        });
    }

    @Test
    public void voiceSentAfterTheChatComesBackWithAnExpiredSpeechTokenIsTranscribed() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        signedIn(home, "13900000187", "T1NIMAP04");
        PreferencesUtil.writeString(home, "ali_token", "tok," + (System.currentTimeMillis() / 1000 + 3600));
        File voice = new File(home.getCacheDir(), "v.aac");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        ActivityController<P2PMessageAPActivity> screen = Robolectric.buildActivity(P2PMessageAPActivity.class,
                new Intent(home, P2PMessageAPActivity.class).putExtra("account", "ap_187")).setup();
        ApMessageFragment chat = (ApMessageFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        // the user leaves the chat, the speech token runs out meanwhile, and the user comes back
        screen.pause().stop();
        // Rewrites the token with an expiry 60 s in the past; at 1 000 000 s, for example, it
        // stores "tok,999940", so the chat has to treat it as expired once it resumes.
        PreferencesUtil.writeString(home, "ali_token", "tok," + (System.currentTimeMillis() / 1000 - 60));
        ShadowLog.reset();
        // The fragment comes back on screen with the expired token in preferences, so the voice
        // sent next has to wait for a fresh token before it reaches the engine.
        screen.start().resume();
        assertFalse(chat.sendMessage(MessageBuilder.createAudioMessage("ap_187", SessionTypeEnum.P2P, voice, 1000)));
        Ui.await(() -> ShadowLog.getLogsForTag("MessageFragment").stream().anyMatch(l -> l.msg.startsWith("event=EVENT_ASR_ERROR")), 5000);
    }

    @Test
    public void speechTokenFetchWithNoStoredUserOrForALeftChatDoesNotCrash() throws Exception {
        // A crash on any thread is collected here instead of ending the run. The list is
        // copy-on-write because the handler may add from a worker thread while the test thread
        // reads it.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // nobody is signed in: there is no speech token to ask for
            Robolectric.buildActivity(P2PMessageAPActivity.class).setup();
            // Gives the fetch started with no stored user time to end before signing in fills the
            // preferences.
            Thread.sleep(300);
            signedIn(home, "13900000188", "T1NIMAP05");
            File voice = new File(home.getCacheDir(), "v.aac");
            Files.write(voice.toPath(), new byte[] {1, 2, 3});
            // the user sends a voice message and leaves the chat before the speech token arrives
            ActivityController<P2PMessageAPActivity> screen = Robolectric.buildActivity(P2PMessageAPActivity.class,
                    new Intent(home, P2PMessageAPActivity.class).putExtra("account", "ap_188")).setup();
            ApMessageFragment chat = (ApMessageFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
            assertFalse(chat.sendMessage(MessageBuilder.createAudioMessage("ap_188", SessionTypeEnum.P2P, voice, 1000)));
            // Destroying the screen right after the send means the token's answer arrives after
            // the fragment is gone.
            screen.pause().stop().destroy();
            // Waits until a crash is recorded or a token has been saved, meaning the fetch has
            // answered. The sleep and the looper idle after it let any follow-up work posted by
            // that answer run before the check.
            Ui.await(() -> !crashes.isEmpty() || PreferencesUtil.readString(home, "ali_token") != null, 5000);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // List.equals compares elements only, so an empty CopyOnWriteArrayList equals
            // List.of().
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
    }

    @Test
    public void collectionCardHandsItsTableBackToTheCaller() {
        // The activity is built with no extras; it serves as the host for the card and as the
        // target of the card's result.
        P2PMessageAPActivity ap = Robolectric.buildActivity(P2PMessageAPActivity.class).setup().get();
        // Attaching the parent to the content view places the card's views in the activity's live
        // hierarchy.
        FrameLayout parent = new FrameLayout(ap);
        ((ViewGroup) ap.findViewById(android.R.id.content)).addView(parent);
        // The card is built against a bare adapter with no messages and null as its third
        // argument, so it can be bound outside any list.
        MsgViewHolderCollection card = new MsgViewHolderCollection(new MsgAdapter(new RecyclerView(ap), new ArrayList<>(), null));
        // The message text is JSON: a title under "content" and a "table" of timed rows.
        card.bind(parent, MessageBuilder.createTextMessage("ap_181", SessionTypeEnum.P2P,
                "{\"content\":\"Your plan\",\"table\":[{\"start_time\":\"08:00\",\"end_time\":\"09:00\",\"content\":\"swim\",\"info\":\"new\"}]}"));
        assertTrue(shows(parent, "Your plan"));
        // the row is used again for another plan: its entries replace the first's, under one divider
        card.bind(parent, MessageBuilder.createTextMessage("ap_181", SessionTypeEnum.P2P,
                "{\"content\":\"Next plan\",\"table\":[{\"start_time\":\"10:00\",\"end_time\":\"11:00\",\"content\":\"read\",\"info\":\"new\"}]}"));
        // Runs any work the second bind posted to the main looper before the checks read the view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(parent, "read"));
        assertFalse(shows(parent, "swim"));
        // A count of 2 here would mean each bind added its own divider to the reused list.
        assertEquals(1, ((RecyclerView) parent.findViewById(com.netease.nim.uikit.R.id.recycler_view)).getItemDecorationCount());

        // The set button finishes the host with RESULT_OK and puts the table under EXTRA_TABLE;
        // here it holds the second bind's rows.
        parent.findViewById(com.netease.nim.uikit.R.id.btn_set).performClick();
        assertTrue(ap.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ap).getResultCode());
        assertTrue(shadowOf(ap).getResultIntent().getStringExtra(P2PMessageAPActivity.EXTRA_TABLE).contains("read"));
    }

    @Test
    public void noAnswerCardWithPlainTextShowsTheText() {
        P2PMessageAPActivity ap = Robolectric.buildActivity(P2PMessageAPActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(ap);
        ((ViewGroup) ap.findViewById(android.R.id.content)).addView(parent);
        MsgViewHolderNoResponse card = new MsgViewHolderNoResponse(new MsgAdapter(new RecyclerView(ap), new ArrayList<>(), null));
        // The text is not JSON, and the card still shows it unchanged.
        card.bind(parent, MessageBuilder.createTextMessage("ap_184", SessionTypeEnum.P2P, "Sorry, I did not catch that"));
        assertTrue(shows(parent, "Sorry, I did not catch that"));
    }

    @Test
    public void taskCardsWithoutAGradeOpenTheirOwnTaskInARowThatShowedAGradedOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JsonObject me = signedIn(host, "13900000185", "T1NIMTIMER01");
        Device device = homeDevice(host, me);
        // Creates a real timer on the server so that its id can serve as the ungraded task's
        // task_id.
        String taskId = Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", me.get("access_token").getAsString(),
                "group_id", device.getTime_palace_id(), "name", "Piano", "period", "600")).getAsJsonObject("data").get("timer_id").getAsString();
        MsgAdapter adapter = new MsgAdapter(new RecyclerView(host), new ArrayList<>(), null);
        // All three task card types share one adapter, but each gets its own parent view.
        for (MsgViewHolderBase card : List.of(new MsgViewHolderTimer(adapter), new MsgViewHolderStopwatch(adapter), new MsgViewHolderTomato(adapter))) {
            FrameLayout parent = new FrameLayout(host);
            ((ViewGroup) host.findViewById(android.R.id.content)).addView(parent);
            // The first bind carries "level":3, the grade the second bind's message lacks.
            card.bind(parent, MessageBuilder.createTextMessage("team_185", SessionTypeEnum.Team,
                    "{\"msg_type\":1,\"msg_content\":\"Reading\",\"use_time\":\"20\",\"task_id\":\"t-graded\",\"level\":3}"));
            // the row is used again for a task that has no grade yet, whose state is looked up
            card.bind(parent, MessageBuilder.createTextMessage("team_185", SessionTypeEnum.Team,
                    "{\"msg_type\":1,\"msg_content\":\"Piano\",\"use_time\":\"10\",\"task_id\":\"" + taskId + "\"}"));
            HttpTaskClient.CLIENT.connectionPool().evictAll();
            Backend.overTlsOnly(() -> {
                parent.findViewById(com.netease.nim.uikit.R.id.ll_nim_message_text).performClick();
                // peekNextStartedActivity leaves the intent on the queue, so
                // getNextStartedActivity below can still take it.
                Ui.await(() -> shadowOf(host).peekNextStartedActivity() != null, 5000);
            });
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals("com.telnovex.timer.activities.task.TaskEvaluateActivity", opened.getComponent().getClassName());
            // The opened task is the second bind's, not the graded task the row showed first.
            assertEquals(taskId, opened.getStringExtra("task_id"));
        }
    }

    @Test
    public void kickedOfflineSignsOutAndOpensLogin() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        homeDevice(screen, signedIn(screen, "13900000182", "T1NIMAP02"));
        NimNotifyService notify = new NimNotifyService(screen);
        // A status change other than a kick leaves the user signed in.
        notify.statusObserver.onEvent(StatusCode.NET_BROKEN); // the SDK logs in again by itself
        assertTrue(AppSettings.isLoggedIn(screen));

        // The listener is registered with true before it is used; the closing call with false
        // removes it again so later tests are not affected.
        notify.registerLoginListener(true);
        // A kick signs the user out, clears the stored user and devices, finishes the current
        // screen and starts the phone-number login.
        notify.loginListener.onKickedOffline(null);
        assertFalse(AppSettings.isLoggedIn(screen));
        assertNull(AppSettings.getUser(screen));
        assertTrue(AppSettings.getDevices(screen).isEmpty());
        assertTrue(screen.isFinishing());
        assertEquals(InputPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        notify.registerLoginListener(false);
    }
    @Test
    public void familyTeamChatShowsTheRunningTaskAndStopsIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JsonObject me = signedIn(host, "13900000183", "T1NIMTEAM01");
        Device device = homeDevice(host, me);
        // Code "200" confirms the timer was created, so the team chat has a running task to show.
        assertEquals("200", Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", me.get("access_token").getAsString(),
                "group_id", device.getTime_palace_id(), "name", "Homework", "period", "600")).get("code").getAsString());
        AppSettings.saveString(host, "group_id", device.getTime_palace_id()); // the team chat's family, as its host keeps it

        // The fragment is built directly with the arguments a host would pass: the chat group id
        // as "account" and Team as "type".
        TeamMessageFragment team = new TeamMessageFragment();
        Bundle args = new Bundle();
        args.putString("account", device.getChat_group_id());
        args.putSerializable("type", SessionTypeEnum.Team);
        team.setArguments(args);
        HttpTaskClient.CLIENT.connectionPool().evictAll();
        Backend.overTlsOnly(() -> {
            // commitNow attaches the fragment synchronously, so requireView is usable in the wait
            // right away.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, team).commitNow();
            Ui.await(() -> shows(team.requireView(), "Homework"), 10000);

            // The confirm button in the EnsureDialog is what stops the task, after which the task
            // disappears from the bar.
            find(team.requireView(), Button.class).performClick(); // the task's stop button
            ((EnsureDialog) ShadowDialog.getLatestDialog()).findViewById(com.netease.nim.uikit.R.id.btn_ensure).performClick();
            Ui.await(() -> !shows(team.requireView(), "Homework"), 10000);
        });
        // The server's current-task data no longer has a "timer_info" entry, so the task was
        // stopped on the server as well as on screen.
        assertFalse(Backend.get("tm_api/v1/app/time_palace_current_tasks/", Map.of("access_token", me.get("access_token").getAsString(),
                "group_id", device.getTime_palace_id())).getAsJsonObject("data").has("timer_info"));
    }
}
