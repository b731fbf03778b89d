/*
 * Sends a chat message to a server endpoint for schedule-agent handling, then polls a second
 * endpoint until the server reports the result ready, failed, or the polls run out. `accept`
 * checks its inputs on the caller's thread and hands the work to a three-thread pool. On that
 * pool, `acceptWithRetry` calls `requestAccept` and, once the server accepts, passes to
 * `pollStatus`, which calls `requestStatus` repeatedly. Progress reaches the optional
 * `AcceptListener` from pool threads. `shutdown` interrupts running tasks, which then end without
 * any callback.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.im.model.HabMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 日程代筹消息的 accept/status 闭环。 */
public final class ScheduleAgentAcceptor {
    public static final String TAG = "ScheduleAgentAccept";

    public static final int MAX_ACCEPT_ATTEMPTS = 3;
    public static final int MAX_STATUS_POLLS = 90;
    public static final long POLL_INTERVAL_MS = 2000;

    /**
     * With three threads, at most three messages are tracked at once; further calls to accept
     * queue until a thread frees up.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public final OkHttpClient client;

    public interface AcceptListener {
        void onSuccess(String clientMsgNo, String draftId, int itemCount);

        default void onStatus(String clientMsgNo, String status) {
        }

        void onFailure(String clientMsgNo, String reason);
    }

    public ScheduleAgentAcceptor(Context context) {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // A null context makes construction fail with IllegalStateException after the client is
        // already built; the context is not otherwise used.
        if (context == null) {
            throw new IllegalStateException("schedule agent acceptance is disabled");
        }
    }

    public void accept(String accessToken, String timePalaceId, String collectionId,
                       HabMessage message, AcceptListener listener) {
        // Invalid input returns silently with only a log line, so the listener gets no callback of
        // any kind in this case.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(timePalaceId) || message == null) {
            Log.w(TAG, "accept_skipped invalid_context");
            return;
        }
        // The message is serialized once here, on the caller's thread, and every retry reuses the
        // same JSON string.
        String messageJson = message.toJson();
        // A null collection id is sent as an empty string.
        executor.execute(() -> acceptWithRetry(
                accessToken, timePalaceId, safe(collectionId), message, messageJson, listener));
    }

    public void shutdown() {
        // This interrupts running tasks; the interrupt checks and sleep handlers in both loops
        // then return without notifying the listener.
        executor.shutdownNow();
    }

    public final void acceptWithRetry(String accessToken, String timePalaceId, String collectionId,
                                      HabMessage message, String messageJson, AcceptListener listener) {
        // A rejection and a thrown exception both count as a failed attempt. A duplicate answer
        // counts as accepted and goes on to polling.
        for (int attempt = 1; attempt <= MAX_ACCEPT_ATTEMPTS; attempt++) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            try {
                AcceptResult result = requestAccept(
                        accessToken, timePalaceId, collectionId, messageJson);
                if (result.accepted) {
                    Log.i(TAG, "accept_succeeded attempt=" + attempt
                            + " duplicate=" + result.duplicate);
                    if (listener != null) {
                        // The listener hears "accepted" before polling starts, so the first status
                        // it sees is always this one.
                        listener.onStatus(message.getClientMsgNo(), "accepted");
                    }
                    pollStatus(accessToken, timePalaceId, collectionId,
                            message.getClientMsgNo(), listener);
                    return;
                }
            } catch (Exception e) {
                Log.w(TAG, "accept_failed attempt=" + attempt + " reason=" + e.getClass().getSimpleName());
            }
            // The backoff grows with the attempt: 500 ms after attempt 1 and 1000 ms after attempt
            // 2. There is no wait after the last attempt, so waiting adds at most 1.5 s.
            if (attempt < MAX_ACCEPT_ATTEMPTS) {
                try {
                    Thread.sleep(500L * attempt);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        // Reached only when all three attempts were rejected or threw.
        reportFailure(listener, message.getClientMsgNo(), "accept_failed");
    }

    public final AcceptResult requestAccept(String accessToken, String timePalaceId,
                                            String collectionId, String messageJson) throws Exception {
        FormBody body = new FormBody.Builder()
                .add("access_token", accessToken)
                .add("time_palace_id", timePalaceId)
                .add("collection_id", collectionId)
                .add("message_json", messageJson)
                .build();
        Request request = new Request.Builder()
                .url("https://api.example:5010/tm_api/v6/app/schedule_agent/message/accept/")
                .post(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            int httpCode = response.code();
            // A missing body is a definite rejection, but it returns instead of throwing, so the
            // retry loop still counts it as one failed attempt.
            if (response.body() == null) {
                Log.w(TAG, "accept_rejected http=" + httpCode + " api_code=missing api_msg=empty_body");
                return AcceptResult.rejected();
            }
            String raw = response.body().string();
            // The body is parsed before the HTTP status is checked, so error responses can still
            // log their code and msg. An empty body parses to null, which optString handles.
            // Malformed JSON throws, and the caller retries.
            JsonObject json = new Gson().fromJson(raw, JsonObject.class);
            String apiCode = optString(json, "code", "missing");
            String apiMsg = optString(json, "msg", "missing");
            if (!response.isSuccessful()) {
                Log.w(TAG, "accept_rejected http=" + httpCode
                        + " api_code=" + summarize(apiCode)
                        + " api_msg=" + summarize(apiMsg));
                return AcceptResult.rejected();
            }
            // The code is compared as a string, so both a numeric 200 and the text "200" match.
            if (json != null && json.has("code") && "200".equals(json.get("code").getAsString())) {
                // Duplicate is true only when data is an object holding duplicate=true. Any other
                // shape counts as a plain acceptance.
                boolean duplicate = json.has("data")
                        && json.get("data").isJsonObject()
                        && json.getAsJsonObject("data").has("duplicate")
                        && json.getAsJsonObject("data").get("duplicate").getAsBoolean();
                return duplicate ? AcceptResult.duplicate() : AcceptResult.accepted();
            }
            Log.w(TAG, "accept_rejected http=" + httpCode
                    + " api_code=" + summarize(apiCode)
                    + " api_msg=" + summarize(apiMsg));
            return AcceptResult.rejected();
        }
    }

    public final void pollStatus(String accessToken, String timePalaceId, String collectionId,
                                 String clientMsgNo, AcceptListener listener) {
        // Because lastStatus starts empty, the first status the server returns is always reported.
        String lastStatus = "";
        // At most 90 polls, 2000 ms apart, give 89 sleeps, so waiting is about 178 s plus request
        // time before the timeout.
        for (int poll = 1; poll <= MAX_STATUS_POLLS; poll++) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            try {
                StatusResult status = requestStatus(accessToken, timePalaceId, collectionId, clientMsgNo);
                // Readiness is checked before "failed", so a ready result wins even if the status
                // text says failed.
                if (status.historyReady) {
                    Log.i(TAG, "history_ready poll=" + poll + " status=" + status.status);
                    if (listener != null) {
                        listener.onSuccess(clientMsgNo, status.draftId, status.itemCount);
                    }
                    return;
                }
                if ("failed".equals(status.status)) {
                    reportFailure(listener, clientMsgNo, "processing_failed");
                    return;
                }
                // Repeated statuses are suppressed. For example, pending, pending, running
                // notifies pending once and then running.
                if (!status.status.equals(lastStatus)) {
                    lastStatus = status.status;
                    if (listener != null) {
                        listener.onStatus(clientMsgNo, status.status);
                    }
                }
            } catch (Exception e) {
                // A failed poll does not end tracking. It uses up one of the 90 polls and the loop
                // goes on.
                Log.w(TAG, "status_failed poll=" + poll + " reason=" + e.getClass().getSimpleName());
            }
            if (poll < MAX_STATUS_POLLS) {
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        reportFailure(listener, clientMsgNo, "status_timeout");
    }

    public final StatusResult requestStatus(String accessToken, String timePalaceId,
                                            String collectionId, String clientMsgNo) throws Exception {
        FormBody body = new FormBody.Builder()
                .add("access_token", accessToken)
                .add("time_palace_id", timePalaceId)
                .add("collection_id", collectionId)
                .add("client_msg_no", clientMsgNo)
                .build();
        Request request = new Request.Builder()
                .url("https://api.example:5010/tm_api/v6/app/schedule_agent/message/status/")
                .post(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            // Unlike requestAccept, every problem here throws, and pollStatus treats it as a
            // failed poll.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("status request rejected");
            }
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (json == null || !json.has("code") || !"200".equals(json.get("code").getAsString())
                    || !json.has("data") || !json.get("data").isJsonObject()) {
                throw new IllegalStateException("status response invalid");
            }
            JsonObject data = json.getAsJsonObject("data");
            // A missing status defaults to "pending". A JSON null status throws from getAsString
            // and is counted as a failed poll.
            String status = data.has("status") ? data.get("status").getAsString() : "pending";
            boolean historyReady = data.has("history_ready")
                    && data.get("history_ready").getAsBoolean();
            // A missing or null draft id becomes "", and a missing or null item count becomes -1,
            // so callers can tell absent values from real ones.
            String draftId = data.has("draft_id") && !data.get("draft_id").isJsonNull()
                    ? data.get("draft_id").getAsString() : "";
            int itemCount = data.has("item_count") && !data.get("item_count").isJsonNull()
                    ? data.get("item_count").getAsInt() : -1;
            return new StatusResult(status, historyReady, draftId, itemCount);
        }
    }

    /**
     * Every failure path logs here before the listener is notified, so the log records failures
     * even with no listener.
     */
    public static void reportFailure(AcceptListener listener, String clientMsgNo, String reason) {
        Log.w(TAG, "message_tracking_failed reason=" + reason);
        if (listener != null) {
            listener.onFailure(clientMsgNo, reason);
        }
    }

