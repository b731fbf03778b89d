/*
 * Performs blocking HTTP calls to a task endpoint through one shared OkHttp client with a 15
 * second connect timeout and a 60 second read timeout. get and post both delegate to execute.
 * execute encodes every parameter into the query string and returns the response body as text.
 */
package com.telnovex.timer.im.wukong;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpTaskClient {

    public static final OkHttpClient CLIENT;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        CLIENT = builder.connectTimeout(15L, unit).readTimeout(60L, unit).build();
    }

    public static String get(String endpoint, Map<String, Object> params) {
        return execute(endpoint, params, false);
    }

    public static String post(String endpoint, Map<String, Object> params) {
        return execute(endpoint, params, true);
    }

    /** Sends the parameters as query parameters; a POST carries an empty body. */
    public static String execute(String endpoint, Map<String, Object> params, boolean post) {
        HttpUrl url = HttpUrl.parse(endpoint);
        if (url == null) {
            throw new IllegalArgumentException("Invalid task endpoint");
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text null.
            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
        if (post) {
            requestBuilder.post(RequestBody.create(null, new byte[0]));
        }
        try (Response response = CLIENT.newCall(requestBuilder.build()).execute()) {
            // Transport errors and non-2xx replies both surface as IllegalStateException, so
            // callers handle one unchecked type; the call runs on the calling thread.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("Task request failed");
            }
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException("Task request failed", e);
        }
    }
}
