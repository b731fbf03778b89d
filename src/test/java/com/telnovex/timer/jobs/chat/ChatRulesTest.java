/*
 * Tests the pieces under the family chat, with users and devices made through Backend. History is
 * read through ImHistoryRepository.requestOfflineSync, whose callback Page records and load polls,
 * each next page being asked after the previous page's end sequence. A TextOutbox is filled on
 * disk before FamilyConversationActivity opens, so its queued texts go out at start, and
 * receiptsOf reads the backend's data file to see the archive receipts. ReconnectPolicy is driven
 * without any connection at all, by feeding it states and reading nextDelay.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.im.ImConnectionState;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.im.wukong.FamilyChatRouter;
import com.telnovex.timer.im.wukong.FamilyConversationActivity;
import com.telnovex.timer.im.wukong.ImHistoryRepository;
import com.telnovex.timer.im.wukong.ReconnectPolicy;
import com.telnovex.timer.im.wukong.TextOutbox;
import com.telnovex.timer.im.wukong.WukongImRepository;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;
import com.xinbida.wukongim.entity.WKSyncMsg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** What the family chat rests on: history read page by page in sequence, the receipts, the text outbox kept across restarts, reconnecting. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatRulesTest extends ChatTestBase {

    /** One history page as the repository reports it. */
    private static final class Page implements WukongImRepository.OfflineMessageSource.OfflineSyncCallback {
        /**
         * done is set by both callbacks, so load stops waiting on failure too; the other fields
         * then keep their defaults.
         */
        boolean done;
        boolean end;
        long endSequence;
        List<WKSyncMsg> messages = new ArrayList<>();

        @Override
        public void onSyncFailed() {
            done = true;
        }

        @Override
        public void onSyncPage(boolean isEnd, long endSeq, List<WKSyncMsg> page) {
            end = isEnd;
            endSequence = endSeq;
            messages = page;
            done = true;
        }
    }

    /**
     * Waits up to ten seconds for the callback; after a failure the page has done set and an empty
     * message list.
     */
    private static Page load(ImHistoryRepository history, long after) {
        Page page = new Page();
        history.requestOfflineSync(after, page);
        Ui.await(() -> page.done, 10000);
        return page;
    }

    @Test
    public void historyComesInPagesFollowingTheSequence() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject other = Backend.register("13900000201", "pw123456");
        JsonObject me = Backend.register("13900000200", "pw123456");
        // Both accounts are bound to the same device so they share its family chat group.
        Backend.bindDevice(me, "T1FAMHIST01");
        Backend.bindDevice(other, "T1FAMHIST01");
        Device device = homeDevice(home, me);
        // The member is closed by try-with-resources once all 55 texts are sent, and each sendText
        // must report success.
        try (Member member = new Member(other)) {
            for (int i = 1; i <= 55; i++) {
                assertTrue(member.sendText(device.getChat_group_id(), 2, "u" + other.get("user_id").getAsString(), "note " + i + "."));
            }
        }

        ImHistoryRepository history = new ImHistoryRepository(home, me.get("access_token").getAsString(), device.getTime_palace_id());
        Page first = load(history, 0);
        assertFalse(first.end);
        // With 55 sent and the second page holding 5, the first page is a full PAGE_SIZE of 50.
        assertEquals(ImHistoryRepository.PAGE_SIZE, first.messages.size());
        // Sequences must rise strictly within the page, and the last one must equal the
        // endSequence the callback reported.
        long previous = 0;
        for (WKSyncMsg m : first.messages) {
            assertTrue(m.wkMsg.messageSeq > previous);
            previous = m.wkMsg.messageSeq;
        }
        assertEquals(previous, first.endSequence);
        assertTrue(first.messages.get(0).wkMsg.content.contains("note 1."));

        // The next request starts after endSequence, so it returns notes 51 to 55 and marks the
        // end.
        Page rest = load(history, first.endSequence);
        assertTrue(rest.end);
        assertEquals(5, rest.messages.size());
        assertTrue(rest.messages.get(4).wkMsg.content.contains("note 55."));
    }

    /**
     * Builds a hab.im.message text JSON with sent_at fixed at 1; id becomes client_msg_no, which
     * updateById later looks up.
     */
    private static String text(String id, String uid, String text) {
        return "{\"schema\":\"hab.im.message\",\"schema_version\":1,\"client_msg_no\":\"" + id + "\",\"biz_type\":\"text\","
                + "\"sent_at\":1,\"sender\":{\"uid\":\"" + uid + "\",\"kind\":\"user\"},\"body\":{\"text\":\"" + text + "\"}}";
    }

    /** Receipts the replacement server recorded for this user and family (read from its data file). */
    private static long receiptsOf(String collection, JsonObject user, Device device) {
        try {
            // The data file's path is read from a system property that Backend sets; the named
            // collection is an object whose values are the records.
            JsonObject records = JsonParser.parseString(Files.readString(Path.of(
                    System.getProperty("com.telnovex.timer.support.Backend.started")))).getAsJsonObject().getAsJsonObject(collection);
            // A missing collection counts as zero; a record counts only when both user_id and
            // time_palace_id match.
            return records == null ? 0 : records.entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                    .filter(r -> r.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                            && r.get("time_palace_id").getAsString().equals(device.getTime_palace_id())).count();
        } catch (Exception e) {
            return 0; // being rewritten
        }
    }

    @Test
    public void outboxLeftByAnEarlierRunIsSentAndHistoryReceiptsGoOut() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject other = Backend.register("13900000203", "pw123456");
        JsonObject me = signedIn(home, "13900000202", "T1FAMHIST02");
        Backend.bindDevice(other, "T1FAMHIST02");
        Device device = homeDevice(home, me);
        updateFirmware(me, device);
        String myUid = "u" + me.get("user_id").getAsString();
        // The outbox sits in the files directory and is tied to my uid, the chat group and channel
        // type 2.
        TextOutbox outbox = new TextOutbox(new File(home.getFilesDir(), "wukong_text_outbox"), myUid, device.getChat_group_id(), (byte) 2);
        outbox.enqueue(HabMessage.fromJson(text("11111111-1111-4111-8111-111111111111", myUid, "typed before the app closed")));
        outbox.enqueue(HabMessage.fromJson(text("22222222-2222-4222-8222-222222222222", myUid, "tried three times")));
        // updateById edits the stored entry found by its client_msg_no.
        outbox.updateById("22222222-2222-4222-8222-222222222222", e -> {
            e.submittedProcess = "an-earlier-process";
            e.attempts = 3;
        });

        try (Member member = new Member(other)) {
            // route starts the conversation from home, and that started intent builds the
            // activity, which then sends from the outbox.
            FamilyChatRouter.route(home, device);
            FamilyConversationActivity chat = Robolectric.buildActivity(FamilyConversationActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            UnifiedChatComposer composer = find(chat.conversationView, UnifiedChatComposer.class);
            // Only the first entry arrives at the other member.
            JsonObject recv = member.next();
            assertTrue(recv.get("content").getAsString().contains("typed before the app closed"));
            // The sent entry leaves the outbox and the failed one stays, hence a size of 1.
            Ui.await(() -> outbox.snapshot().size() == 1, 10000);
            assertTrue(outbox.snapshot().get(0).failed); // given up after three tries, not sent again

            // once history is read to its end, the server gets the archive receipts of this family's chat
            Ui.await(() -> receiptsOf("im_receipts", me, device) > 0 && receiptsOf("migration_receipts", me, device) > 0, 10000);

            composer.input.setText("   ");
            composer.sendButton.performClick();
            Ui.await(() -> true, 1500);
            assertTrue(member.frames.isEmpty()); // a blank text is not sent
        }
    }

    @Test
    public void lostConnectionIsRetriedWithGrowingDelaysButNotAfterAKick() {
        // start followed by a FAILED state begins the backoff; each nextDelay returns the next
        // entry of BACKOFF_DELAYS_MS in order.
        ReconnectPolicy policy = new ReconnectPolicy();
        policy.start();
        policy.onStateChanged(ImConnectionState.FAILED);
        for (long delay : ReconnectPolicy.BACKOFF_DELAYS_MS) {
            assertEquals(delay, policy.nextDelay());
        }
        assertEquals(-1L, policy.nextDelay()); // gives up after the last step
        // tryResetAttempts returns true and restarts the steps, so the next delay is again the
        // first, 2000 ms.
        assertTrue(policy.tryResetAttempts()); // a network change starts over
        assertEquals(2_000L, policy.nextDelay());
        policy.onStateChanged(ImConnectionState.CONNECTED);
        policy.onStateChanged(ImConnectionState.NO_NETWORK);
        assertEquals(2_000L, policy.nextDelay()); // a connection in between resets the steps

        policy.onStateChanged(ImConnectionState.KICKED); // another device took the account
        policy.onStateChanged(ImConnectionState.DISCONNECTED);
        // After KICKED, a later DISCONNECTED asks for no reconnect, and start followed by stop
        // leaves nextDelay at -1.
        assertFalse(policy.needsReconnect());
        policy.start();
        policy.stop();
        assertEquals(-1L, policy.nextDelay());
    }
}
