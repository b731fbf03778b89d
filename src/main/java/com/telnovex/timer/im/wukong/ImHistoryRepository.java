/*
 * Fetches one page of server-side IM history after a sequence cursor and passes it to an offline
 * sync callback as WuKongIM sync messages. It also reports each local archive snapshot to the
 * server as two receipts. Every request is kept in a field so cancel() can abort it.
 * requestOfflineSync calls cancel() first, so a new history request also drops any pending
 * receipts. The three overridden entry points synchronize on the instance, so starting and
 * cancelling calls do not interleave. The production constructor takes its installation id from
 * shared preferences, which keeps it the same across runs.
 */
package com.telnovex.timer.im.wukong;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telnovex.timer.im.model.ImHistoryPage;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.entity.WKSyncMsg;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ImHistoryRepository implements WukongImRepository.OfflineMessageSource {

    public static final String LOG_TAG = "HabWukongHistory";

    /**
     * Passed to the server as the page limit, so one sync callback carries at most this many
     * messages if the server honours it.
     */
    public static final int PAGE_SIZE = 50;

    public final ClientService client;
    public final String uid;
    public final String channelId;
    public final String installationId;
    public final String appVersion;

    /**
     * These fields hold only the most recent call of each kind and are reset to null by cancel().
     * Each new request overwrites its field.
     */
    public Call<BaseModel<ImHistoryPage>> historyCall;
    public Call<BaseModel<Object>> archiveReceiptCall;
    public Call<BaseModel<Object>> migrationReceiptCall;

    /**
     * Builds the API client from the application context and reads or creates the persisted
     * installation id before delegating to the full constructor.
     */
    public ImHistoryRepository(Context context, String uid, String channelId) {
        this(RetrofitUtil.createApi(ClientService.class, context.getApplicationContext()),
                uid, channelId, loadOrCreateInstallationId(context), "4.1.12");
    }

    /**
     * Uses a fixed installation id and version so tests can build the source without a Context.
     */
    public ImHistoryRepository(ClientService client, String uid, String channelId) {
        this(client, uid, channelId, "test-installation-000000000000", "test");
    }

    public ImHistoryRepository(
            ClientService client,
            String uid,
            String channelId,
            String installationId,
            String appVersion
    ) {
        // uid and channelId must hold non-whitespace text. installationId and appVersion are not
        // checked here.
        if (client == null || isBlank(uid) || isBlank(channelId)) {
            throw new IllegalArgumentException("history source requires client and session");
        }
        this.client = client;
        this.uid = uid;
        this.channelId = channelId;
        this.installationId = installationId;
        this.appVersion = appVersion;
    }

    @Override
    public synchronized void requestOfflineSync(long maxSequence,
                                                WukongImRepository.OfflineMessageSource.OfflineSyncCallback callback) {
        // A cursor of zero is accepted. A negative cursor or a null callback throws before any
        // request is sent.
        if (callback == null || maxSequence < 0) {
            throw new IllegalArgumentException("history sync requires a valid result and cursor");
        }
        // Aborting the previous calls first means a superseded history request reaches onFailure
        // as cancelled, and the check below keeps it from reporting a failure.
        cancel();
        historyCall = client.imHistory(uid, channelId, maxSequence, PAGE_SIZE);
        historyCall.enqueue(new Callback<BaseModel<ImHistoryPage>>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel<ImHistoryPage>> call,
                                   @NonNull Response<BaseModel<ImHistoryPage>> response) {
                BaseModel<ImHistoryPage> base = response.body();
                ImHistoryPage page = base == null ? null : base.getData();
                // A page counts only if the HTTP status is 2xx, the body parses, the body code is
                // the string "200", data is present, and the page passes its own isValidAfter
                // check against the cursor. Any other outcome is logged and reported as
                // onSyncFailed.
                if (!response.isSuccessful() || base == null || !"200".equals(base.getCode())
                        || page == null || !page.isValidAfter(maxSequence)) {
                    Log.w(
                            LOG_TAG,
                            "history_failed http=" + response.code()
                                    + " code=" + (base == null ? "null" : base.getCode())
                                    + " page_present=" + (page != null)
                                    + " cursor=" + maxSequence
                    );
                    callback.onSyncFailed();
                    return;
                }
                Log.i(
                        LOG_TAG,
                        "history_loaded count=" + page.getMessages().size()
                                + " complete=" + page.isComplete()
                );
                // Hands over the page's completion flag and max sequence unchanged, together with
                // the messages converted in server order.
                callback.onSyncPage(page.isComplete(), page.getMaxMessageSeq(),
                        toWkSyncMessages(page));
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel<ImHistoryPage>> call,
                                  @NonNull Throwable throwable) {
                // Retrofit delivers a cancelled call through onFailure. Skipping that case means
                // only real network or parse errors call onSyncFailed.
                if (!call.isCanceled()) {
                    Log.w(LOG_TAG, "history_failed reason=" + throwable.getClass().getSimpleName());
                    callback.onSyncFailed();
                }
            }
        });
    }

    @Override
    public synchronized void onArchiveReceipt(LocalHistoryStore.ArchiveSnapshot snapshot) {
        // A null snapshot is ignored and sends no receipts.
        if (snapshot == null) return;
        // The completion state is sent as 1 or 0, and the digest and counts come straight from the
        // snapshot.
        archiveReceiptCall = client.imHistoryArchiveReceipt(
                uid, channelId, installationId, "android_parent", appVersion,
                snapshot.maxSequence, snapshot.messageCount, snapshot.digest,
                1, snapshot.attachmentCount, snapshot.archivedAttachmentCount,
                snapshot.isComplete() ? 1 : 0);
        archiveReceiptCall.enqueue(new Callback<BaseModel<Object>>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel<Object>> call,
                                   @NonNull Response<BaseModel<Object>> response) {
                // The receipt result is only logged. It is neither retried nor reported to any
                // caller.
                Log.i(LOG_TAG, "history_archive_receipt http=" + response.code());
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel<Object>> call,
                                  @NonNull Throwable throwable) {
                if (!call.isCanceled()) {
                    Log.w(LOG_TAG, "history_archive_receipt_failed");
                }
            }
        });

        // The receipt key is built from the channel and the snapshot's max sequence. For example,
        // channel "c1" at sequence 120 gives "im-history-local-v1:c1:120", so re-reporting the
        // same snapshot repeats the same key.
        migrationReceiptCall = client.terminalDataMigrationReceipt(
                uid,
                channelId,
                "im-history-local-v1:" + channelId + ":" + snapshot.maxSequence,
                "app_im_history",
                "target",
                installationId,
                "android_parent",
                appVersion,
                1,
                snapshot.messageCount,
                snapshot.totalBytes,
                snapshot.digest,
                "verified",
                1);
        migrationReceiptCall.enqueue(new Callback<BaseModel<Object>>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel<Object>> call,
                                   @NonNull Response<BaseModel<Object>> response) {
                Log.i(LOG_TAG, "app_im_history_receipt http=" + response.code());
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel<Object>> call,
                                  @NonNull Throwable throwable) {
                if (!call.isCanceled()) {
                    Log.w(LOG_TAG, "app_im_history_receipt_failed");
                }
            }
        });
    }

    @Override
    public synchronized void cancel() {
        // Each field is cancelled only if it holds a call that is not already cancelled, so
        // calling this again or before any request is harmless.
        if (historyCall != null && !historyCall.isCanceled()) historyCall.cancel();
        historyCall = null;
        if (archiveReceiptCall != null && !archiveReceiptCall.isCanceled()) {
            archiveReceiptCall.cancel();
        }
        archiveReceiptCall = null;
        if (migrationReceiptCall != null && !migrationReceiptCall.isCanceled()) {
            migrationReceiptCall.cancel();
        }
        migrationReceiptCall = null;
    }

    /**
     * Returns an immutable empty list for a null or empty page. Otherwise the list is mutable and
     * keeps page order. Each server message becomes a WKMsg wrapped in a WKSyncMsg that carries
     * its persist, red-dot and sync-once flags.
     */
    public static List<WKSyncMsg> toWkSyncMessages(ImHistoryPage page) {
        if (page == null || page.getMessages().isEmpty()) return Collections.emptyList();
        List<WKSyncMsg> messages = new ArrayList<>();
        for (ImHistoryPage.Message item : page.getMessages()) {
            WKMsg message = new WKMsg();
            message.messageID = item.getMessageId();
            message.clientMsgNO = item.getClientMsgNo();
            message.messageSeq = item.getMessageSeq();
            message.fromUID = item.getFromUid();
            message.channelID = item.getChannelId();
            // The channel type is narrowed to a byte, so values outside -128..127 wrap around.
            message.channelType = (byte) item.getChannelType();
            message.timestamp = item.getTimestamp();
            message.type = item.getContentType();
            message.content = item.getContent();

            WKSyncMsg syncMessage = new WKSyncMsg();
            syncMessage.no_persist = item.getNoPersist();
            syncMessage.red_dot = item.getRedDot();
            syncMessage.sync_once = item.getSyncOnce();
            syncMessage.wkMsg = message;
            messages.add(syncMessage);
        }
        return messages;
    }

    /**
     * Reuses a stored id only if it has at least 16 characters. Otherwise it generates a
     * 36-character random UUID and writes it with apply(), which returns before the write reaches
     * disk.
     */
    public static String loadOrCreateInstallationId(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(
                "im_history_archive", Context.MODE_PRIVATE);
        String existing = preferences.getString("installation_id", "");
        if (existing != null && existing.length() >= 16) return existing;

        String generated = UUID.randomUUID().toString();
        preferences.edit().putString("installation_id", generated).apply();
        return generated;
    }

    /**
     * Whitespace-only strings count as blank, the same as null.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
