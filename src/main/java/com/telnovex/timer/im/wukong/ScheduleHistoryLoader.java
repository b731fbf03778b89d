/*
 * Fetches one page of a schedule agent's message history through a Retrofit ClientService and
 * reports the result to a HistoryCallback. Only one request is tracked at a time: load cancels any
 * earlier call before enqueueing the new one, and cancel can also be called on its own. A response
 * counts as loaded only when HTTP succeeds, the body has code 200 and data is present.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnovex.timer.im.model.ScheduleAgentHistory;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScheduleHistoryLoader {
    public static final String TAG = "ScheduleAgentHistory";

    public final ClientService api;
    public Call<BaseModel<ScheduleAgentHistory>> call;

    public ScheduleHistoryLoader(@NonNull Context context) {
        api = RetrofitUtil.createApi(ClientService.class, context.getApplicationContext());
    }

    public synchronized void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = null;
    }

    public synchronized void load(@Nullable String userId, @Nullable String agentId,
                                  @Nullable String beforeId, @NonNull HistoryCallback callback) {
        // Cancelling first means a newer load replaces an older one, and the older call's
        // onFailure stays silent because that call reports itself cancelled.
        cancel();
        // The last argument is fixed at 50, and a blank beforeId is sent as null.
        call = api.scheduleAgentHistory(userId, agentId, trimOrNull(beforeId), 50);
        call.enqueue(new Callback<BaseModel<ScheduleAgentHistory>>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel<ScheduleAgentHistory>> request,
                                   @NonNull Response<BaseModel<ScheduleAgentHistory>> response) {
                BaseModel<ScheduleAgentHistory> body = response.body();
                ScheduleAgentHistory data = body == null ? null : body.getData();
                // Every invalid case reports the same reason string, so callers cannot tell an
                // HTTP error from a wrong code or missing data.
                if (!response.isSuccessful() || body == null || !"200".equals(body.getCode()) || data == null) {
                    Log.w(TAG, "history_failed http=" + response.code());
                    callback.onError("invalid_response");
                    return;
                }
                List<ScheduleAgentHistory.Entry> loaded = data.getMessages();
                Log.i(TAG, "history_loaded count=" + loaded.size());
                callback.onLoaded(loaded);
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel<ScheduleAgentHistory>> request,
                                  @NonNull Throwable error) {
                if (!request.isCanceled()) {
                    Log.w(TAG, "history_failed reason=" + error.getClass().getSimpleName());
                    callback.onError("network_failure");
                }
            }
        });
    }

    @Nullable
    public static String trimOrNull(@Nullable String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    public interface HistoryCallback {
        void onLoaded(@NonNull List<ScheduleAgentHistory.Entry> messages);

        /**
         * onError defaults to doing nothing, so implementers need only supply onLoaded.
         */
        default void onError(@NonNull String reason) {
        }
    }
}
