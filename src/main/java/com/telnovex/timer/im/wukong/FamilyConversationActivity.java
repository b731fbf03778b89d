/*
 * Runs a family chat screen. It shows a spinner, resolves the family session, and waits for a
 * firmware check before swapping in the conversation view. It then fetches the IM config, resolves
 * a route and starts the controller. Text goes straight to the controller. Images and audio are
 * first saved into a persistent outbox on a background thread. sendNextPending then drains that
 * outbox one upload at a time, hands each uploaded message to the controller, and tracks it until
 * loaded messages report it delivered or failed. Most entry points pass through checkSessionReady
 * or isSessionMatch, so callbacks for a stale route or a changed login are dropped.
 */
package com.telnovex.timer.im.wukong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.im.session.ImRouteDecision;
import app.prefs.AppSettings;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.main.GroupDetailActivity;
import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.MessageDeduplicator;
import com.telnovex.timer.im.model.MessageDeliveryState;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Family conversation page using the local HAB WuKongIM adapter. */
public final class FamilyConversationActivity extends AppCompatActivity implements WukongConversationController.ConversationView {

    public static final String LOG_TAG = "HabWukongPage";

    public WukongConversationView conversationView;
    /**
     * Handed to the controller as the second argument of start, both on first config load and when
     * onResume rebuilds the controller.
     */
    public ResultConverter syncHandler;
    public WukongConversationController chatSession;
    /**
     * Persistent outbox of media records, always listed by the route's user id and peer uid.
     */
    public FamilyMediaOutbox messageQueue;
    /**
     * Built with sendNextPending and pauseUploads as its two callbacks; its recovery count lets an
     * upload tell whether connectivity came back while it ran.
     */
    public NetworkMonitor sendGate;

    /**
     * Replaced by loadSession and combined with the fetched config in onConfigLoaded to resolve
     * the route.
     */
    public FamilySession sessionArgs = FamilySession.empty();

