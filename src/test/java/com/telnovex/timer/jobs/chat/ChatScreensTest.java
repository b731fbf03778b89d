/*
 * Drives the app's chat screens under Robolectric against the test backend that the base class
 * starts before each test. Each test first signs in a newly registered account with a bound device
 * code. It then reaches a screen as the app does and builds the started activity from the intent
 * its shadow captured. The customer-service tests route from the Me page through
 * CustomerServiceRouter and check the composer, the server's history and the message rows. The
 * media tests go through the chat's uploader or FileDownloader, then open the picture preview or
 * the text viewer. Ui.await polls a condition until it holds or the given limit runs out.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.im.wukong.CustomerServiceConversationActivity;
import com.telnovex.timer.im.wukong.CustomerServiceRouter;
import com.telnovex.timer.im.wukong.FamilyImMediaUploader;
import com.telnovex.timer.im.wukong.FileDownloader;
import com.telnovex.timer.im.wukong.WukongImagePreviewActivity;
import com.telnovex.timer.im.wukong.WukongTextFileActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** Customer-service chat from Me with its history, and a picture or text file from a chat opened in the in-app viewers. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatScreensTest extends ChatTestBase {

    @Test
    public void customerServiceOpensAndKeepsTheMessage() {
        // A plain Activity hosts the routing call, and its shadow records the activity that the
        // route starts.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // signedIn registers the phone, binds the device code and saves the user as logged in;
        // homeDevice then stores the Home list and picks its first device as current.
        JsonObject me = signedIn(mine, "13900000140", "T1CSCHAT01");
        homeDevice(mine, me);

        // The start of the conversation screen is awaited after tryRoute returns.
        // peekNextStartedActivity looks at the intent without removing it, and
        // getNextStartedActivity then takes it.
        assertTrue(CustomerServiceRouter.tryRoute(mine, "mine"));
        Ui.await(() -> shadowOf(mine).peekNextStartedActivity() != null, 10000);
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(CustomerServiceConversationActivity.class.getName(), started.getComponent().getClassName());

        // Built from the routed intent, so the screen gets the extras the router put on it.
        CustomerServiceConversationActivity cs = Robolectric.buildActivity(CustomerServiceConversationActivity.class, started)
                .setup().get();
        UnifiedChatComposer composer = find(cs.conversationView, UnifiedChatComposer.class);
        // Typing starts only once the composer's input is enabled.
        Ui.await(() -> composer.input.isEnabled(), 20000);
        composer.input.setText("my clock is silent");
        composer.sendButton.performClick();
        // The message counts as kept only when the server's history returns it. The history is
        // asked for with the token "cs_" followed by the user id.
        Ui.await(() -> Backend.get("tm_api/v6/app/customer_service/history/",
                Map.of("access_token", "cs_" + me.get("user_id").getAsString())).toString().contains("my clock is silent"), 15000);
        assertTrue(shows(cs.conversationView, "my clock is silent"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a long title wraps as on a phone
    public void customerServiceShowsWhatWasAskedBefore() throws Exception {
        // The account is registered without signing in, so the history can be seeded first;
        // signedIn(mine, me) follows only after the relay connection is closed.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = Backend.register("13900000142", "pw123456");
        Backend.bindDevice(me, "T1CSCHAT03");
        // Opening the session returns the service's channel id. It serves both as the channel to
        // post to and as the service's sender uid.
        String service = Backend.post("tm_api/v6/app/customer_service/session/", Map.of("access_token",
                me.get("access_token").getAsString())).getAsJsonObject("data").get("channel_id").getAsString();
        // a task card, a dictation and a guide with a long title, each from this account and from the service
        String title = "Read chapter three of the storybook, then write a short poem";
        // Each pair is a biz_type and the JSON body passed to Member.send. The title is spliced
        // into the JSON as it is, so it must hold no quote or backslash.
        String[][] kinds = {{"custom", "{\"payload\":{\"msg_type\":1,\"msg_content\":\"" + title + "\",\"use_time\":\"30\"}}"},
                {"custom", "{\"payload\":{\"msg_type\":15,\"name\":\"" + title + "\"}}"},
                {"guide", "{\"guide_id\":\"g1\",\"title\":\"" + title + "\",\"url\":\"http://service.example:5010/\"}"}};
        // try-with-resources closes this relay connection before the app opens the conversation,
        // so every message is sent beforehand.
        try (Member otherPhone = new Member(me)) {
            // The account's own uid comes first and the service second, and send marks a sender as
            // service when it doesn't start with "u". This puts the history in order: positions
            // 0–2 come from this account, 3–5 from the service, and 6 is the text.
            for (String sender : new String[] {"u" + me.get("user_id").getAsString(), service}) {
                for (String[] kind : kinds) {
                    assertTrue(otherPhone.send(service, 1, sender, kind[0], kind[1]));
                }
            }
            // long enough to wrap, so its bubble is as tall as its text, not its background picture
            assertTrue(otherPhone.sendText(service, 1, "u" + me.get("user_id").getAsString(),
                    "is the clock waterproof, can my son wear it in the pool"));
        }
        homeDevice(mine, signedIn(mine, me));

        assertTrue(CustomerServiceRouter.tryRoute(mine, "mine"));
        Ui.await(() -> shadowOf(mine).peekNextStartedActivity() != null, 10000);
        CustomerServiceConversationActivity cs = Robolectric.buildActivity(CustomerServiceConversationActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // The text message is sent last, so waiting for it waits for the whole history.
        Ui.await(() -> shows(cs.conversationView, "is the clock waterproof"), 20000);
        // on a phone each reads in lines of normal length beside its avatar
        RecyclerView list = cs.conversationView.findViewById(R.id.Ka);
        // Scrolling and then idling the main looper lays the row out, so
        // findViewHolderForAdapterPosition finds a holder for it.
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 6 holds the plain text message, which gives the reference gap.
        int textGap = gapBelow(shown(list.findViewHolderForAdapterPosition(6).itemView, "is the clock waterproof"));
        for (int i = 0; i < 6; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView shownTitle = shown(list.findViewHolderForAdapterPosition(i).itemView, title);
            // i < 3 marks the rows this account sent, which fitsOnScreen checks against the self
            // avatar.
            fitsOnScreen(shownTitle, i < 3);
            // i % 3 == 1 picks positions 1 and 4, the dictation from each sender.
            if (i % 3 == 1) { // the dictation's text ends as far above its bubble's edge as a text message's (8 dp)
                assertEquals(textGap, gapBelow(shownTitle));
            }
        }
    }

    /**
     * The space from the text's bottom to its parent's bottom edge, in pixels. For example, a
     * parent 120 px tall with the text ending at 104 gives 16 px, which is 8 dp at xhdpi.
     */
    private static int gapBelow(TextView text) {
        return ((View) text.getParent()).getHeight() - text.getBottom();
    }

    @Test
    public void chatPictureOpensInThePreview() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(chat, "13900000143", "T1CSCHAT04");
        // The 8×8 RGB PNG is written into the cache directory for the uploader to send.
        File png = new File(chat.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // the chat's uploader sends the picture with the token over TLS only
        List<Object> sent = new ArrayList<>();
        Backend.overTlsOnly(() -> {
            new FamilyImMediaUploader(chat).enqueueImageFile(png, me.get("access_token").getAsString(), "",
                    "u" + me.get("user_id").getAsString(), new FamilyImMediaUploader.UploadCallback() {
                        @Override
                        public void onUploaded(HabMessage message) {
                            sent.add(message);
                        }

                        @Override
                        public void onUploadFailed(String error) {
                            sent.add(error);
                        }
                    });
            // The wait sits inside the overTlsOnly block, so the upload completes while that mode
            // holds.
            Ui.await(() -> !sent.isEmpty(), 15000);
        });
        // The list holds a HabMessage on success or the error string on failure. The assertion
        // message prints the list, so a failed upload shows its error.
        assertTrue(String.valueOf(sent), sent.get(0) instanceof HabMessage);
        String url = ((HabMessage) sent.get(0)).getExtTextOrEmpty("download_url");

        // An empty URL starts no activity, which the null from getNextStartedActivity confirms.
        WukongImagePreviewActivity.start(chat, "");
        assertNull(shadowOf(chat).getNextStartedActivity());
        WukongImagePreviewActivity.start(chat, url);
        WukongImagePreviewActivity preview = Robolectric.buildActivity(WukongImagePreviewActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // The first child of the content view is the preview's root. Its child 0 is expected to be
        // an ImageView, and child 1 is then clicked.
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the picture downloaded from the URL is set on the image view.
        Ui.await(() -> ((ImageView) root.getChildAt(0)).getDrawable() != null, 15000);
        root.getChildAt(1).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void textFileFromAChatOpensInTheViewer() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(chat, "13900000141", "T1CSCHAT02");
        // The text holds <, > and &, so the viewer's HTML escaping can be checked.
        String url = upload(me, "notes.txt", "text/plain", "bring <milk> & eggs".getBytes(StandardCharsets.UTF_8));

        AtomicInteger failures = new AtomicInteger();
        FileDownloader downloader = new FileDownloader(chat);
        // The ftp URL must end in the failure callback, which raises the counter to 1.
        downloader.download("ftp://example/notes.txt", "notes.txt", "text/plain", failures::incrementAndGet);
        Ui.await(() -> failures.get() == 1, 5000);
        // The same counter is reused here, so its staying at 1 at the end shows that this download
        // did not fail.
        downloader.download(url, "notes.txt", "text/plain", failures::incrementAndGet);
        Ui.await(() -> shadowOf(chat).peekNextStartedActivity() != null, 10000);
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(WukongTextFileActivity.class.getName(), viewer.getComponent().getClassName());

        WukongTextFileActivity page = Robolectric.buildActivity(WukongTextFileActivity.class, viewer).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The viewer loads the file as data with a base URL, and the text inside it comes out
        // HTML-escaped.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("bring &lt;milk&gt; &amp; eggs"));
        assertEquals(1, failures.get());
    }
}
