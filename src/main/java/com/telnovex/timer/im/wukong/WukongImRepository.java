/*
 * Adapts the WuKongIM SDK to the app's ImRepository. init binds SDK listeners for one user and,
 * when a conversation id is set, one support conversation; connect then opens the socket under a
 * backoff reconnect policy. Outgoing text for that conversation goes first into a file-backed
 * TextOutbox and is handed to the SDK by a main-thread flush, while other messages go straight to
 * the SDK; acks, refreshes and incoming echoes are matched back through pendingMessages. Stored
 * history is replayed from LocalHistoryStore, and offline sync is delegated to an
 * OfflineMessageSource through HistorySyncCallback. A static activeRepository marks which instance
 * owns the process-wide SDK, and most callbacks return early once hasActiveSession fails.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.ImConnectionState;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.ImSessionConfig;
import com.telnovex.timer.im.system.FamilyTaskKey;
import com.telnovex.timer.im.system.ChatInboxChangedEvent;
import com.telnovex.timer.im.system.SystemEventDispatcher;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.WKIMApplication;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.entity.WKSyncChannelMsg;
import com.xinbida.wukongim.entity.WKSyncMsg;
import com.xinbida.wukongim.entity.WKSyncMsgMode;
import com.xinbida.wukongim.interfaces.IGetSocketIpAndPortListener;
import com.xinbida.wukongim.interfaces.ISyncChannelMsgBack;
import com.xinbida.wukongim.interfaces.ISyncOfflineMsgBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import app.im.session.ImRepository;

public final class WukongImRepository implements ImRepository {

    private static final String LOG_TAG = "HabWukongRepo";
    /**
     * Number of newest stored entries replayed on init. Older ones are paged in through
     * loadHistory.
     */
    private static final int LOCAL_HISTORY_LIMIT = 100;
    /**
     * Gives each instance a distinct listenerKey, so removing one instance's keyed SDK listeners
     * leaves another instance's in place.
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger();

    /**
     * The instance that last ran init. hasActiveSession requires it to be this object, and
     * setActive and release clear it only while they still own it; volatile so callbacks on other
     * threads see the handover.
     */
    private static volatile WukongImRepository activeRepository;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ReconnectPolicy reconnectPolicy = new ReconnectPolicy();
    private final Context appContext;
    /**
     * Posted by scheduleRetry. It clears retryScheduled first so a later status change can post
     * another attempt, then reconnects only if the session is still owned and the policy still
     * wants a connection.
     */
    private final Runnable recoveryRunnable = () -> {
        retryScheduled = false;
        if (!hasActiveSession()) return;
        if (!reconnectPolicy.needsReconnect()) return;
        Log.i(LOG_TAG, "connection_recovery=attempt");
        WKIM.getInstance().getConnectionManager().connection();
    };
    private final String listenerKey = "hab_android_wukong_" + instanceCounter.incrementAndGet();
    private final WkMessageMapper messageMapper = new WkMessageMapper();
    /**
     * Messages sent or restored but not yet resolved, keyed by client message number. onSendAck
     * ignores any ack whose number is missing here.
     */
    private final Map<String, HabMessage> pendingMessages = new ConcurrentHashMap<>();
    private final OfflineMessageSource offlineSource;
    /**
     * When true, no wake token is taken, no text outbox is built, local history is not replayed on
     * init, and offline sync starts from the SDK's start sequence.
     */
    private final boolean localOnly;
    /**
     * Trimmed support conversation id. Empty disables the history store, the text outbox,
     * channel-sync handling and local persistence.
     */
    private final String conversationId;
    private final byte channelType;
    @Nullable
    private final LocalHistoryStore historyStore;
    private final ImSessionGuard sessionValidator;
    /**
     * Runs on the main looper after scheduleFlush and resends only while connected with a usable
     * network. A flush requested while offline does nothing until CONNECTED or connectAndFlush
     * schedules another.
     */
    private final Runnable flushRunnable = () -> {
        if (!hasActiveSession()) return;
        if (this.textOutbox == null || !this.connected
                || this.outboxSender == null || !this.outboxSender.isNetworkUsable()) return;
        runStorageSafely(this::resendTextOutbox);
    };
    /**
     * Token taken on the first non-local init and handed back to WukongSession in release.
     */
    private Object wakeLock;

    private ImRepository.ImRepositoryListener callback = new NoOpCallbacks();
    private ImSessionConfig sessionConfig;
    @Nullable
    private TextOutbox textOutbox;
    @Nullable
    private NetworkMonitor outboxSender;
    private boolean sessionStarted;
    /**
     * True while recoveryRunnable is posted, so at most one reconnect attempt is pending at a
     * time.
     */
    private volatile boolean retryScheduled;
    private boolean connected;
    /**
     * Set true by replayLocalHistory and by a finalizing HistorySyncCallback. While true, a new
     * offline sync does not mark itself as finalizing.
     */
    private volatile boolean historySyncing;
    private volatile boolean historyReplayed;
    /**
     * Counts stored entries replayed on init plus messages delivered from offline pages.
     */
    private int replayedCount;
    private long maxSeq;
    /**
     * Highest end sequence confirmed by offline pages. sendArchiveReceipt uses it as the snapshot
     * bound.
     */
    private long offlineSyncSeq;
    public WukongImRepository(@NonNull Context context) {
        // Uses an offline source that answers at once with an empty finished page, and no support
        // conversation.
        this(context, new EmptyOfflineSource(), false);
    }

    public WukongImRepository(@NonNull Context context,
            @NonNull OfflineMessageSource offlineMessageSource) {
        this(context, offlineMessageSource, false);
    }

    public WukongImRepository(@NonNull Context context,
            @NonNull OfflineMessageSource offlineMessageSource,
            boolean localOnly) {
        // Empty conversation id means no history store or outbox; byte 2 maps to GROUP in
        // toChannelType.
        this(context, offlineMessageSource, localOnly, "", (byte) 2);
    }

    public WukongImRepository(@NonNull Context context,
            @NonNull OfflineMessageSource offlineMessageSource,
            boolean localOnly,
            @NonNull String supportConversationId,
            byte supportChannelType) {
        this(context, offlineMessageSource, localOnly, supportConversationId,
            supportChannelType,
            ImSessionGuard.forCurrentUser(context));
    }

    public WukongImRepository(@NonNull Context context,
            @NonNull OfflineMessageSource offlineMessageSource,
            boolean localOnly,
            @NonNull String supportConversationId,
            byte supportChannelType,
            @NonNull ImSessionGuard guard) {
        // These checks run even though the parameters are @NonNull, because the annotations are
        // not enforced at runtime.
        if (context == null) throw new IllegalArgumentException("context must not be null");
        if (offlineMessageSource == null) {
            throw new IllegalArgumentException("offlineMessageSource must not be null");
        }
        appContext = context.getApplicationContext();
        sessionValidator = guard;
        offlineSource = offlineMessageSource;
        this.localOnly = localOnly;
        // A null or blank id becomes empty, which switches off every conversation-specific
        // feature.
        conversationId = supportConversationId == null ? "" : supportConversationId.trim();
        channelType = supportChannelType;
        historyStore = conversationId.isEmpty() ? null : new LocalHistoryStore(appContext);
    }

    /**
     * Builds a local-only repository with no support conversation, so it has no outbox or history
     * store. History comes from CustomerServiceHistoryLoader, and the session guard is built from
     * the given conversation id.
     */
    public static WukongImRepository createCustomerServiceRepository(
        @NonNull Context context, @NonNull String conversationId) {
        return new WukongImRepository(context,
            new CustomerServiceHistoryLoader(context, conversationId), true,
            "", (byte) 2,
            ImSessionGuard.forToken(context, conversationId, ""));
    }

    @Override
    public synchronized void init(@NonNull ImSessionConfig config,
            @NonNull ImRepositoryListener listener) {
        if (!sessionValidator.validateSession()) {
            throw new IllegalStateException("conversation session expired");
        }
        if (config == null) throw new IllegalArgumentException("config must not be null");
        if (!ImSessionConfig.isSupportedEnvironment(config.getEnvironment())) {
            throw new IllegalArgumentException("unsupported WuKongIM configuration");
        }
        if (!localOnly && wakeLock == null) {
            wakeLock = WukongSession.obtainToken();
        }
        // Runs while activeRepository may still be this instance, so a re-init also clears its own
        // global sync hooks before setting them again.
        removeListeners();
        activeRepository = this;
        sessionConfig = config;
        connected = false;
        // Releases the monitor from an earlier init before a new one replaces it.
        if (outboxSender != null) outboxSender.release();
        // An outbox exists only for non-local repositories with a conversation, scoped by uid,
        // conversation and channel type.
        textOutbox = localOnly
            || conversationId.isEmpty() ? null : new TextOutbox(
            new File(appContext.getFilesDir(), "wukong_text_outbox"),
            config.getUid(), conversationId, channelType);
        outboxSender = textOutbox == null ? null : new NetworkMonitor(appContext,
            this::connectAndFlush,
            this::retryFailedOutbox);
        callback = listener == null ? new NoOpCallbacks() : listener;
        historySyncing = false;
        historyReplayed = false;
        replayedCount = 0;
        maxSeq = 0;
        offlineSyncSeq = 0;

        WKIM.getInstance().init(appContext, config.getUid(), config.getToken());
        WKIMApplication.getInstance().setSyncMsgMode(WKSyncMsgMode.WRITE);
        if (!conversationId.isEmpty()) {
            migrateLocalHistory();
            ImChannelType imChannelType = toChannelType(channelType);
            // Copies stored history into TimerHistoryDatabase on each init with a conversation.
            // migrateLocalHistory runs first, so rows held only by the SDK are included.
            new TimerHistoryDatabase(appContext).importMessages(conversationId,
                historyStore.loadMessages(config.getUid(), conversationId, imChannelType));
            // An offline-only source starts from maxContiguousSequence, others from maxSequence.
            // For non-local repositories this value later becomes the offline sync start in
            // selectSyncSeq.
            maxSeq = offlineSource.isOfflineOnly()
                ? historyStore.maxContiguousSequence(config.getUid(), conversationId,
                    imChannelType)
                : historyStore.maxSequence(config.getUid(), conversationId, imChannelType);
            // Channel sync is answered locally with an empty page.
            WKIM.getInstance().getMsgManager()
                    .addOnSyncChannelMsgListener(WukongImRepository::syncChannelMessagesEmpty);
        }
        WKIM.getInstance().getMsgManager().addOnSyncOfflineMsgListener
                (this::syncOfflineMessages);
        WKIM.getInstance().getMsgManager().registerContentMsg(HabEnvelopeContent.class);
        // Answers with the host and port of the config passed to this init, and only while the
        // session is active.
        WKIM.getInstance().getConnectionManager().addOnGetIpAndPortListener(
                socketInfo -> provideSocketAddress(config, socketInfo));
        WKIM.getInstance().getConnectionManager().addOnConnectionStatusListener(
                listenerKey, (status, reason) -> onConnectionStatusChanged(status, reason));
        WKIM.getInstance().getMsgManager().addOnSendMsgAckListener
                (listenerKey, this::onSendAck);
        WKIM.getInstance().getMsgManager().addOnRefreshMsgListener(listenerKey,
            (message, left) -> onMessageRefreshed(message, left));
        WKIM.getInstance().getMsgManager().addOnNewMsgListener(listenerKey,
            this::onNewMessages);
        sessionStarted = true;
        // Non-local repositories push up to LOCAL_HISTORY_LIMIT stored messages to the listener
        // right away.
        if (!localOnly) replayLocalHistory();
        if (outboxSender != null) outboxSender.registerCallback();
    }

    @Override
    public boolean isAvailable() {
        return hasActiveSession();
    }

    @Override
    public synchronized void setActive(boolean active) {
        connected = false;
        mainHandler.removeCallbacks(flushRunnable);
        reconnectPolicy.stop();
        retryScheduled = false;
        mainHandler.removeCallbacks(recoveryRunnable);
        if (!sessionStarted) return;
        if (activeRepository != this) return;
        activeRepository = null;
        WKIM.getInstance().getConnectionManager().disconnect(active);
    }

    @Override
    public synchronized void connect() {
        ensureSessionActive();
        schedulePendingRestore();
        reconnectPolicy.start();
        WKIM.getInstance().getConnectionManager().connection();
    }

    @Override
    @NonNull
    public HabMessage sendText(@NonNull String token, @NonNull ImChannelType channelType,
            @NonNull String message) {
        ensureSessionActive();
        return sendMessage(token, channelType,
            HabMessage.createText(sessionConfig.getUid(), "user", message));
    }

    @Override
    @NonNull
    public HabMessage sendMessage(@NonNull String token, @NonNull ImChannelType channelType,
            @NonNull HabMessage habMessage) {
        ensureSessionActive();
        if (token == null || token.trim().isEmpty()) {
            throw new IllegalArgumentException("channelId must not be empty");
        }
        if (channelType == null) {
            throw new IllegalArgumentException("channelType must not be null");
        }
        if (habMessage == null) throw new IllegalArgumentException("message must not be null");
        WKMsg wkMsg = messageMapper.toWkMsg(habMessage, token, channelType);
        // When the policy wants a connection, a pending backoff retry is cancelled and a
        // connection attempt is made now, so the send does not wait out the delay.
        if (activeRepository == this && reconnectPolicy.shouldConnect) {
            mainHandler.removeCallbacks(recoveryRunnable);
            retryScheduled = false;
            WKIM.getInstance().getConnectionManager().connection();
        }
        Log.i(LOG_TAG, "send_start biz_type=" + habMessage.getBizType()
            + " channel_type=" + channelType
            + " target_is_self=" + token.equals(sessionConfig.getUid())
            + " payload_chars=" + habMessage.toJson().length());
        // Registered before enqueue or SDK send so an immediate ack can be matched. Each failure
        // path below removes it again.
        pendingMessages.put(habMessage.getClientMsgNo(), habMessage);
        if (textOutbox != null && "text".equals(habMessage.getBizType())) {
            // The outbox holds only messages for the configured conversation and channel type.
            // Text for any other target is rejected, not sent directly.
            if (!conversationId.equals(token) || this.channelType != wkMsg.channelType) {
                pendingMessages.remove(habMessage.getClientMsgNo());
                throw new IllegalArgumentException("text outbox channel mismatch");
            }
            try {
                textOutbox.enqueue(habMessage);
            } catch (RuntimeException error) {
                pendingMessages.remove(habMessage.getClientMsgNo());
                throw error;
            }
            callback.onLocalMessage(habMessage, token, channelType);
            scheduleFlush();
            return habMessage;
        }
        callback.onLocalMessage(habMessage, token, channelType);
        // A row the SDK already stores under this client number is looked up first. If its status
        // is 1, the send is treated as already acknowledged and not sent again.
        WKMsg existing = WKIM.getInstance().getMsgManager()
            .getWithClientMsgNO(habMessage.getClientMsgNo());
        WkMessageMapper.copyRetryClientSeq(wkMsg, existing, sessionConfig.getUid());
        if (existing != null && existing.status == 1) {
            onSendAck(existing);
            return habMessage;
        }
        WKIM.getInstance().getMsgManager().sendMessage(wkMsg);
        return habMessage;
    }

    /**
     * Clears all SDK messages and, when present, the history store. The outbox and
     * TimerHistoryDatabase are not touched here.
     */
    public void clearLocalData() {
        ensureSessionActive();
        WKIM.getInstance().getMsgManager().clearAll();
        if (historyStore != null) historyStore.clearAll();
    }

    @Override
    public synchronized void loadHistory(@NonNull String token,
            @NonNull ImChannelType channelType, long beforeSequence, int limit) {
        ensureSessionActive();
        if (historyStore == null || sessionConfig == null || token == null
                || !conversationId.equals(token)
                || channelType != toChannelType(this.channelType)
                || beforeSequence <= 0 || limit <= 0) return;

        List<LocalHistoryStore.HistoryEntry> page = historyStore.loadPageBefore(
            sessionConfig.getUid(), conversationId, channelType, beforeSequence, limit);
        callback.onBatch(toSyncEntries(page, channelType), hasMoreLocalHistory(page, channelType));
        Log.i(LOG_TAG, "local_history_page count=" + page.size()
            + " before_seq=" + beforeSequence);
    }

    @Override
    public synchronized void release() {
        sessionValidator.invalidate();
        connected = false;
        mainHandler.removeCallbacks(flushRunnable);
        if (outboxSender != null) outboxSender.release();
        reconnectPolicy.stop();
        retryScheduled = false;
        mainHandler.removeCallbacks(recoveryRunnable);
        removeListeners();
        offlineSource.cancel();
        if (sessionStarted && activeRepository == this) {
            activeRepository = null;
            WKIM.getInstance().getConnectionManager().disconnect(false);
        }
        pendingMessages.clear();
        sessionConfig = null;
        sessionStarted = false;
        callback = new NoOpCallbacks();
        if (wakeLock != null) {
            WukongSession.releaseSystemToken(wakeLock);
            wakeLock = null;
        }
    }

    /**
     * Re-announces each stored entry to the listener and makes it pending again; entries already
     * marked failed are also reported failed with code 2. Run through runStorageSafely, so a
     * storage error reports pending text as failed instead of throwing.
     */
    private void restorePendingOutbox() {
        for (TextOutbox.TextOutboxEntry entry : textOutbox.snapshot()) {
            HabMessage message = entry.toMessage();
            pendingMessages.put(entry.id, message);
            callback.onLocalMessage(message, conversationId,
                toChannelType(channelType));
            if (entry.failed) callback.onFailed(message, 2);
        }
    }

    /**
     * Walks an outbox snapshot and settles each entry in order. SDK status 1 means acknowledged,
     * and other statuses except 0 and 2 are resolved through onSendAck. Failed entries are
     * skipped, and entries from another process fail after three attempts. Otherwise the entry is
     * marked submitted and handed to the SDK if isRetryable allows. The status checks come before
     * the attempt limit, so an entry whose row shows status 1 is acknowledged before that limit
     * can fail it.
     */
    private void resendTextOutbox() {
        for (TextOutbox.TextOutboxEntry entry : textOutbox.snapshot()) {
            // Stops mid-loop once ownership is lost, for example after release on another thread.
            if (!hasActiveSession()) return;
            HabMessage message = entry.toMessage();
            pendingMessages.put(entry.id, message);
            WKMsg existing = WKIM.getInstance().getMsgManager().getWithClientMsgNO(entry.id);
            // Skip SDK rows that belong to another channel or sender.
            if (existing != null
                && (!conversationId.equals(existing.channelID)
                || existing.channelType != channelType
                || !sessionConfig.getUid().equals(existing.fromUID))) continue;
            if (existing != null && existing.status == 1) {
                onSendAck(existing);
                continue;
            }
            if (existing != null && existing.status != 0
                && existing.status != 2) {
                onSendAck(existing);
                continue;
            }
            if (entry.failed) continue;
            if (entry.isSubmittedByOtherProcess() && entry.attempts >= 3) {
                textOutbox.applyResult(entry.id, false, true);
                callback.onFailed(message, 2);
                continue;
            }
            // By here a nonzero status can only be 2, since 1 and the other nonzero values were
            // handled above. For an entry this process submitted, onSendAck then records that
            // result.
            if (existing != null && existing.status != 0
                && !entry.submittedProcess.isEmpty() && !entry.isSubmittedByOtherProcess()) {
                onSendAck(existing);
                continue;
            }
            // The second argument is true only when the SDK holds a row still at status 0.
            if (!entry.isRetryable(true, existing != null && existing.status == 0)) continue;
            textOutbox.markSubmitted(entry.id);
            callback.onLocalMessage(message, conversationId, toChannelType(channelType));
            WKMsg wkMsg = messageMapper.toWkMsg(message, conversationId,
                toChannelType(channelType));
            WkMessageMapper.copyRetryClientSeq(wkMsg, existing, sessionConfig.getUid());
            // If the SDK throws, the result is applied with the current network state, and the
            // message leaves pendingMessages and is reported failed. The loop then continues with
            // the next entry.
            try {
                WKIM.getInstance().getMsgManager().sendMessage(wkMsg);
                Log.i(LOG_TAG, "text_outbox=handed_to_sdk");
            } catch (RuntimeException error) {
                textOutbox.applyResult(entry.id, true, outboxSender.isNetworkUsable());
                pendingMessages.remove(entry.id);
                callback.onFailed(message, 2);
                Log.e(LOG_TAG, "text_outbox_sdk_send_failed");
            }
        }
    }

    /**
     * Passed to NetworkMonitor. It reconnects and queues a flush, which itself waits for CONNECTED
     * and a usable network.
     */
    private void connectAndFlush() {
        if (!hasActiveSession()) return;
        WKIM.getInstance().getConnectionManager().connection();
        scheduleFlush();
    }

    /**
     * Called after each connection status change. It cancels a pending retry when the policy no
     * longer needs a reconnect. Otherwise it posts one recoveryRunnable after the policy's next
     * delay. A negative delay posts nothing and leaves retryScheduled false.
     */
    private synchronized void scheduleRetry() {
        if (!hasActiveSession()) return;
        if (!reconnectPolicy.needsReconnect()) {
            mainHandler.removeCallbacks(recoveryRunnable);
            retryScheduled = false;
            return;
        }
        if (retryScheduled) return;
        long delay = reconnectPolicy.nextDelay();
        if (delay < 0) return;
        retryScheduled = true;
        mainHandler.postDelayed(recoveryRunnable, delay);
    }

    /**
     * Removing before posting collapses repeated requests into one pending flush.
     */
    private void scheduleFlush() {
        mainHandler.removeCallbacks(flushRunnable);
        mainHandler.post(flushRunnable);
    }

    /**
     * Called on NO_NETWORK and by NetworkMonitor, through runStorageSafely.
     */
    private void retryFailedOutbox() {
        if (textOutbox == null) return;
        runStorageSafely(textOutbox::markInterrupted);
    }

    /**
     * Storage errors are logged, not rethrown. Each pending message whose biz type is text is then
     * reported failed with code 2, whether or not it came from the failing operation.
     */
    private void runStorageSafely(@NonNull Runnable storageOperation) {
        try {
            storageOperation.run();
        } catch (RuntimeException error) {
            Log.e(LOG_TAG, "text_outbox_storage_failed");
            for (HabMessage message : pendingMessages.values()) {
                if ("text".equals(message.getBizType())) {
                    callback.onFailed(message, 2);
                }
            }
        }
    }

    private void provideSocketAddress(@NonNull ImSessionConfig config,
            @NonNull IGetSocketIpAndPortListener listener) {
        if (!hasActiveSession()) return;
        listener.onGetSocketIpAndPort(config.getSocketHost(), config.getSocketPort());
    }

    /**
     * Maps the SDK status and updates connected. CONNECTED schedules a flush, and NO_NETWORK marks
     * outbox entries interrupted. The policy learns the new state before scheduleRetry asks
     * whether to reconnect. A null reason reaches the listener as an empty string.
     */
    private void onConnectionStatusChanged(int status, String reason) {
        if (!hasActiveSession()) return;
        ImConnectionState state = toConnectionState(status);
        connected = state == ImConnectionState.CONNECTED;
        if (connected) scheduleFlush();
        else if (state == ImConnectionState.NO_NETWORK) retryFailedOutbox();
        reconnectPolicy.onStateChanged(state);
        scheduleRetry();
        Log.i(LOG_TAG, "sdk_connection_status=" + status + " mapped_state=" + state
            + " reason_present=" + (reason != null && !reason.isEmpty()));
        callback.onConnectionState(state, reason == null ? "" : reason);
    }

    private void onNewMessages(List<WKMsg> messages) {
        if (messages == null) return;
        for (WKMsg message : messages) handleReceivedMessage(message, true);
    }

    /**
     * Shared by live delivery (notify true) and offline replay (notify false). Undecodable
     * messages are dropped. system_event messages are only dispatched, only when notify is set,
     * and are never stored. Other messages are persisted, may settle an outbox entry, and reach
     * the listener through onDelivered with the resolved conversation id.
     */
    private void handleReceivedMessage(@NonNull WKMsg message, boolean notify) {
        if (!hasActiveSession()) return;
        HabMessage habMessage = toHabMessage(message);
        if (habMessage == null) return;
        Log.i(LOG_TAG, "receive_decoded biz_type=" + habMessage.getBizType()
            + " body_keys=" + habMessage.getBody().keySet()
            + " message_seq=" + message.messageSeq);
        if ("system_event".equals(habMessage.getBizType())) {
            if (notify) SystemEventDispatcher.handleHabMessage(habMessage);
            return;
        }
        String resolvedConversationId = resolveConversationId(message);
        // Event-bus posts happen only for live messages, so replayed history does not raise task
        // or inbox events.
        if (notify) {
            FamilyTaskKey familyTaskKey = FamilyTaskKey.fromHabMessage(habMessage);
            if (familyTaskKey != null) EventBus.getDefault().post(familyTaskKey);
        }
        persistMessage(habMessage, message);
        // A received copy of our own queued text confirms it even without a send ack. Every
        // condition must hold, so another sender, another channel or sequence 0 leaves the outbox
        // entry in place.
        if (textOutbox != null && pendingMessages.containsKey(habMessage.getClientMsgNo())
                && sessionConfig != null
                && sessionConfig.getUid().equals(habMessage.getSender().getUid())
                && conversationId.equals(resolvedConversationId)
                && channelType == message.channelType
                && message.messageSeq > 0) {
            runStorageSafely(() -> markOutboxAcked(habMessage));
            pendingMessages.remove(habMessage.getClientMsgNo());
        }
        if (notify) {
            EventBus.getDefault().post(new ChatInboxChangedEvent());
        }
        callback.onDelivered(habMessage, resolvedConversationId, toChannelType(message.channelType),
                message.messageID, message.messageSeq);
    }

    /**
     * Only messages in pendingMessages are handled. Status 1 removes the outbox entry, persists
     * and acknowledges; status 0 leaves everything pending. Any other status updates the outbox
     * entry, schedules a flush, and reports failure with that status.
     */
    private void onSendAck(WKMsg message) {
        if (!hasActiveSession() || message == null) return;
        HabMessage habMessage = pendingMessages.get(message.clientMsgNO);
        if (habMessage == null) return;
        Log.i(LOG_TAG, "send_ack biz_type=" + habMessage.getBizType()
            + " status=" + message.status
            + " delivered=" + (message.status == 1)
            + " message_seq=" + message.messageSeq
            + " message_id_present=" + (message.messageID != null
                && !message.messageID.trim().isEmpty()));
        if (message.status == 1) {
            if (textOutbox != null && "text".equals(habMessage.getBizType())) {
                runStorageSafely(() -> markOutboxSent(habMessage));
            }
            pendingMessages.remove(message.clientMsgNO);
            persistMessage(habMessage, message);
            callback.onAcknowledged(habMessage, message.messageID, message.messageSeq);
        } else if (message.status != 0) {
            if (textOutbox != null && "text".equals(habMessage.getBizType())) {
                runStorageSafely(() -> updateOutboxStatus(habMessage, message));
                scheduleFlush();
            }
            pendingMessages.remove(message.clientMsgNO);
            callback.onFailed(habMessage, message.status);
        }
    }

    private void onMessageRefreshed(WKMsg message, boolean left) {
        onSendAck(message);
    }

    /**
     * Every request parameter is ignored.
     */
    private static void syncChannelMessagesEmpty(String channelID, byte channelType, long startSeq,
            long endSeq, int limit, int pullMode, ISyncChannelMsgBack callback) {
        WKSyncChannelMsg empty = new WKSyncChannelMsg();
        empty.messages = Collections.emptyList();
        callback.onBack(empty);
    }

    /**
     * One-time copy of the SDK's stored messages into LocalHistoryStore, skipped once the store
     * holds any message for this uid and conversation. Only rows with a positive sequence, not
     * deleted, in the configured channel and conversation, decodable and not system_event are
     * imported.
     */
    private void migrateLocalHistory() {
        if (historyStore == null || sessionConfig == null || conversationId.isEmpty()) return;
        ImChannelType imChannelType = toChannelType(channelType);
        if (!historyStore.loadLatest(sessionConfig.getUid(), conversationId, imChannelType, 1)
                .isEmpty()) return;

        List<LocalHistoryStore.HistoryEntry> entries = new ArrayList<>();
        for (WKMsg message : LocalMessageReader.loadMessages(conversationId, channelType)) {
            String token = resolveConversationId(message);
            if (message == null || message.messageSeq <= 0 || message.isDeleted != 0
                    || message.channelType != channelType || !conversationId.equals(token)) continue;
            HabMessage entry = toHabMessage(message);
            if (entry == null || "system_event".equals(entry.getBizType())) continue;
            entries.add(new LocalHistoryStore.HistoryEntry(entry, message.messageID,
                    message.messageSeq));
        }
        int imported = historyStore.importMessages(
            sessionConfig.getUid(), conversationId, imChannelType, entries);
        Log.i(LOG_TAG, "sdk_local_history_migrated count=" + imported);
    }

    /**
     * Loads the newest LOCAL_HISTORY_LIMIT entries and counts them into replayedCount. For a
     * non-offline-only source, maxSeq rises to their highest sequence. The entries are then sent
     * as one batch and the cursor is published. historySyncing is left true, so the next offline
     * sync does not mark itself as finalizing.
     */
    private void replayLocalHistory() {
        if (conversationId.isEmpty() || historyStore == null || sessionConfig == null) return;
        historySyncing = true;
        ImChannelType imChannelType = toChannelType(channelType);
        List<LocalHistoryStore.HistoryEntry> entries = historyStore.loadLatest(
                sessionConfig.getUid(), conversationId, imChannelType,
            LOCAL_HISTORY_LIMIT);
        for (LocalHistoryStore.HistoryEntry entry : entries) {
            replayedCount++;
            if (!offlineSource.isOfflineOnly()) {
                maxSeq = Math.max(maxSeq, entry.sequence);
            }
        }
        callback.onBatch(toSyncEntries(entries, imChannelType),
            hasMoreLocalHistory(entries, imChannelType));
        Log.i(LOG_TAG, "local_history_replayed count=" + entries.size()
                + " max_seq=" + maxSeq);
        historyReplayed = true;
        callback.onCursor(replayedCount, maxSeq);
    }

    /**
     * Takes the first entry's sequence as the page's lower bound and asks the store for anything
     * before it. An empty page reports no more.
     */
    private boolean hasMoreLocalHistory(
            @NonNull List<LocalHistoryStore.HistoryEntry> entries,
            @NonNull ImChannelType channelType) {
        return !entries.isEmpty() && sessionConfig != null
            && historyStore.hasSequenceBefore(
                sessionConfig.getUid(), conversationId, channelType, entries.get(0).sequence);
    }

    private List<ImRepository.PendingMessage> toSyncEntries(
            @NonNull List<LocalHistoryStore.HistoryEntry> entries,
            @NonNull ImChannelType channelType) {
        List<ImRepository.PendingMessage> pending = new ArrayList<>();
        for (LocalHistoryStore.HistoryEntry entry : entries) {
            pending.add(new ImRepository.PendingMessage(entry.message, conversationId, channelType,
                entry.providerMessageId, entry.sequence));
        }
        return pending;
    }

    /**
     * SDK hook for offline sync. finalizeHistory is true only for a non-local repository not
     * already syncing, and pages return through HistorySyncCallback.
     */
    private void syncOfflineMessages(long startSequence,
            ISyncOfflineMsgBack callback) {
        if (!hasActiveSession()) return;
        boolean finalizeHistory = !localOnly && !historySyncing;
        long syncSeq = selectSyncSeq(localOnly, historySyncing, historyReplayed,
            startSequence, maxSeq);
        offlineSource.requestOfflineSync(syncSeq,
            new HistorySyncCallback(this, finalizeHistory, callback));
    }

    /**
     * Snapshots stored history up to offlineSyncSeq and gives it to the offline source. A runtime
     * error is logged by class name only, and the receipt is skipped.
     */
    private void sendArchiveReceipt() {
        if (historyStore == null || sessionConfig == null || conversationId.isEmpty()) return;
        try {
            LocalHistoryStore.ArchiveSnapshot snapshot =
                historyStore.archiveSnapshot(sessionConfig.getUid(), conversationId,
                    toChannelType(channelType), offlineSyncSeq);
            offlineSource.onArchiveReceipt(snapshot);
        } catch (RuntimeException error) {
            Log.w(LOG_TAG, "history_archive_receipt_skipped reason="
                + error.getClass().getSimpleName());
        }
    }

    /**
     * Local-only sessions resume from the SDK's start sequence, others from maxSeq; negatives
     * clamp to 0, so a startSequence of -5 gives 0.
     */
    static long selectSyncSeq(boolean localOnly, boolean historySyncing,
            boolean replayed, long startSequence, long maxSequence) {
        return localOnly
            ? Math.max(0, startSequence)
            : Math.max(0, maxSequence);
    }

    static List<WKSyncMsg> dedupeOfflineMessages(
        WukongImRepository repository, List<WKSyncMsg> messages) {
        return repository.removeDuplicateMessages(messages);
    }

    /**
     * In a personal channel (type 1), a message from someone else is filed under the sender's uid;
     * otherwise the channel id is used. For example, channel "a", sender "b", local "a" gives "b";
     * sender "a" gives "a".
     */
    @NonNull
    static String resolveSenderUid(@Nullable String channelId, byte channelType,
            @Nullable String fromUid, @Nullable String localUid) {
        String conversation = trimOrEmpty(channelId);
        String sender = trimOrEmpty(fromUid);
        String local = trimOrEmpty(localUid);
        return channelType == 1 && !sender.isEmpty() && !sender.equals(local)
            ? sender : conversation;
    }

    /**
     * Keys each message by server id, falling back to client number. Two items with id "42" keep
     * only the first, and an item with neither id is never treated as a duplicate. Without a
     * history store, messages the SDK already holds by client number or id are also dropped. Null
     * items count toward the logged drop total.
     */
    private List<WKSyncMsg> removeDuplicateMessages(List<WKSyncMsg> messages) {
        if (messages == null || messages.isEmpty()) return Collections.emptyList();
        List<WKSyncMsg> unique = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (WKSyncMsg item : messages) {
            WKMsg message = item == null ? null : item.wkMsg;
            if (message == null) continue;
            String clientMessageNo = trimOrEmpty(message.clientMsgNO);
            String messageId = trimOrEmpty(message.messageID);

            String key = messageId.isEmpty()
                ? (clientMessageNo.isEmpty() ? "" : "client:" + clientMessageNo)
                : "id:" + messageId;

            if (!key.isEmpty() && !seen.add(key)) continue;

            if (historyStore == null && !clientMessageNo.isEmpty()
                && WKIM.getInstance().getMsgManager().getWithClientMsgNO(clientMessageNo) != null) {
                continue;
            }
            if (historyStore == null && !messageId.isEmpty()
                && WKIM.getInstance().getMsgManager().getWithMessageID(messageId) != null) {
                continue;
            }
            unique.add(item);
        }
        if (unique.size() != messages.size()) {
            Log.i(LOG_TAG, "offline_sync_duplicates_dropped="
                + (messages.size() - unique.size()));
        }
        return unique;
    }

    static List<WKMsg> extractWkMsgs(List<WKSyncMsg> messages) {
        if (messages == null || messages.isEmpty()) return Collections.emptyList();
        List<WKMsg> result = new ArrayList<>();
        for (WKSyncMsg message : messages) {
            if (message != null && message.wkMsg != null) result.add(message.wkMsg);
        }
        return result;
    }

    /**
     * Passes whether the status is 2, plus current network usability; a missing monitor counts as
     * unusable.
     */
    private void updateOutboxStatus(@NonNull HabMessage message,
            @NonNull WKMsg error) {
        textOutbox.applyResult(message.getClientMsgNo(),
            error.status == 2,
            outboxSender != null && outboxSender.isNetworkUsable());
    }

    /**
     * A send ack and a received echo both end the entry by removing it.
     */
    private void markOutboxSent(@NonNull HabMessage message) {
        textOutbox.removeById(message.getClientMsgNo());
    }

    private void markOutboxAcked(@NonNull HabMessage message) {
        textOutbox.removeById(message.getClientMsgNo());
    }

    /**
     * Stores only messages with a positive sequence in the configured conversation and channel,
     * writing to both LocalHistoryStore and TimerHistoryDatabase.
     */
    private void persistMessage(@NonNull HabMessage habMessage,
            @Nullable WKMsg message) {
        if (historyStore == null || sessionConfig == null || message == null
                || message.messageSeq <= 0 || conversationId.isEmpty()) return;
        String token = resolveConversationId(message);
        if (!conversationId.equals(token) || message.channelType != channelType) return;
        ImChannelType imChannelType = toChannelType(channelType);
        historyStore.appendMessage(sessionConfig.getUid(), conversationId, imChannelType,
                habMessage, message.messageID, message.messageSeq);
        new TimerHistoryDatabase(appContext).saveMessage(conversationId, habMessage,
            message.messageID, message.messageSeq);
    }

    @Nullable
    private HabMessage toHabMessage(WKMsg message) {
        return messageMapper.toHabMessage(message);
    }

    /**
     * Falls back to the configured conversation for a null message, or when resolveSenderUid
     * yields an empty id.
     */
    @NonNull
    private String resolveConversationId(@Nullable WKMsg message) {
        if (message == null) return conversationId;
        String localUid = sessionConfig == null ? "" : sessionConfig.getUid();
        String sender = resolveSenderUid(message.channelID, message.channelType,
                message.fromUID, localUid);
        return sender.isEmpty() ? conversationId : sender;
    }

    /**
     * Requires that this instance started a session, still owns the SDK and passes its guard. The
     * SDK's current uid must also match the configured one, so an init for another user ends this
     * session too.
     */
    private boolean hasActiveSession() {
        ImSessionConfig config = sessionConfig; // release() may clear the field from another thread
        return sessionStarted
            && config != null
            && activeRepository == this
            && sessionValidator.validateSession()
            && config.getUid().equals(WKIMApplication.getInstance().getUid());
    }

    private void ensureSessionActive() {
        if (!hasActiveSession()) {
            throw new IllegalStateException("WuKongIM repository no longer owns this session");
        }
    }

    private void schedulePendingRestore() {
        if (textOutbox == null) return;
        runStorageSafely(this::restorePendingOutbox);
    }

    /**
     * Keyed listeners are removed by this instance's key. The global offline and channel sync
     * hooks are set to null only while this instance owns the SDK, so releasing a stale instance
     * leaves the owner's hooks alone.
     */
    private void removeListeners() {
        WKIM.getInstance().getConnectionManager().removeOnConnectionStatusListener(listenerKey);
        WKIM.getInstance().getMsgManager().removeSendMsgAckListener(listenerKey);
        WKIM.getInstance().getMsgManager().removeRefreshMsgListener(listenerKey);
        WKIM.getInstance().getMsgManager().removeNewMsgListener(listenerKey);
        if (activeRepository == this) {
            WKIM.getInstance().getMsgManager().addOnSyncOfflineMsgListener(null);
            if (!conversationId.isEmpty()) {
                WKIM.getInstance().getMsgManager().addOnSyncChannelMsgListener(null);
            }
        }
    }

    @NonNull
    private static String trimOrEmpty(@Nullable String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * These static accessors let HistorySyncCallback read and write private state; none of them
     * lock.
     */
    static long getOfflineSyncSeq(WukongImRepository repository) {
        return repository.offlineSyncSeq;
    }

    static long setOfflineSyncSeq(WukongImRepository repository, long value) {
        return repository.offlineSyncSeq = value;
    }

    static long getMaxSeq(WukongImRepository repository) {
        return repository.maxSeq;
    }

    static long setMaxSeq(WukongImRepository repository, long value) {
        return repository.maxSeq = value;
    }

    static int getReplayedCount(WukongImRepository repository) {
        return repository.replayedCount;
    }

    /**
     * Returns the count from before the increment.
     */
    static int incrementReplayedCount(WukongImRepository repository) {
        return repository.replayedCount++;
    }

    static boolean isLocalOnly(WukongImRepository repository) {
        return repository.localOnly;
    }

    static boolean setHistorySyncing(WukongImRepository repository, boolean value) {
        return repository.historySyncing = value;
    }

    static boolean setHistoryReplayed(WukongImRepository repository, boolean value) {
        return repository.historyReplayed = value;
    }

    static void sendArchiveReceipt(WukongImRepository repository) {
        repository.sendArchiveReceipt();
    }

    static ImRepository.ImRepositoryListener getCallback(WukongImRepository repository) {
        return repository.callback;
    }

    static boolean isRepositorySessionActive(WukongImRepository repository) {
        return repository.hasActiveSession();
    }

    static void handleReceivedMessage(WukongImRepository repository,
            WKMsg message, boolean notify) {
        repository.handleReceivedMessage(message, notify);
    }

    /**
     * Byte 1 maps to PERSONAL; any other value, including the default 2, maps to GROUP.
     */
    @NonNull
    static ImChannelType toChannelType(byte value) {
        return value == 1 ? ImChannelType.PERSONAL : ImChannelType.GROUP;
    }

    /**
     * SDK statuses 1 and 6 both map to CONNECTED; an unlisted value such as 0 or 7 maps to FAILED.
     */
    @NonNull
    static ImConnectionState toConnectionState(int value) {
        switch (value) {
            case 6:
            case 1:
                return ImConnectionState.CONNECTED;
            case 3:
                return ImConnectionState.SYNCING;
            case 4:
                return ImConnectionState.CONNECTING;
            case 5:
                return ImConnectionState.NO_NETWORK;
            case 2:
                return ImConnectionState.KICKED;
            default:
                return ImConnectionState.FAILED;
        }
    }

    /**
     * Listener used before init and after release, so callbacks can be invoked without null
     * checks.
     */
    private static final class NoOpCallbacks implements ImRepositoryListener {

        @Override
        public void onConnectionState(@NonNull ImConnectionState state, @NonNull String reason) {
        }

        @Override
        public void onRejected(@NonNull HabMessage habMessage, @NonNull String token,
                @NonNull ImChannelType channelType) {
        }

        @Override
        public void onReceived(@NonNull HabMessage habMessage) {
        }

        @Override
        public void onFailed(@NonNull HabMessage habMessage, int failureReason) {
        }

        @Override
        public void onAcknowledged(@Nullable HabMessage habMessage, @Nullable String serverMessageId,
                                long messageSequence) {
        }
    }

    /**
     * Supplies offline history in pages. isOfflineOnly changes how init computes maxSeq and
     * whether replayed local entries raise it.
     */
    public interface OfflineMessageSource {
        default boolean isOfflineOnly() { return false; }
        default void onArchiveReceipt(@NonNull LocalHistoryStore.ArchiveSnapshot snapshot) {}
        void requestOfflineSync(long startSequence, @NonNull OfflineSyncCallback callback);
        void cancel();

        interface OfflineSyncCallback {
            void onSyncFailed();
            void onSyncPage(boolean isEnd, long endSequence, List<WKSyncMsg> messages);
        }
    }

    /** Offline source that always reports a finished, empty page. */
    public static final class EmptyOfflineSource implements OfflineMessageSource {
        @Override
        public void requestOfflineSync(long startSequence, OfflineSyncCallback callback) {
            // Echoes startSequence as the end sequence, so offlineSyncSeq rises at most to it and
            // the sync finishes at once.
            callback.onSyncPage(true, startSequence, Collections.emptyList());
        }

        @Override
        public void cancel() {
        }
    }
}
