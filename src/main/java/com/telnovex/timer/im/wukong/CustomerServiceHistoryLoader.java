/*
 * Fetches customer-service history from the server one page at a time and reports each page to an
 * offline-sync callback. Each requestOfflineSync call cancels any request still in flight, then
 * asks for up to PAGE_SIZE messages after the given sequence cursor. A usable reply is converted
 * with ImHistoryRepository.toWkSyncMessages and passed to onSyncPage with the page's completeness
 * flag and max message sequence. Anything else ends in onSyncFailed. The in-flight call is the
 * only shared state, and requestOfflineSync and cancel are synchronized so they cannot interleave
 * on it.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telnovex.timer.im.model.ImHistoryPage;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads pages of customer-service message history from the app's server.
 */
public final class CustomerServiceHistoryLoader
        implements WukongImRepository.OfflineMessageSource {

    public static final String LOG_TAG = "HabCustomerHistory";
    public static final int PAGE_SIZE = 50;

    public final ClientService api;
    public final String sessionId;
    /**
     * The request in flight, or null. It is replaced on every sync request and cleared by cancel,
     * so a loader has at most one history request outstanding.
     */
    public Call<BaseModel<ImHistoryPage>> call;

    public CustomerServiceHistoryLoader(Context context, String sessionId) {
        this.api = RetrofitUtil.createApi(
                ClientService.class,
                context.getApplicationContext()
        );
        this.sessionId = sessionId;
    }

    @Override
    public synchronized void requestOfflineSync(
            long sequence,
            OfflineSyncCallback callback
    ) {
        // Cancelling first drops any earlier request, so only the latest cursor is being fetched.
        // The cancelled call's onFailure is ignored below.
        cancel();
        call = api.customerServiceHistory(sessionId, sequence, PAGE_SIZE);
        call.enqueue(new Callback<BaseModel<ImHistoryPage>>() {
            @Override
            public void onResponse(
                    @NonNull Call<BaseModel<ImHistoryPage>> call,
                    @NonNull Response<BaseModel<ImHistoryPage>> response
            ) {
                BaseModel<ImHistoryPage> envelope = response.body();
                ImHistoryPage page = envelope == null ? null : envelope.getData();
                // Only a successful response with code "200" and a page valid after the cursor counts.
                if (!response.isSuccessful()
                        || envelope == null
                        || !"200".equals(envelope.getCode())
                        || page == null
                        || !page.isValidAfter(sequence)) {
                    Log.w(
                            LOG_TAG,
                            "history_failed http=" + response.code()
                                    + " code=" + (envelope == null
                                    ? "null" : envelope.getCode())
                                    + " page_present=" + (page != null)
                                    + " cursor=" + sequence
                    );
                    callback.onSyncFailed();
                    return;
                }

                List messages = ImHistoryRepository.toWkSyncMessages(page);
                Log.i(
                        LOG_TAG,
                        "history_loaded count=" + messages.size()
                                + " cursor=" + sequence
                                + " max_seq=" + page.getMaxMessageSeq()
                                + " complete=" + page.isComplete()
                );
                callback.onSyncPage(
                        page.isComplete(),
                        page.getMaxMessageSeq(),
                        messages
                );
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel<ImHistoryPage>> call, @NonNull Throwable t) {
                // Cancelling through cancel() also lands here, and it is not reported as a sync
                // failure, so replacing a request does not look like an error to the callback.
                if (!call.isCanceled()) {
                    Log.w(
                            LOG_TAG,
                            "history_failed reason=" + t.getClass().getSimpleName()
                                    + " cursor=" + sequence
                    );
                    callback.onSyncFailed();
                }
            }
        });
    }

    @Override
    public boolean isOfflineOnly() {
        // Always reports this source as serving offline sync only.
        return true;
    }

    @Override
    public synchronized void cancel() {
        // Can be called repeatedly: a null or already cancelled call is left alone, and the field
        // is cleared either way.
        if (call != null && !call.isCanceled()) call.cancel();
        call = null;
    }
}
