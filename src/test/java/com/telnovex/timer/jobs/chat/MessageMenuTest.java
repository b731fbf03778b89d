/*
 * Checks the family chat's long-press message menu, its favourites list and the drag order of its
 * quick-action bar against the test backend. In the first two tests a second account, bound to the
 * same clock, sends messages through Member. Every test signs in, binds a clock and calls
 * updateFirmware before openChat follows FamilyChatRouter's started intent into a live
 * FamilyConversationActivity. menu picks a message row by its text and chooses a dialog entry,
 * while touch dispatches single motion events for the drag. Results are checked both on screen and
 * in the SharedPreferences each feature writes to.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.im.ui.ChatQuickActionBar;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.im.wukong.FamilyChatRouter;
import com.telnovex.timer.im.wukong.FamilyConversationActivity;
import com.telnovex.timer.im.wukong.WukongFavoritesActivity;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

/** The family chat's own tools: a message's long-press menu (favourite, hide), the favourites list, the quick-action order. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessageMenuTest extends ChatTestBase {

    /** Home's route into a connected family chat that another member shares. */
    private static FamilyConversationActivity openChat(Activity home, JsonObject me, Device device) {
        // Under Robolectric the router only records the intent it starts; building the activity
        // from that intent opens the chat the router picked for this device.
        FamilyChatRouter.route(home, device);
        FamilyConversationActivity chat = Robolectric.buildActivity(FamilyConversationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        UnifiedChatComposer composer = find(chat.conversationView, UnifiedChatComposer.class);
        // The session info and an enabled composer input are what the test takes as the chat being
        // ready; sending before both hold could race the connection. The wait allows up to 20 s.
        Ui.await(() -> chat.sessionInfo != null && composer.input.isEnabled(), 20000);
        return chat;
    }

    /** Long-presses the row that shows the text and picks the menu entry at the index. */
    private static void menu(FamilyConversationActivity chat, String text, int item) {
        // Only children that are currently laid out are scanned, so the message must be on screen.
        // Every matching row is long-pressed, and the click below goes to whichever alert dialog
        // was shown last.
        RecyclerView list = chat.conversationView.findViewById(R.id.Ka);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                assertTrue(list.getChildAt(i).performLongClick());
            }
        }
        // The index counts entries in the dialog's item list from 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void favouritedMessageIsListedSentAgainFromTheListAndRemoved() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject other = Backend.register("13900000162", "pw123456");
        JsonObject me = signedIn(home, "13900000161", "T1FAMFAV01");
        // Binding the same clock code to the second account puts both accounts in the clock's chat
        // group, so the other member's messages reach this chat.
        Backend.bindDevice(other, "T1FAMFAV01");
        Device device = homeDevice(home, me);
        updateFirmware(me, device);
        // Member is used as a resource, so it is closed even when an assertion fails inside the
        // block.
        try (Member member = new Member(other)) {
            FamilyConversationActivity chat = openChat(home, me, device);
            // The sender id is "u" followed by the other user's id; a user id of 42, for example,
            // gives "u42".
            assertTrue(member.sendText(device.getChat_group_id(), 2, "u" + other.get("user_id").getAsString(), "keep this recipe"));
            Ui.await(() -> shows(chat.conversationView, "keep this recipe"), 15000);
            menu(chat, "keep this recipe", 2); // 删除, 复制, 收藏

            ChatQuickActionBar bar = find(chat.conversationView, ChatQuickActionBar.class);
            // The bar's buttons are TextViews matched by their label; the matching one opens the
            // favourites screen for a result.
            for (int i = 0; i < bar.actionContainer.getChildCount(); i++) {
                if ("收藏夹".contentEquals(((TextView) bar.actionContainer.getChildAt(i)).getText())) {
                    bar.actionContainer.getChildAt(i).performClick();
                }
            }
            // IntentForResult keeps the request intent, which has to be handed back with the
            // result below.
            ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
            WukongFavoritesActivity favorites = Robolectric.buildActivity(WukongFavoritesActivity.class, open.intent).setup().get();
            assertTrue(shows(favorites.list, "keep this recipe"));

            // a tap hands it back to the chat, which sends it as a new message
            favorites.list.getChildAt(0).performClick();
            // A tap finishes the favourites screen at once, before anything is sent.
            assertTrue(favorites.isFinishing());
            // Handing the result to the chat is what makes it send the favourite again; without it
            // the member would receive nothing.
            shadowOf(chat).receiveResult(open.intent, shadowOf(favorites).getResultCode(), shadowOf(favorites).getResultIntent());
            // The member's next event must be a received message ("recv") whose content contains
            // the favourited text.
            JsonObject recv = member.next();
            assertEquals("recv", recv.get("op").getAsString());
            assertTrue(recv.get("content").getAsString().contains("keep this recipe"));

            // a long press removes it from the list
            favorites.list.getChildAt(0).performLongClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Once the removal is confirmed, the list shows its empty-state label; the wait allows
            // 2 s.
            Ui.await(() -> shows(favorites.list, "暂无收藏"), 2000);
            // The stored set under "FAMILY" is left empty rather than removed; if the key were
            // gone, getStringSet would return the null default and isEmpty would throw.
            assertTrue(favorites.prefs().getStringSet("FAMILY", null).isEmpty());
        }
    }

    @Test
    public void deletedMessageStaysHiddenWhenTheListIsUpdated() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject other = Backend.register("13900000164", "pw123456");
        JsonObject me = signedIn(home, "13900000163", "T1FAMFAV02");
        Backend.bindDevice(other, "T1FAMFAV02");
        Device device = homeDevice(home, me);
        updateFirmware(me, device);
        String sender = "u" + other.get("user_id").getAsString();
        try (Member member = new Member(other)) {
            FamilyConversationActivity chat = openChat(home, me, device);
            assertTrue(member.sendText(device.getChat_group_id(), 2, sender, "wrong group sorry"));
            Ui.await(() -> shows(chat.conversationView, "wrong group sorry"), 15000);
            // Entry 0 hides the message only on this phone, recording its id in the
            // "wukong_hidden_messages" preferences.
            menu(chat, "wrong group sorry", 0); // 删除
            Ui.await(() -> !shows(chat.conversationView, "wrong group sorry"), 5000);
            // One id is recorded under "FAMILY" for the one hidden message.
            assertEquals(1, home.getSharedPreferences("wukong_hidden_messages", 0).getStringSet("FAMILY", null).size());

            // A new message refreshes the list, and the hidden one has to stay filtered out of
            // that refresh.
            assertTrue(member.sendText(device.getChat_group_id(), 2, sender, "see you at six"));
            Ui.await(() -> shows(chat.conversationView, "see you at six"), 15000);
            assertFalse(shows(chat.conversationView, "wrong group sorry"));
        }
    }

    /**
     * Builds one MotionEvent at the given x and a fixed y of 10, relative to the view, with both
     * the down time and the event time set to now. It then dispatches and recycles it, since
     * MotionEvent.obtain takes events from a shared pool.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggedQuickActionKeepsItsPlaceInTheNextChat() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(home, "13900000165", "T1FAMFAV03");
        Device device = homeDevice(home, me);
        updateFirmware(me, device);
        FamilyConversationActivity chat = openChat(home, me, device);
        ChatQuickActionBar bar = find(chat.conversationView, ChatQuickActionBar.class);
        // Child 2 is the third action; its tag is the key that both the bar and the stored order
        // use to identify it.
        View last = bar.actionContainer.getChildAt(2);
        Object key = last.getTag();

        // long press, drag to the far left, let go
        touch(last, MotionEvent.ACTION_DOWN, 5);
        // Advancing the main looper past the long-press timeout lets any long-press callback
        // posted on ACTION_DOWN run before the move, so the gesture counts as a drag and not a
        // tap.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(last, MotionEvent.ACTION_MOVE, 0);
        touch(last, MotionEvent.ACTION_UP, 0);
        // Dropping at x 0 moves the dragged action to the front of the bar.
        assertEquals(key, bar.actionContainer.getChildAt(0).getTag());
        // The order is saved as comma-separated keys under "family"; an action keyed k that was
        // moved first gives a value starting with "k,".
        assertTrue(home.getSharedPreferences(ChatQuickActionBar.PREFERENCES_NAME, 0).getString("family", "").startsWith(key + ","));

        // A second chat activity builds its bar from the saved order, which shows the new order
        // outlasts the first screen.
        FamilyChatRouter.route(home, device);
        FamilyConversationActivity again = Robolectric.buildActivity(FamilyConversationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(key, find(again.conversationView, ChatQuickActionBar.class).actionContainer.getChildAt(0).getTag());
    }
}
