package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.im.wukong.CustomerServiceConversationActivity;
import com.telnovex.timer.im.wukong.CustomerServiceRouter;
import com.telnovex.timer.im.wukong.FileDownloader;
import com.telnovex.timer.im.wukong.WukongTextFileActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Customer-service chat from Me, and a text file from a chat opened in the in-app viewer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatScreensTest extends ChatTestBase {

    @Test
    public void customerServiceOpensAndKeepsTheMessage() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(mine, "13900000140", "T1CSCHAT01");
        homeDevice(mine, me);

        assertTrue(CustomerServiceRouter.tryRoute(mine, "mine"));
        Ui.await(() -> shadowOf(mine).peekNextStartedActivity() != null, 10000);
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(CustomerServiceConversationActivity.class.getName(), started.getComponent().getClassName());

        CustomerServiceConversationActivity cs = Robolectric.buildActivity(CustomerServiceConversationActivity.class, started)
                .setup().get();
        UnifiedChatComposer composer = find(cs.conversationView, UnifiedChatComposer.class);
        Ui.await(() -> composer.input.isEnabled(), 20000);
        composer.input.setText("my clock is silent");
        composer.sendButton.performClick();
        Ui.await(() -> Backend.get("tm_api/v6/app/customer_service/history/",
                Map.of("access_token", "cs_" + me.get("user_id").getAsString())).toString().contains("my clock is silent"), 15000);
        assertTrue(shows(cs.conversationView, "my clock is silent"));
    }

    @Test
    public void textFileFromAChatOpensInTheViewer() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject me = signedIn(chat, "13900000141", "T1CSCHAT02");
        String url;
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("access_token", me.get("access_token").getAsString())
                .addFormDataPart("file", "notes.txt", RequestBody.create(MediaType.parse("text/plain"), "bring <milk> & eggs"))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(Backend.BASE + "tm_api/v6/app/im/media/upload/").post(body).build()).execute()) {
            url = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("download_url").getAsString();
        }

        AtomicInteger failures = new AtomicInteger();
        FileDownloader downloader = new FileDownloader(chat);
        downloader.download("ftp://example/notes.txt", "notes.txt", "text/plain", failures::incrementAndGet);
        Ui.await(() -> failures.get() == 1, 5000);
        downloader.download(url, "notes.txt", "text/plain", failures::incrementAndGet);
        Ui.await(() -> shadowOf(chat).peekNextStartedActivity() != null, 10000);
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(WukongTextFileActivity.class.getName(), viewer.getComponent().getClassName());

        WukongTextFileActivity page = Robolectric.buildActivity(WukongTextFileActivity.class, viewer).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("bring &lt;milk&gt; &amp; eggs"));
        assertEquals(1, failures.get());
    }
}
