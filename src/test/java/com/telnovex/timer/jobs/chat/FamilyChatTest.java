/*
 * Exercises the family group chat against the test backend. Two registered accounts bind the same
 * device code: the test's own account is signed in with its Home device stored, and the other
 * account talks through a Member relay connection. The first test routes from the device row and
 * exchanges a message each way. It then checks bubble layout, the screens started from the "+"
 * panel and the group details. The second test sends while no conversation is open and follows the
 * notification into MainActivity. The third skips the firmware update and sees an update dialog
 * instead of a session.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.main.GroupDetailActivity;
import com.telnovex.timer.activities.store.WeekReportDetailActivity;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.im.wukong.FamilyChatRouter;
import com.telnovex.timer.im.wukong.FamilyConversationActivity;
import com.telnovex.timer.im.wukong.FamilySession;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.views.dialog.SysUpdateDialog;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.prefs.AppSettings;

/** Family group chat: Home's device row route opens the conversation, which talks to another member through the relay. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FamilyChatTest extends ChatTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a long message wraps as on a phone
    public void deviceRowOpensChatAndMessagesReachTheOtherMember() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject other = Backend.register("13900000131", "pw123456");
        // This account binds the device code first, then the other account binds the same code.
        JsonObject me = signedIn(home, "13900000130", "T1FAMCHAT01");
        Backend.bindDevice(other, "T1FAMCHAT01");
        Device device = homeDevice(home, me);
        // updateFirmware sleeps 5.5 s while the server finishes the update; the last test shows
        // the dialog raised without it.
        updateFirmware(me, device);
        // a finished task: the "+" panel shows the weekly report
        Backend.post("tm_api/v1/app/timer_add/", Map.of("access_token", me.get("access_token").getAsString(), "group_id",
                device.getTime_palace_id(), "name", "Homework", "begin_time", java.time.LocalDateTime.now().minusMinutes(5)
                        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "period", "60"));

        // The route's start is taken at once, with no wait, unlike the customer-service route.
        FamilyChatRouter.route(home, device);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(FamilyConversationActivity.class.getName(), started.getComponent().getClassName());

        // The member connects before the conversation is built, so it already receives the first
        // message. try-with-resources closes the socket at the end.
        try (Member member = new Member(other)) {
            ActivityController<FamilyConversationActivity> controller =
                    Robolectric.buildActivity(FamilyConversationActivity.class, started).setup();
            FamilyConversationActivity chat = controller.get();
            UnifiedChatComposer composer = find(chat.conversationView, UnifiedChatComposer.class);
            // Sending waits until the session info is set and the input is enabled.
            Ui.await(() -> chat.sessionInfo != null && composer.input.isEnabled(), 20000);

            // The same long suffix is added to both messages, so each one wraps at 360 dp, as
            // fitsOnScreen's line-count check needs.
            String longer = ", a long message that wraps inside its bubble on a phone 360 dp wide and keeps the avatar on screen";
            composer.input.setText("hello family" + longer);
            composer.sendButton.performClick();
            // The first frame after connecting is the relay's "recv" carrying the message the app
            // just sent.
            JsonObject recv = member.next();
            assertEquals("recv", recv.get("op").getAsString());
            assertTrue(recv.get("content").getAsString().contains("hello family"));

            // The reply copies the received content, so it keeps the app's schema. Only
            // client_msg_no, the sender uid and the text change.
            JsonObject reply = JsonParser.parseString(recv.get("content").getAsString()).getAsJsonObject();
            // A fresh id is set both inside the content and on the frame, so it differs from the
            // app's message.
            String clientMsgNo = java.util.UUID.randomUUID().toString();
            reply.addProperty("client_msg_no", clientMsgNo);
            reply.getAsJsonObject("sender").addProperty("uid", "u" + other.get("user_id").getAsString());
            reply.getAsJsonObject("body").addProperty("text", "hi from grandma" + longer);
            JsonObject frame = new JsonObject();
            frame.addProperty("op", "send");
            frame.addProperty("channel_id", device.getChat_group_id());
            // Channel type 2 is used for the family channel here, where the customer-service
            // history used 1.
            frame.addProperty("channel_type", 2);
            frame.addProperty("client_msg_no", clientMsgNo);
            frame.addProperty("client_seq", 1);
            frame.addProperty("content_type", recv.get("content_type").getAsInt());
            frame.addProperty("content", reply.toString());
            member.write(frame.toString());
            // A status of 1 means the relay accepted the reply.
            assertEquals(1, member.next().get("status").getAsInt());
            Ui.await(() -> shows(chat.conversationView, "hi from grandma"), 15000);
            assertTrue(shows(chat.conversationView, "hello family"));
            // true checks against the avatar for this account's own message, and false checks
            // against the other member's.
            fitsOnScreen(shown(chat.conversationView, "hello family"), true);
            fitsOnScreen(shown(chat.conversationView, "hi from grandma"), false);

            // the "+" panel: each action's cell (icon, whole label) shows inside its row, and a tap starts its screen
            composer.moreButton.performClick();
            // Waits for the panel by its label string before looking for its grid.
            Ui.await(() -> shows(chat.conversationView, chat.getString(R.string.zi)), 5000);
            GridView actions = find(chat.conversationView, GridView.class);
            // These are the expected screens of the first four cells, in order.
            // getNextStartedActivity removes each intent, so the next check sees only the next
            // cell's intent.
            String[] screens = {"AddScheduleActivity", "SecondTaskActivity", "TimerTaskActivity", "TomatoTaskActivity"};
            for (int i = 0; i < screens.length; i++) {
                Rect seen = new Rect();
                // A cell passes only if its visible height equals its full height. The index is
                // the assertion message.
                assertTrue(i + "", actions.getChildAt(i).getGlobalVisibleRect(seen) && seen.height() == actions.getChildAt(i).getHeight());
                actions.performItemClick(actions.getChildAt(i), i, i);
                assertTrue(shadowOf(chat).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
            }
            // the fifth, the weekly report: its page accepts the link and loads this family's report
            actions.performItemClick(actions.getChildAt(4), 4, 4);
            WeekReportDetailActivity report = Robolectric.buildActivity(WeekReportDetailActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup().get();
            assertFalse(report.isFinishing());
            // The report URL must carry the device's time_palace_id as group_id.
            assertTrue(shadowOf(report.binding.webView).getLastLoadedUrl().contains("group_id=" + device.getTime_palace_id()));

            // the title bar's switch opens the group details: two members, the clock and the invite slot
            chat.openGroupDetail();
            Intent detail = shadowOf(chat).getNextStartedActivity();
            assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
            GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class, detail).setup().get();
            Ui.await(() -> group.memberAdapter != null, 10000);
            // Four items are expected: per the comment above, two members, the clock and the
            // invite slot.
            assertEquals(4, group.memberAdapter.getItems().size());
            // The conversation is torn down inside the try block, so it ends before the member's
            // socket closes.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void familyMessageWhileNoChatIsOpenShowsANotificationThatOpensTheApp() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject other = Backend.register("13900000133", "pw123456");
        JsonObject me = signedIn(home, "13900000132", "T1FAMCHAT02");
        Backend.bindDevice(other, "T1FAMCHAT02");
        Device device = homeDevice(home, me);
        NotificationManager manager = home.getSystemService(NotificationManager.class);

        try (Member member = new Member(other)) {
            JsonObject frame = new JsonObject();
            frame.addProperty("op", "send");
            frame.addProperty("channel_id", device.getChat_group_id());
            frame.addProperty("channel_type", 2);
            frame.addProperty("client_seq", 1);
            frame.addProperty("content_type", 101);
            String sender = "u" + other.get("user_id").getAsString();
            // Each pass sends the message again under a new client_msg_no, then checks for a
            // notification. Sending repeats until one appears or 20 s pass.
            Ui.await(() -> {
                String id = java.util.UUID.randomUUID().toString();
                frame.addProperty("client_msg_no", id);
                frame.addProperty("content", "{\"schema\":\"hab.im.message\",\"schema_version\":1,\"client_msg_no\":\"" + id
                        + "\",\"biz_type\":\"text\",\"sent_at\":1,\"sender\":{\"uid\":\"" + sender
                        + "\",\"kind\":\"user\"},\"body\":{\"text\":\"dinner is ready\"}}");
                try {
                    member.write(frame.toString());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // An inner await whose condition is always true lets the main looper run before
                // notifications are counted.
                Ui.await(() -> true, 300);
                return !shadowOf(manager).getAllNotifications().isEmpty();
            }, 20000);
        }
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content intent is read back from its shadow to see where a tap leads.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The extras name the family channel and the signed-in account that the message belongs
        // to.
        assertEquals(device.getChat_group_id(), open.getStringExtra("hab_notification_channel"));
        assertEquals(me.get("user_id").getAsString(), open.getStringExtra("hab_notification_account"));

        // tapped: the app opens on that family's chat
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent next;
        // Started intents are drained, skipping those with no component or another screen, until
        // the conversation's intent or null.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null
                || !FamilyConversationActivity.class.getName().equals(next.getComponent().getClassName())));
        // The conversation is opened for this device's family id.
        assertEquals(device.getTime_palace_id(), next.getStringExtra(FamilySession.FAMILY_ID_EXTRA));
    }

    @Test
    public void oldFirmwareAsksForTheUpdateBeforeTheChat() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(home, "13900000134", "T1FAMCHAT03");
        Device device = homeDevice(home, me);
        // No firmware update is done for this device before routing.
        FamilyChatRouter.route(home, device);
        FamilyConversationActivity chat = Robolectric.buildActivity(FamilyConversationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for an update dialog, which must be showing while the session info stays null.
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof SysUpdateDialog, 10000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, chat.sessionInfo);
    }
}