    public static String safe(String value) {
        return value == null ? "" : value;
    }

    /** 单行化并截断到 80 个字符，用于日志。 */
    public static String summarize(String value) {
        // A null value becomes "". For example, a 100-character message keeps its first 80
        // characters.
        String text = safe(value).replace('\n', ' ').replace('\r', ' ');
        return text.length() > 80 ? text.substring(0, 80) : text;
    }

    public static String optString(JsonObject json, String key, String fallback) {
        // The fallback also covers a present key whose value is JSON null.
        if (json == null || !json.has(key) || json.get(key).isJsonNull()) {
            return fallback;
        }
        // getAsString throws on an object or array value; the catch turns that into the fallback,
        // so logging never fails on odd response shapes.
        try {
            return json.get(key).getAsString();
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    /**
     * The accepted flag alone ends the retry loop; the duplicate flag is only logged.
     */
    public static final class AcceptResult {
        public final boolean accepted;
        public final boolean duplicate;

        /**
         * The three shared constants cover every flag pair the factories return, so no new
         * instance is made per request.
         */
        public static final AcceptResult REJECTED = new AcceptResult(false, false);
        public static final AcceptResult ACCEPTED = new AcceptResult(true, false);
        public static final AcceptResult DUPLICATE = new AcceptResult(true, true);

        public AcceptResult(boolean accepted, boolean duplicate) {
            this.accepted = accepted;
            this.duplicate = duplicate;
        }

        public static AcceptResult accepted() {
            return ACCEPTED;
        }

        public static AcceptResult duplicate() {
            return DUPLICATE;
        }

        public static AcceptResult rejected() {
            return REJECTED;
        }
    }

    public static final class StatusResult {
        public final String status;
        public final boolean historyReady;
        public final String draftId;
        public final int itemCount;

        public StatusResult(String status, boolean historyReady, String draftId, int itemCount) {
            this.status = status;
            this.historyReady = historyReady;
            // This keeps draftId non-null for listeners even if a caller passes null.
            this.draftId = safe(draftId);
            this.itemCount = itemCount;
        }
    }
}
