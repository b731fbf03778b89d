package com.telnovex.timer.support;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Test support: the replacement server from stubs/server, started once per JVM on 127.0.0.1:5010 (the port the
 * app's host names use; surefire's -Djdk.net.hosts.file maps those names to this machine), with a fresh data file,
 * plus a few direct HTTP calls that set up state (an account, a bound device) that a test does not exercise itself.
 */
public final class Backend {

    public static final String BASE = "https://api.service-host.example:5010/";
    private static final String STARTED = "com.telnovex.timer.support.Backend.started";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Backend() {
    }

    /** Starts the server unless this JVM already runs it (Robolectric may load this class more than once). */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            File data = File.createTempFile("stub-server", ".json");
            data.delete();
            data.deleteOnExit();
            // as on Android, HttpsURLConnection's default verifier checks the host name (the JDK's refuses every name)
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
            StubServer.start(5010, data);
            System.setProperty(STARTED, data.getPath());
        } catch (IOException e) {
            throw new IllegalStateException("replacement server did not start", e);
        }
    }

    /** Runs step while the server refuses plain HTTP, so that a call it makes in the clear fails. */
    public static void overTlsOnly(Runnable step) {
        start();
        System.setProperty("stubserver.refusePlain", "true");
        try {
            step.run();
        } finally {
            System.clearProperty("stubserver.refusePlain");
        }
    }

    /** GET path (relative to the API base) with query parameters; returns the JSON envelope. */
    public static JsonObject get(String path, Map<String, String> query) {
        start();
        HttpUrl.Builder url = HttpUrl.get(BASE + path).newBuilder();
        query.forEach(url::addQueryParameter);
        return call(new Request.Builder().url(url.build()).build());
    }

    /** POST path (relative to the API base) as a form; returns the JSON envelope. */
    public static JsonObject post(String path, Map<String, String> form) {
        start();
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        return call(new Request.Builder().url(BASE + path).post(body.build()).build());
    }

    private static JsonObject call(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(request.url() + " failed", e);
        }
    }

    /**
     * Registers phone/password through the server's own verify-code and sign-in endpoints and returns the
     * envelope's data (the user JSON the app stores, with user_id and access_token).
     */
    public static JsonObject register(String phone, String password) {
        JsonObject code = get("tm_api/v1/app/get_verify_code/",
                Map.of("phone_or_email", phone, "sms_token", "test", "send_count", "1"));
        String verify = code.get("data").getAsString();
        JsonObject user = post("tm_api/v1/app/sign_in/",
                Map.of("phone_or_email", phone, "password", password, "verify_code", verify));
        return user.getAsJsonObject("data");
    }

    /** Binds a clock device with the given code to the user; returns the envelope. */
    public static JsonObject bindDevice(JsonObject user, String deviceCode) {
        return post("tm_api/v1/app/add_clock_device/", Map.of("access_token", user.get("access_token").getAsString(),
                "user_id", user.get("user_id").getAsString(), "device_code", deviceCode));
    }
}
