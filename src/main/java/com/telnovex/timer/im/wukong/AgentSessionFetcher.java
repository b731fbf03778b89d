/*
 * Fetches a schedule agent session over Retrofit and reports it through SessionCallback, keeping
 * at most one request in flight per instance. requestSession cancels any earlier call and enqueues
 * a new one, and cancelPending is the shared way to drop it. Both methods are synchronized on the
 * instance, so pendingCall is swapped under one lock.
 */
package com.telnovex.timer.im.wukong;

import androidx.annotation.NonNull;

import android.content.Context;

import com.telnovex.timer.im.model.ScheduleAgentSession;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AgentSessionFetcher {

    public interface SessionCallback {
        void onSuccess(ScheduleAgentSession session);

        void onError(String message);
    }

    private final ClientService clientService;
    private Call<BaseModel<ScheduleAgentSession>> pendingCall;

    public AgentSessionFetcher(Context context) {
        this.clientService = RetrofitUtil.createApi(ClientService.class, context.getApplicationContext());
    }

    public synchronized void cancelPending() {
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
        pendingCall = null;
    }

    public synchronized void requestSession(String userId, String accessToken, String channelId, SessionCallback callback) {
        // Cancelling first means an older request can no longer deliver a result: its onFailure
        // sees isCanceled and stays silent.
        cancelPending();
        pendingCall = clientService.scheduleAgentSession(userId, accessToken, trimOrNull(channelId));
        pendingCall.enqueue(new Callback<BaseModel<ScheduleAgentSession>>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel<ScheduleAgentSession>> call, @NonNull Response<BaseModel<ScheduleAgentSession>> response) {
                BaseModel<ScheduleAgentSession> body = response.body();
                ScheduleAgentSession session = body == null ? null : body.getData();
                // Success needs all of these: an HTTP 2xx, a body whose code is the string "200",
                // non-null data, and the session's own isUsableSession check against this token.
                // Any other case goes to onError.
                if (response.isSuccessful() && body != null && "200".equals(body.getCode()) && session != null && session.isUsableSession(accessToken)) {
                    callback.onSuccess(session);
                } else {
                    callback.onError(body == null ? "session_unavailable" : body.getMsg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel<ScheduleAgentSession>> call, @NonNull Throwable t) {
                // Cancelled calls report nothing, so cancelPending never produces a
                // session_network_error.
                if (!call.isCanceled()) {
                    callback.onError("session_network_error");
                }
            }
        });
    }

    /**
     * Example: "  ab " becomes "ab", while null, "" or "   " become null, so a blank channel id is
     * sent as null.
     */
    public static String trimOrNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
