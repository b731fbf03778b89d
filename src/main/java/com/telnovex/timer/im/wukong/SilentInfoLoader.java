/*
 * Fetches whether notifications for one user-and-target conversation are muted and stores the
 * answer through NotificationStateStore.setMuted. Concurrent callers for the same key share one
 * network call: the first caller starts it and later callers join its waiter list. When the call
 * ends, the list is removed under the class lock, and the waiters run outside the lock only if the
 * response was accepted. A failed or rejected call puts the key into a 15-second backoff, during
 * which new requests return without queuing.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.os.SystemClock;

import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.SilentInfo;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.notify.NotificationStateStore;
import app.prefs.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SilentInfoLoader {
    private static final long RETRY_AFTER_MS = 15000L;
    /**
     * Bounds retryAfterTimes: once it holds more than 128 keys the whole map is cleared, which
     * also drops every active backoff.
     */
    private static final int MAX_PENDING_IDENTIFIERS = 128;
    /**
     * Callers beyond 32 for one in-flight key are discarded and never run.
     */
    private static final int MAX_WAITERS_PER_IDENTIFIER = 32;

    /**
     * Both maps are read and written only under the SilentInfoLoader class lock.
     */
    private static final Map<String, List<Runnable>> pendingRequests = new HashMap<>();
    private static final Map<String, Long> retryAfterTimes = new HashMap<>();

    public static synchronized void requestSilentInfo(
            Context context, String userId, String targetId, Runnable waiter) {
        final String key = currentKey(userId, targetId);
        final long now = SystemClock.elapsedRealtime();
        // During backoff the waiter is neither queued nor run.
        if (retryAfterTimes.getOrDefault(key, 0L) > now) {
            return;
        }
        List<Runnable> waiters = pendingRequests.get(key);
        if (waiters != null) {
            if (waiters.size() < MAX_WAITERS_PER_IDENTIFIER) {
                waiters.add(waiter);
            }
            return;
        }

        final User user = AppSettings.getUser(context);
        // Only the stored signed-in user may request; any other userId returns without queuing the
        // waiter.
        if (user == null || !userId.equals(user.getUser_id())) return;
        waiters = new ArrayList<>();
        waiters.add(waiter);
        pendingRequests.put(key, waiters);
        // Captured so the response can be matched against the login that was active when the
        // request was sent.
        final String accessToken = user.getAccess_token();
        try {
            RetrofitUtil.createApi(ClientService.class, context)
                    .msg_silent_info(accessToken, userId, targetId)
                    .enqueue(new Callback<BaseModel<SilentInfo>>() {
                        @Override
                        public void onResponse(
                                Call<BaseModel<SilentInfo>> call,
                                Response<BaseModel<SilentInfo>> response) {
                            final User currentUser = AppSettings.getUser(context);
                            final BaseModel<SilentInfo> body = response.body();
                            // Accepted only for server code "200", an action of "0" or "1", and
                            // the same user still logged in with the same token. This keeps a
                            // reply for an earlier login from changing the current mute state.
                            final boolean valid = response.isSuccessful()
                                    && body != null
                                    && "200".equals(body.getCode())
                                    && body.getData() != null
                                    && ("0".equals(body.getData().getAction())
                                    || "1".equals(body.getData().getAction()))
                                    && currentUser != null
                                    && userId.equals(currentUser.getUser_id())
                                    && accessToken.equals(currentUser.getAccess_token())
                                    && AppSettings.isLoggedIn(context);
                            if (valid) {
                                NotificationStateStore.setMuted(
                                        context, userId, targetId,
                                        "1".equals(body.getData().getAction()));
                            }
                            completeRequest(key, valid);
                        }

                        @Override
                        public void onFailure(
                                Call<BaseModel<SilentInfo>> call, Throwable throwable) {
                            completeRequest(key, false);
                        }
                    });
        } catch (RuntimeException ignored) {
            // If building or enqueueing the call throws, the key is cleared and backed off, and
            // its waiters are dropped without running.
            finishRequest(key, false);
        }
    }

    private static void completeRequest(String key, boolean success) {
        final List<Runnable> waiters;
        synchronized (SilentInfoLoader.class) {
            waiters = finishRequest(key, success);
        }
        if (success && waiters != null) {
            // Runs on the callback's thread, outside the lock, so a waiter can call
            // requestSilentInfo again without holding it.
            for (Runnable waiter : waiters) waiter.run();
        }
    }

    private static synchronized List<Runnable> finishRequest(String key, boolean success) {
        final List<Runnable> waiters = pendingRequests.remove(key);
        if (success) {
            retryAfterTimes.remove(key);
        } else {
            // Example: a failure at elapsed time 100,000 ms blocks the key until 115,000 ms.
            retryAfterTimes.put(key, SystemClock.elapsedRealtime() + RETRY_AFTER_MS);
        }
        if (retryAfterTimes.size() > MAX_PENDING_IDENTIFIERS) {
            retryAfterTimes.clear();
        }
        return waiters;
    }

    private static String currentKey(String userId, String targetId) {
        // User "7" and target "42" give the key "7:42".
        return userId + ":" + targetId;
    }
}