    /**
     * User id captured in onCreate; isSessionMatch compares it with the currently stored user, so
     * work started before a re-login is discarded.
     */
    public String userId;
    /**
     * Null until loadSession succeeds, and checkSessionReady is false while it is null, so guarded
     * actions do nothing before then.
     */
    public ImSessionGuard connectionMonitor;
    public FirmwareUpdateChecker sessionWatcher;
    public ImConfigLoader configLoader;
    /**
     * Route set only after the config resolves; isSessionMatch compares it by reference, so async
     * callbacks carrying an older route are ignored.
     */
    public ImConversationRoute sessionInfo;
    public FamilyImMediaUploader mediaUploader;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks can cancel any scheduled outbox retry before a
     * new one is posted.
     */
    public final Runnable pollRunnable = this::sendNextPending;
    /**
     * A single thread, so outbox saves run off the main thread in submission order; shutdownNow in
     * onDestroy stops it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Client message numbers of uploads in flight; sendNextPending starts nothing while this is
     * non-empty, so at most one upload runs at a time.
     */
    public final Set<String> pendingIds = new HashSet<>();
    /**
     * Uploaded messages handed to the controller and awaiting a SENT, READ or FAILED state;
     * sendNextPending skips them so they are not uploaded twice.
     */
    public final Set<String> resendIds = new HashSet<>();
    /**
     * Latest controller snapshot, copied; display lists are rebuilt from it plus the outbox.
     */
    public List<ConversationMessage> messages = Collections.emptyList();
    public final ConversationMessageFilter lifecycleTracker = new ConversationMessageFilter();
    /**
     * Cleared when the family device reports isXct190; gates image sending, image forwarding and
     * camera visibility.
     */
    public boolean imageSupported = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        conversationView = new WukongConversationView(
                this, WukongConversationView.Mode.FAMILY);
        User user = AppSettings.getUser(this);
        userId = user == null ? null : user.getUser_id();
        // The view's self uid comes from the user's favicon field, and is empty when no user is
        // stored.
        conversationView.setSelfUid(user == null ? "" : user.getFavicon());
        conversationView.setListener(new WukongConversationView.ChatActionListener() {
            @Override
            public void onFavoriteSelected(HabMessage message) {
                if (!checkSessionReady()) {
                    return;
                }
                // Image forwards are refused up front on devices without image support, before the
                // controller is asked.
                if (!imageSupported
                        && message != null && "image".equals(message.getBizType())) {
                    Toast.makeText(FamilyConversationActivity.this, "\u8be5\u578b\u53f7\u95f9\u949f\u4e0d\u652f\u6301\u56fe\u7247\u6d88\u606f", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (chatSession == null || !chatSession.forwardMessage(message)) {
                    showError("im_favorite_send_failed");
                }
            }

            @Override
            public void onBackPressed() {
                finish();
            }

            @Override
            public void onSwitchMode() {
                openGroupDetail();
            }

            @Override
            public void onResend(HabMessage message) {
                if (!checkSessionReady()) {
                    return;
                }
                // The outbox is tried first: when resetRetry returns true the message is a local
                // media record, so the queue is drained instead. Otherwise the controller resends
                // it. An outbox exception shows an error and does not fall through.
                ImConversationRoute route = sessionInfo;
                if (route != null && messageQueue != null && message != null) {
                    try {
                        if (messageQueue.resetRetry(message.getClientMsgNo(),
                                route.getUserId(),
                                route.getSessionConfig().getUid())) {
                            sendNextPending();
                            return;
                        }
                    } catch (Exception ignored) {
                        showError("im_resend_failed");
                        return;
                    }
                }
                if (chatSession == null || !chatSession.resendMessage(message)) {
                    showError("im_resend_failed");
                }
            }

            @Override
            public void onLoadMore(long sequence, int direction) {
                if (!checkSessionReady()) {
                    return;
                }
                if (chatSession != null) {
                    chatSession.loadHistory(sequence, direction);
                }
            }

            @Override
            public boolean onSend(OutgoingChatMessage message) {
                return sendOutgoing(message);
            }
        });

        // Spinner placeholder shown until initConversationView replaces the content with the
        // conversation view after the firmware check.
        FrameLayout root = new FrameLayout(this);
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setContentView(root);
        // All collaborators are created before loadSession, because the firmware callback and the
        // later config load use sendGate, configLoader and chatSession.
        this.chatSession = new WukongConversationController(this);
        this.syncHandler = new WukongRepositoryFactory(this);
        this.mediaUploader = new FamilyImMediaUploader(this);
        this.messageQueue = new FamilyMediaOutbox(this);
        this.sendGate = new NetworkMonitor(
                this,
                this::sendNextPending,
                this::pauseUploads);

        loadSession();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A session the guard no longer accepts closes the page after cancelling uploads and
        // destroying the controller.
        if (connectionMonitor != null && !connectionMonitor.validateSession()) {
            if (mediaUploader != null) {
                mediaUploader.cancelRequests();
            }
            if (chatSession != null) {
                chatSession.destroy();
            }
            finish();
            return;
        }
        lifecycleTracker.resume();
        // A controller that lost readiness is replaced by a fresh one. resendIds is cleared
        // because its delivery tracking belonged to the old controller.
        if (sessionInfo != null && chatSession != null && !chatSession.isReady()) {
            chatSession.destroy();
            chatSession = new WukongConversationController(this);
            resendIds.clear();
            chatSession.start(sessionInfo, syncHandler);
        }
        if (conversationView != null) {
            conversationView.refreshTimeline();
        }
        // Drains any outbox records that became due while the page was paused.
        sendNextPending();
    }

    @Override
    public void onPause() {
        lifecycleTracker.pause();
        if (conversationView != null) {
            conversationView.onResumeSession();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Teardown cancels the pending poll before releasing the gate. shutdownNow interrupts any
        // outbox save still running.
        if (connectionMonitor != null) {
            connectionMonitor.invalidate();
        }
        if (sessionWatcher != null) {
            sessionWatcher.release();
        }
        mainHandler.removeCallbacks(pollRunnable);
        if (sendGate != null) {
            sendGate.release();
        }
        if (configLoader != null) {
            configLoader.cancelRequest();
        }
        if (chatSession != null) {
            chatSession.destroy();
        }
        if (mediaUploader != null) {
            mediaUploader.shutdown();
        }
        if (conversationView != null) {
            conversationView.releaseResources();
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result is forwarded to the view only while the session is still valid.
        if (!checkSessionReady()) {
            return;
        }
        conversationView.onFavoriteResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnectCalled(ImConversationRoute session) {
        Log.i(LOG_TAG, "stage=connection status=connect_called");
        // Controller callbacks may arrive off the main thread, hence runOnUiThread.
        runOnUiThread(this::refreshConversation);
    }

    @Override
    public void onMessagesLoaded(List<ConversationMessage> newMessages) {
        runOnUiThread(() -> applyMessages(newMessages));
    }

    @Override
    public void showError(String error) {
        Log.i(LOG_TAG, "stage=page result=error reason=" + error);
        runOnUiThread(() -> showLoadError(error));
    }

    /**
     * Text returns the controller's result directly. Image and audio return true once handed to
     * sendMediaFile, because the outcome arrives asynchronously. Any other kind shows a toast and
     * returns false, as does a call made before the route exists.
     */
    private boolean sendOutgoing(OutgoingChatMessage message) {
        if (checkSessionReady() && message != null && chatSession != null && sessionInfo != null) {
            if (message.getKind() == OutgoingChatMessage.Kind.TEXT) {
                return chatSession.sendText(message.getContent());
            }
            if (message.getKind() == OutgoingChatMessage.Kind.IMAGE) {
                if (!imageSupported) {
                    Toast.makeText(this, "\u8be5\u578b\u53f7\u95f9\u949f\u4e0d\u652f\u6301\u56fe\u7247\u6d88\u606f", Toast.LENGTH_SHORT).show();
                    return false;
                }
                sendImage(new File(message.getFilePath()));
                return true;
            }
            if (message.getKind() == OutgoingChatMessage.Kind.AUDIO) {
                sendAudio(new File(message.getFilePath()), message.getDurationMs(), message.getContent());
                return true;
            }
            Toast.makeText(this, R.string.he, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * True for null, empty or whitespace-only input; for example "  " is blank.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Credentials are checked and the session guard and firmware checker are created here. The
     * conversation view is built only when the checker invokes its callback with the family id and
     * token.
     */
    public final void loadSession() {
        boolean habSession = !isBlank("") && !isBlank("");
        boolean supportImage = true;
        String userId;
        String deviceId;
        if (habSession) {
            sessionArgs = FamilySession.of("", "", "");
            Device device = AppSettings.getCurrentDevice(this);
            if (device != null && device.isXct190()) {
                supportImage = false;
            }
            imageSupported = supportImage;
            conversationView.setCameraVisible(supportImage);
            conversationView.setLegacyGroupId(device == null ? "" : device.getChat_group_id());
            userId = "";
            deviceId = "";
        } else {
            // The family comes from the intent or account, and its device is looked up by family
            // id. That device supplies image support, the legacy chat group id and the title; the
            // family name is the title when no device is found.
            User user = AppSettings.getUser(this);
            Device device = AppSettings.getCurrentDevice(this);
            FamilySession session = FamilySession.fromIntentOrAccount(getIntent(), user, device);
            Device familyDevice = AppSettings.getDeviceById(this, session.getFamilyId());
            if (familyDevice != null && familyDevice.isXct190()) {
                supportImage = false;
            }
            imageSupported = supportImage;
            conversationView.setCameraVisible(supportImage);
            conversationView.setLegacyGroupId(familyDevice == null ? "" : familyDevice.getChat_group_id());
            sessionArgs = session;
            // This local userId holds the session's access token, not the user-id field, and
            // becomes the guard token and the config key.
            userId = session.getAccessToken();
            deviceId = session.getFamilyId();
            conversationView.setTitle(familyDevice == null ? session.getFamilyName() : familyDevice.getNick_name());
        }
        // Either credential blank means no route can be built, so the page closes immediately.
        if (isBlank(userId) || isBlank(deviceId)) {
            Log.i(LOG_TAG, "stage=config result=failed reason=missing_test_session");
            Toast.makeText(this, R.string.P9, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.connectionMonitor = ImSessionGuard.forToken(this, userId, deviceId);
        this.sessionWatcher = new FirmwareUpdateChecker(this, deviceId, userId,
                () -> initConversationView(deviceId, userId));
        sessionWatcher.verifyFirmware();
    }

    /**
     * Swaps the spinner for the conversation view, starts network callbacks, and fetches the IM
     * config, which continues in onConfigLoaded.
     */
    public final void initConversationView(String deviceId, String userId) {
        if (!checkSessionReady()) {
            return;
        }
        setContentView(conversationView);
        androidx.core.view.ViewCompat.requestApplyInsets(conversationView);
        conversationView.setGroupId(deviceId);

        sendGate.registerCallback();

        Log.i(LOG_TAG, "stage=config status=loading");
        conversationView.showConnecting();
        this.configLoader = new ImConfigLoader(this);
        configLoader.fetchConfig(userId, deviceId, this::onConfigLoaded);
    }

    public final void onConfigLoaded(ImRouteDecision config) {
        if (!checkSessionReady()) {
            return;
        }
        // An unrouted result shows an error and leaves sessionInfo null, so the outbox never
        // drains for this page.
        ImConversationRoute session = ImConversationRoute.resolveRoute(sessionArgs, config);
        if (!session.isRouted()) {
            Log.i(LOG_TAG, "stage=config result=failed reason="
                    + session.getFallbackReason());
            showError("test_family_fell_back_to_nim");
            return;
        }
        Log.i(LOG_TAG, "stage=config status=resolved provider=" + config.getProvider());
        // sessionInfo must be set before start and sendNextPending, because both paths read it and
        // isSessionMatch compares against it.
        this.sessionInfo = session;
        conversationView.setGroupIdExtra(session.getRouteKey());
        conversationView.setPeerUid(session.getSessionConfig().getUid());
        conversationView.setParticipants(config.getProfiles());
        chatSession.start(session, syncHandler);
        sendNextPending();
    }

    public final void openGroupDetail() {
        if (!checkSessionReady()) {
            return;
        }
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("flag", 0);
        ImConversationRoute session = sessionInfo;
        if (session != null) {
            // The route's user id is passed under the "x" extra only when a route exists.
            intent.putExtra("x", session.getUserId());
        }
        startActivity(intent);
    }

    public final void showLoadError(String error) {
        if (checkSessionReady()) {
            conversationView.showChatUnavailable(error);
        }
    }

    public final void sendNextPending() {
        // Any scheduled retry is cancelled first, so at most one poll is ever pending.
        mainHandler.removeCallbacks(pollRunnable);
        ImConversationRoute session = sessionInfo;
        if (session == null || messageQueue == null || mediaUploader == null
                || !isSessionMatch(session) || !pendingIds.isEmpty()) {
            return;
        }
        NetworkMonitor gate = sendGate;
        // With no usable network nothing is scheduled; the next attempt comes from a gate callback
        // or onResume.
        if (gate == null || !gate.isNetworkUsable()) {
            conversationView.hideStatus();
            conversationView.hideStatus();
            return;
        }
        // Example: records due at now+5000 and now+2000 with none due yet schedule the poll after
        // 2000 ms. The first due record in list order starts an upload and ends the scan.
        long delay = Long.MAX_VALUE;
        for (FamilyMediaOutbox.MediaRecord record : messageQueue.listRecords(
                session.getUserId(), session.getSessionConfig().getUid())) {
            // Failed records wait for an explicit resend, and records in resendIds are already
            // with the controller.
            if (record.failed || resendIds.contains(record.clientMsgNo)) {
                continue;
            }
            long wait = record.retryAt - System.currentTimeMillis();
            if (wait > 0L) {
                delay = Math.min(delay, wait);
                continue;
            }
            pendingIds.add(record.clientMsgNo);
            uploadOutgoing(record, session);
            return;
        }
        if (delay != Long.MAX_VALUE) {
            mainHandler.postDelayed(pollRunnable, delay);
        }
        conversationView.hideStatus();
        conversationView.hideStatus();
    }

    public final void uploadOutgoing(FamilyMediaOutbox.MediaRecord record,
            ImConversationRoute session) {
        // The recovery count is snapshotted so a failure can report whether connectivity recovered
        // during the upload.
        long initialRecoveries = sendGate.getRecoveryCount();
        FamilyImMediaUploader.UploadCallback callback = new FamilyImMediaUploader.UploadCallback() {
            @Override
            public void onUploaded(HabMessage uploaded) {
                // For a stale route the pending slot is freed without sending or retrying.
                if (!isSessionMatch(session)) {
                    pendingIds.remove(record.clientMsgNo);
                    return;
                }
                // The message keeps the record's clientMsgNo and createdAt. This lets
                // reconcileDeliveries match server states back to the outbox record, and the
                // message keeps its original time.
                HabMessage message = HabMessage.create(record.clientMsgNo, uploaded.getBizType(),
                        record.createdAt, uploaded.getSender(), uploaded.getBody(),
                        uploaded.getExt());
                pendingIds.remove(record.clientMsgNo);
                // The record moves from pending to awaiting-delivery before sending. If the
                // controller refuses, it is reverted: the failure is recorded without counting an
                // attempt when online, and otherwise the queue is only re-polled.
                resendIds.add(record.clientMsgNo);
                if (chatSession == null || !chatSession.sendMessage(message)) {
                    resendIds.remove(record.clientMsgNo);
                    if (sendGate.isNetworkUsable()) {
                        resendFailedMessage(record, false);
                    } else {
                        sendNextPending();
                    }
                    return;
                }
                showRecordingState(record.kind);
                sendNextPending();
            }

            @Override
            public void onUploadFailed(String error) {
                pendingIds.remove(record.clientMsgNo);
                if (!isSessionMatch(session)) {
                    return;
                }
                try {
                    // The outbox decides the retry schedule from the error, current connectivity,
                    // and whether the network recovered mid-upload.
                    messageQueue.handleUploadResult(record, error, sendGate.isNetworkUsable(),
                            sendGate.getRecoveryCount() != initialRecoveries);
                    showRecordingState(record.kind);
                    conversationView.setMessages(buildDisplayList(messages));
                    sendNextPending();
                } catch (Exception ignored) {
                    showRecordingState(record.kind);
                    showError("im_resend_failed");
                }
            }
        };
        // Audio is uploaded from a copy in the cache directory. A copy or enqueue exception frees
        // the slot and records an uncounted failure.
        if ("audio".equals(record.kind)) {
            try {
                File work = messageQueue.copyForRetry(record, getCacheDir());
                mediaUploader.enqueueAudio(work, record.durationMs, record.legacyContent,
                        session.getPeerId(), session.getUserId(),
                        record.senderUid, callback);
            } catch (Exception ignored) {
                pendingIds.remove(record.clientMsgNo);
                resendFailedMessage(record, false);
            }
        } else {
            mediaUploader.enqueueImageFile(record.mediaFile, session.getPeerId(),
                    session.getUserId(), record.senderUid, callback);
        }
    }

    /**
     * Runs on the main thread after a save; the rebuilt list now shows the record as SENDING
     * before the queue is drained.
     */
    public final void onMediaSent(ImConversationRoute session) {
        if (!isSessionMatch(session)) {
            return;
        }
        conversationView.setMessages(buildDisplayList(messages));
        sendNextPending();
    }

    /**
     * Save failures for a stale route are ignored. Audio and image failures are reported through
     * different channels.
     */
    public final void onMediaFailed(ImConversationRoute session, String kind) {
        if (!isSessionMatch(session)) {
            return;
        }
        showRecordingState(kind);
        if ("audio".equals(kind)) {
            showMediaToast("im_audio_cache_failed");
        } else {
            showError("im_image_cache_failed");
        }
    }

    /**
     * Records the failure (countAttempt decides whether it counts as an attempt), refreshes the
     * list, and drains the queue. An outbox exception only shows an error.
     */
    public final void resendFailedMessage(FamilyMediaOutbox.MediaRecord record,
            boolean countAttempt) {
        showRecordingState(record.kind);
        try {
            messageQueue.recordFailure(record, countAttempt);
            conversationView.setMessages(buildDisplayList(messages));
            sendNextPending();
        } catch (Exception ignored) {
            showError("im_resend_failed");
        }
    }

    /**
     * Delivered messages (SENT or READ) leave both sets and have their outbox media deleted.
     * FAILED is acted on only when resendIds.remove returns true, so failures for messages this
     * page did not hand over are ignored. The failure is recorded only while online, but a poll is
     * reposted either way.
     */
    public final void reconcileDeliveries(List<ConversationMessage> newMessages) {
        if (messageQueue == null || sessionInfo == null || newMessages == null
                || !isSessionMatch(sessionInfo)) {
            return;
        }
        boolean resumeParked = false;
        for (ConversationMessage message : newMessages) {
            String clientMsgNo = message.getClientMessageNo();
            MessageDeliveryState state = message.getDeliveryState();
            if (state == MessageDeliveryState.SENT || state == MessageDeliveryState.READ) {
                resendIds.remove(clientMsgNo);
                pendingIds.remove(clientMsgNo);
                messageQueue.deleteMedia(clientMsgNo);
            } else if (state == MessageDeliveryState.FAILED
                    && resendIds.remove(clientMsgNo)) {
                for (FamilyMediaOutbox.MediaRecord record : messageQueue.listRecords(
                        sessionInfo.getUserId(), sessionInfo.getSessionConfig().getUid())) {
                    if (!record.clientMsgNo.equals(clientMsgNo)) {
                        continue;
                    }
                    try {
                        if (sendGate.isNetworkUsable()) {
                            messageQueue.recordFailure(record, false);
                        }
                        resumeParked = true;
                    } catch (Exception ignored) {
                        showError("im_resend_failed");
                    }
                    break;
                }
            }
        }
        if (resumeParked) {
            mainHandler.removeCallbacks(pollRunnable);
            mainHandler.post(pollRunnable);
        }
    }

    /**
     * Cancels the scheduled poll and, only when an upload is in flight, the uploader's requests.
     */
    public final void pauseUploads() {
        mainHandler.removeCallbacks(pollRunnable);
        if (!pendingIds.isEmpty()) {
            mediaUploader.cancelRequests();
        }
    }

    public final void applyMessages(List<ConversationMessage> newMessages) {
        if (!checkSessionReady()) {
            return;
        }
        // The incoming list is copied, so later changes by the caller do not affect the stored
        // snapshot.
        messages = newMessages == null
                ? Collections.<ConversationMessage>emptyList()
                : new ArrayList<>(newMessages);
        notifyMessages(messages);
        // Reconciliation runs before the display rebuild so delivered records deleted from the
        // outbox are not shown again as local copies.
        reconcileDeliveries(newMessages);
        conversationView.setMessages(buildDisplayList(messages));
    }

    /**
     * Loaded messages come first. Outbox records whose clientMsgNo is not loaded are added as
     * local messages, FAILED if the record failed and SENDING otherwise. Example: loaded a,b and
     * outbox b,c give a, b and a local c, before MessageDeduplicator merges the result.
     */
    public final List<ConversationMessage> buildDisplayList(List<ConversationMessage> loaded) {
        List<ConversationMessage> displayMessages = new ArrayList<>();
        Set<String> loadedIds = new HashSet<>();
        if (loaded != null) {
            displayMessages.addAll(loaded);
            for (ConversationMessage message : loaded) {
                loadedIds.add(message.getClientMessageNo());
            }
        }
        ImConversationRoute session = sessionInfo;
        FamilyMediaOutbox queue = messageQueue;
        if (queue == null || session == null) {
            return displayMessages;
        }
        for (FamilyMediaOutbox.MediaRecord record : queue.listRecords(
                session.getUserId(), session.getSessionConfig().getUid())) {
            if (!loadedIds.contains(record.clientMsgNo)) {
                displayMessages.add(ConversationMessage.local(record.toHabMessage(),
                        session.getUserId(), session.getChannelType(),
                        record.failed ? MessageDeliveryState.FAILED : MessageDeliveryState.SENDING));
            }
        }
        return MessageDeduplicator.merge(displayMessages);
    }

    // Posts system notifications for the loaded messages the filter selects.
    private void notifyMessages(List<ConversationMessage> loaded) {
        ImConversationRoute session = sessionInfo;
        if (session == null) {
            return;
        }
        // The filter is given the route's own uid along with the loaded list.
        for (ConversationMessage message : lifecycleTracker.filterNewMessages(loaded,
                session.getSessionConfig().getUid())) {
            MessageNotifier.showMessageNotification(this, message.getMessage(), message.getChannelId(),
                    message.getChannelType(), session.getSessionConfig().getUid());
        }
    }

    public final void sendImage(File file) {
        // Images pass 1 as metadata and an empty content string.
        sendMediaFile("image", file, 1L, "");
    }

    public final void sendAudio(File file, long duration, String content) {
        // Without a route or uploader, the recorded audio file is deleted and nothing is queued.
        if (sessionInfo == null || mediaUploader == null) {
            if (file != null) {
                file.delete();
            }
            showMediaToast("im_audio_upload_failed");
            return;
        }
        sendMediaFile("audio", file, duration, content);
    }

    /**
     * The route is captured now, so a route change before the background save turns the save into
     * a no-op.
     */
    public final void sendMediaFile(String kind, File file, long metadata, String content) {
        ImConversationRoute session = sessionInfo;
        if (!checkSessionReady() || session == null || messageQueue == null || file == null
                || !file.isFile()) {
            if ("audio".equals(kind)) {
                showMediaToast("im_audio_invalid");
            } else {
                showError("im_image_invalid");
            }
            return;
        }
        if ("audio".equals(kind)) {
            conversationView.showVoiceSending();
        } else {
            conversationView.showImageSending();
        }
        executor.execute(() -> uploadMedia(session, kind, file, metadata, content));
    }

    /**
     * Runs on the executor and persists the file into the outbox. The source file is deleted after
     * saving for audio only. The outcome is posted back to the main thread.
     */
    public final void uploadMedia(ImConversationRoute session, String kind, File file,
            long metadata, String content) {
        try {
            if (!isSessionMatch(session)) {
                return;
            }
            messageQueue.saveMedia(kind, file, metadata, content, session.getUserId(),
                    session.getSessionConfig().getUid());
            if ("audio".equals(kind)) {
                file.delete();
            }
            runOnUiThread(() -> onMediaSent(session));
        } catch (Exception ignored) {
            runOnUiThread(() -> onMediaFailed(session, kind));
        }
    }

    public final void refreshConversation() {
        if (checkSessionReady()) {
            conversationView.showContent();
        }
    }

    public final void showRecordingState(String kind) {
        if ("audio".equals(kind)) {
            conversationView.hideStatus();
        } else {
            conversationView.hideStatus();
        }
    }

    /**
     * True only while the activity is neither finishing nor destroyed, and a guard exists and
     * still validates.
     */
    private boolean checkSessionReady() {
        if (!isFinishing() && !isDestroyed()) {
            ImSessionGuard guard = connectionMonitor;
            if (guard != null && guard.validateSession()) {
                return true;
            }
        }
        return false;
    }

    public final void showMediaToast(String key) {
        Toast.makeText(this,
                R.string.ce, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every condition must hold: the page is ready, this is the same route instance, the user is
     * logged in, the stored user id is unchanged, and the route's peer id equals the current
     * access token.
     */
    public final boolean isSessionMatch(ImConversationRoute session) {
        User currentUser = AppSettings.getUser(this);
        return checkSessionReady()
                && sessionInfo == session
                && AppSettings.isLoggedIn(this)
                && currentUser != null
                && userId != null
                && userId.equals(currentUser.getUser_id())
                && session.getPeerId().equals(currentUser.getAccess_token());
    }
}
