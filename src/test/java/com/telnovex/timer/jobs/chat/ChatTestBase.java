package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.R;
import com.telnovex.timer.im.ui.UnifiedChatComposer;
import com.telnovex.timer.im.wukong.FamilyChatRouter;
import com.telnovex.timer.im.wukong.FamilyConversationActivity;
import com.telnovex.timer.model.Device;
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
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;
import com.bumptech.glide.request.target.ViewTarget;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.prefs.AppSettings;

/** Shared steps of the chat tests: the server, a working network, accounts with a bound clock, a relay member, the view tree. */
abstract class ChatTestBase {

    static {
        // Retrofit 2.9 hands its callbacks to the main thread only on a "Dalvik" VM, as on a device; Robolectric runs
        // on HotSpot, so Retrofit's platform is chosen here, once, with the device's answer.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, ChatTestBase.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** MyApplication.onCreate sets Glide's view tag id, which Glide refuses once a request used it: each test starts the app anew. */
    @After
    public void forgetGlideTagId() {
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
    }

    @Before
    public void serverAndNetwork() {
        Backend.start();
        network(RuntimeEnvironment.getApplication());
    }

    /** A second member: a plain line-JSON connection to the IM relay; frames are read on a thread of its own. */
    static final class Member implements AutoCloseable {
        final Socket socket;
        final OutputStream out;
        final LinkedBlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

        Member(JsonObject user) throws Exception {
            JsonObject wk = Backend.get("tm_api/v6/app/im/config/", Map.of("access_token", user.get("access_token").getAsString(),
                    "user_id", user.get("user_id").getAsString())).getAsJsonObject("data").getAsJsonObject("wukong");
            socket = new Socket("im.example", 5010);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = socket.getOutputStream();
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = in.readLine()) != null; ) {
                        frames.add(JsonParser.parseString(line).getAsJsonObject());
                    }
                } catch (Exception ignored) {
                    // closed
                }
            });
            reader.setDaemon(true);
            reader.start();
            write("{\"op\":\"connect\",\"uid\":\"" + wk.get("uid").getAsString() + "\",\"token\":\"" + wk.get("token").getAsString() + "\"}");
            assertEquals(1, next().get("status").getAsInt());
        }

        /** Sends a text message as the app's composer builds it; true when the relay stored it. */
        boolean sendText(String channel, int channelType, String senderUid, String text) throws Exception {
            return send(channel, channelType, senderUid, "text", "{\"text\":\"" + text + "\"}");
        }

        /** Sends a message of the given kind and JSON body; a sender other than a user ("u…") is the service. */
        boolean send(String channel, int channelType, String senderUid, String bizType, String body) throws Exception {
            String id = java.util.UUID.randomUUID().toString();
            JsonObject frame = new JsonObject();
            frame.addProperty("op", "send");
            frame.addProperty("channel_id", channel);
            frame.addProperty("channel_type", channelType);
            frame.addProperty("client_seq", 1);
            frame.addProperty("client_msg_no", id);
            frame.addProperty("content_type", 101);
            frame.addProperty("content", "{\"schema\":\"hab.im.message\",\"schema_version\":1,\"client_msg_no\":\"" + id
                    + "\",\"biz_type\":\"" + bizType + "\",\"sent_at\":1,\"sender\":{\"uid\":\"" + senderUid
                    + "\",\"kind\":\"" + (senderUid.startsWith("u") ? "user" : "service") + "\"},\"body\":" + body + "}");
            write(frame.toString());
            return next().get("status").getAsInt() == 1;
        }

        void write(String line) throws Exception {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /** The next frame, letting the app's main looper run meanwhile. */
        JsonObject next() {
            Ui.await(() -> !frames.isEmpty(), 15000);
            return frames.poll();
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }

    static JsonObject signedIn(Activity context, String phone, String code) {
        JsonObject user = Backend.register(phone, "pw123456");
        Backend.bindDevice(user, code);
        return signedIn(context, user);
    }

    static JsonObject signedIn(Activity context, JsonObject user) {
        AppSettings.saveUser(context, new Gson().fromJson(user, User.class));
        AppSettings.setLoginState(context, true);
        return user;
    }

    /** Stores the Home list of the signed-in user as the Home tab does, and returns its first device, chosen as on a row tap. */
    static Device homeDevice(Context context, JsonObject user) {
        JsonObject main = Backend.get("tm_api/v6/app/main/", Map.of("access_token", user.get("access_token").getAsString(),
                "user_id", user.get("user_id").getAsString())).getAsJsonObject("data");
        AppSettings.saveMainDevices(context, new Gson().fromJson(main, MainListNews.class));
        Device device = AppSettings.getDevices(context).get(0);
        AppSettings.saveCurrentDevice(context, device);
        AppSettings.saveChatId(context, device.getChat_group_id()); // as Home's device row does before routing
        return device;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The device installs the firmware the chat needs (the server finishes an update after a few seconds). */
    static void updateFirmware(JsonObject user, Device device) throws InterruptedException {
        Map<String, String> who = Map.of("access_token", user.get("access_token").getAsString(),
                "user_id", user.get("user_id").getAsString(), "time_palace_id", device.getTime_palace_id());
        String file = Backend.get("tm_api/v1/app/firmware_update_check/", who).getAsJsonObject("data").get("file_id").getAsString();
        Map<String, String> begin = new java.util.HashMap<>(who);
        begin.put("file_id", file);
        assertEquals("200", Backend.post("tm_api/v1/app/firmware_update_begin/", begin).get("code").getAsString());
        Thread.sleep(5500);
    }

    static void network(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** A file put in the chat's media store as a message attachment is; its download URL. */
    static String upload(JsonObject user, String name, String type, byte[] bytes) throws java.io.IOException {
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("access_token", user.get("access_token").getAsString())
                .addFormDataPart("file", name, okhttp3.RequestBody.create(okhttp3.MediaType.parse(type), bytes))
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(Backend.BASE + "tm_api/v6/app/im/media/upload/").post(body).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("download_url").getAsString();
        }
    }

    /** A text's message row: the text wraps in lines at least half the screen wide inside its bubble, which leaves the far edge free,
     * and the avatar is whole on screen. */
    static void fitsOnScreen(TextView text, boolean self) {
        View bubble = text;
        while (bubble.getId() != R.id.Ra) {
            bubble = (View) bubble.getParent();
        }
        View avatar = ((View) bubble.getParent()).findViewById(self ? R.id.Ya : R.id.Xa);
        Rect seen = new Rect();
        assertTrue(avatar.getGlobalVisibleRect(seen) && seen.width() == avatar.getWidth());
        int[] at = new int[2];
        bubble.getLocationOnScreen(at);
        assertTrue(text.getLineCount() > 1 && text.getWidth() * 2 > text.getRootView().getWidth()
                && at[0] > 0 && at[0] + bubble.getWidth() < text.getRootView().getWidth());
    }

    static boolean shows(View v, String text) {
        return shown(v, text) != null;
    }

    /** The shown TextView whose text contains the given text, or null. */
    static TextView shown(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
