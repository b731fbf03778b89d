/*
 * Sends a token refresh request through the ClientService API and reports a yes/no result to a
 * callback. Only one request is meant to be in flight: starting a new one cancels the previous
 * one, and a cancelled request reports nothing.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ImTokenRefresher {
    public final ClientService client;
    /**
     * Holds the most recently enqueued call so that the next refresh or cancelPending can cancel
     * it. It is not cleared when the call completes.
     */
    public Call<BaseModel<Object>> pendingCall;

    public ImTokenRefresher(Context context) {
        this(RetrofitUtil.createApi(ClientService.class, context.getApplicationContext()));
    }

    public ImTokenRefresher(ClientService client) {
        if (client == null) throw new IllegalArgumentException("client service must not be null");
        this.client = client;
    }

    public synchronized void refreshToken(
        String firstPart,
        TokenRefreshCallback callback
    ) {
        // A null callback or a blank token throws before any request is made, and the current
        // pending call is left untouched.
        if (callback == null || isBlank(firstPart)) throw new IllegalArgumentException(
            "token rotation requires a valid session");
        cancelPending();
        pendingCall = client.imTokenRefresh(firstPart);
        pendingCall.enqueue(new Callback<BaseModel<Object>>() {
            @Override public void onResponse(
                @NonNull Call<BaseModel<Object>> call,
                @NonNull Response<BaseModel<Object>> response
            ) {
                BaseModel<Object> body = response.body();
                // The refresh counts as successful only when the HTTP status is a success, a body
                // is present and its code is the string "200". For example, HTTP 200 with code
                // "401" reports false.
                callback.onRefreshed(response.isSuccessful()
                    && body != null
                    && "200".equals(body.getCode()));
            }

            @Override public void onFailure(
                @NonNull Call<BaseModel<Object>> call,
                @NonNull Throwable throwable
            ) {
                // Cancelled calls, including ones replaced by a later refreshToken, produce no
                // callback, so the caller only hears about the latest request.
                if (!call.isCanceled()) callback.onRefreshed(false);
            }
        });
    }

    /** The second token is not used; only the first one is refreshed. */
    public synchronized void refreshSession(
        String timerToken,
        String compatibilityToken,
        TokenRefreshCallback callback) {
        refreshToken(timerToken, callback);
    }

    public synchronized void cancelPending() {
        if (pendingCall != null && !pendingCall.isCanceled()) pendingCall.cancel();
        pendingCall = null;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public interface TokenRefreshCallback {
        void onRefreshed(boolean success);
    }
}
