/*
 * An activity that hosts a customer-service chat: createIntent packs connection details into
 * extras, and connectSession rebuilds them into a route and a WukongConversationController whose
 * results appear in a WukongConversationView. Text goes straight to the controller, while images,
 * audio, video and files are first uploaded by FamilyImMediaUploader, whose callbacks then send
 * the resulting message. Controller callbacks come in through the ConversationView interface and
 * are run on the UI thread. Most steps first check isSessionUsable and stop or finish the activity
 * when it fails. Once in the background, the session closes after uploads finish, immediately if
 * no sent message awaits confirmation, otherwise after one minute.
 */
package com.telnovex.timer.im.wukong;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telnovex.timer.R;
import com.telnovex.timer.im.ImProvider;
import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.CustomerServiceSessionResponse;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.ImSessionConfig;
import com.telnovex.timer.im.model.MessageDeliveryState;
import com.telnovex.timer.model.User;

import app.prefs.AppSettings;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CustomerServiceConversationActivity extends AppCompatActivity
        implements WukongConversationController.ConversationView {

    /**
     * Keys written by createIntent and read back by onCreate and connectSession.
     */
    public static final String EXTRA_ACCESS_TOKEN = "customer_access_token";
    public static final String EXTRA_CONTEXT_ID = "customer_context_id";
    public static final String EXTRA_ENVIRONMENT = "customer_environment";
    public static final String EXTRA_UID = "customer_uid";
    public static final String EXTRA_IM_TOKEN = "customer_im_token";
    public static final String EXTRA_CHANNEL_ID = "customer_channel_id";
    public static final String EXTRA_SOCKET_HOST = "customer_socket_host";
    public static final String EXTRA_SOCKET_PORT = "customer_socket_port";

    /**
     * Main-looper handler used only to post and cancel the delayed disconnect.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Client message numbers handed to the controller that have not yet appeared in a non-SENDING
     * state; while any remain, background disconnect waits for the delay.
     */
    public final Set<String> pendingClientMessageNos = new HashSet<>();
    /**
     * Paused and resumed with the activity; notifyNewMessages asks it which messages to notify
     * about.
     */
    public final ConversationMessageFilter readStateTracker =
            new ConversationMessageFilter();
    /**
     * Stored so removeCallbacks can cancel the exact runnable that was posted.
     */
    public final Runnable disconnectRunnable = () -> disconnectIfIdle();

    public WukongConversationView conversationView;
    public ImSessionGuard imClient;
    public WukongConversationController imSessionController;
    public FamilyImMediaUploader mediaUploader;
    public ImConversationRoute imSession;
    /**
     * Starts true; onStart sets it true and onStop false. Disconnects are only allowed while it is
     * false.
     */
    public boolean inForeground = true;
    /**
     * Upload callbacks created but not yet finished; createUploadCallback increments it and
     * finishUpload decrements it, never below zero.
     */
    public int pendingUploads;
    /**
     * Ensures at most one delayed disconnect is queued at a time.
     */
    public boolean disconnectScheduled;

    public static Intent createIntent(Activity activity, String accessToken, String channelId,
                                      CustomerServiceSessionResponse session) {
        ImSessionConfig sessionConfig = session.requireSessionConfig();
        // EXTRA_CONTEXT_ID gets the channelId argument, while EXTRA_CHANNEL_ID gets the session's
        // own channel id.
        return new Intent(activity, CustomerServiceConversationActivity.class)
                .putExtra(EXTRA_ACCESS_TOKEN, accessToken)
                .putExtra(EXTRA_CONTEXT_ID, channelId)
                .putExtra(EXTRA_ENVIRONMENT, sessionConfig.getEnvironment())
                .putExtra(EXTRA_UID, sessionConfig.getUid())
                .putExtra(EXTRA_IM_TOKEN, sessionConfig.getToken())
                .putExtra(EXTRA_CHANNEL_ID, session.getChannelId())
                .putExtra(EXTRA_SOCKET_HOST, sessionConfig.getSocketHost())
                .putExtra(EXTRA_SOCKET_PORT, sessionConfig.getSocketPort());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String accessToken = getExtraString(getIntent(), EXTRA_ACCESS_TOKEN);
        imClient = ImSessionGuard.forToken(this, accessToken, "");
        // Without a valid guard the activity closes before any view is built.
        if (!imClient.validateSession()) {
            finish();
            return;
        }
        conversationView = new WukongConversationView(
                this, WukongConversationView.Mode.CUSTOMER_SERVICE);
        conversationView.setTitle("在线客服");
        User currentUser = AppSettings.getUser(this);
        conversationView.setSelfUid(
                currentUser == null ? "" : currentUser.getFavicon());
        conversationView.setListener(new WukongConversationView.ChatActionListener() {
            @Override
            public void onBackPressed() {
                finish();
            }

            @Override
            public boolean onSend(OutgoingChatMessage message) {
                return dispatchOutgoingMessage(message);
            }

            @Override
            public void onLoadMore(long startSequence, int limit) {
                if (!isSessionUsable()) return;
                if (imSessionController != null) {
                    imSessionController.loadHistory(startSequence, limit);
                }
            }

            @Override
            public void onResend(HabMessage message) {
                if (!isSessionUsable()) return;
                // Missing controller and refused resend both produce the same toast.
                if (imSessionController == null
                        || !imSessionController.resendMessage(message)) {
                    showToast("im_resend_failed");
                }
            }

            @Override
            public void onFavoriteSelected(HabMessage message) {
                if (!isSessionUsable()) return;
                if (imSessionController == null
                        || !imSessionController.forwardMessage(message)) {
                    showToast("im_favorite_send_failed");
                }
            }
        });
        setContentView(conversationView);
        mediaUploader = new FamilyImMediaUploader(this);
        // Called last because connectSession writes into conversationView.
        connectSession();
    }

    @Override
    public void onStart() {
        super.onStart();
        inForeground = true;
        // Coming back to the foreground cancels any queued disconnect.
        mainHandler.removeCallbacks(disconnectRunnable);
        disconnectScheduled = false;
        if (!isSessionUsable()) {
            finish();
            return;
        }
        // A controller that is not ready is torn down, so the check below connects a fresh one.
        if (imSessionController != null && !imSessionController.isReady()) {
            closeSession();
        }
        if (imSessionController == null && conversationView != null) {
            connectSession();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isSessionUsable()) {
            // Pending uploads are cancelled before the session closes and the activity finishes.
            if (mediaUploader != null) mediaUploader.cancelRequests();
            closeSession();
            finish();
            return;
        }
        readStateTracker.resume();
        if (conversationView != null) conversationView.refreshTimeline();
    }

    @Override
    public void onPause() {
        readStateTracker.pause();
        if (conversationView != null) conversationView.onResumeSession();
        super.onPause();
    }

    @Override
    public void onStop() {
        inForeground = false;
        // Closes at once when the guard fails; otherwise the idle rules in
        // scheduleDisconnectIfIdle decide.
        if (!isSessionUsable()) {
            closeSession();
        } else {
            scheduleDisconnectIfIdle();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The guard is invalidated first, then the session, uploader and view are released.
        if (imClient != null) imClient.invalidate();
        closeSession();
        if (mediaUploader != null) mediaUploader.shutdown();
        if (conversationView != null) conversationView.releaseResources();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isSessionUsable()) {
            conversationView.onFavoriteResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConnectCalled(ImConversationRoute session) {
        // runOnUiThread runs at once on the UI thread and posts from any other thread.
        runOnUiThread(this::refreshConversation);
    }

    @Override
    public void onMessagesLoaded(List<ConversationMessage> storageMessages) {
        runOnUiThread(() -> handleMessageList(storageMessages));
    }

    @Override
    public void showError(String errorMessage) {
        runOnUiThread(() -> showErrorMessage(errorMessage));
    }

    public final boolean isSessionUsable() {
        // True only while the activity is alive and the guard still validates; every UI callback
        // checks it before touching the view.
        return !isFinishing()
                && !isDestroyed()
                && imClient != null
                && imClient.validateSession();
    }

    public final void connectSession() {
        if (!isSessionUsable()) {
            finish();
            return;
        }
        Intent intent = getIntent();
        String accessToken = getExtraString(intent, EXTRA_ACCESS_TOKEN);
        String contextId = getExtraString(intent, EXTRA_CONTEXT_ID);
        String channelId = getExtraString(intent, EXTRA_CHANNEL_ID);
        conversationView.setGroupId(contextId);
        try {
            // The socket port defaults to 0 when the extra is absent. Either exception type
            // anywhere in this block becomes an error in the view instead of a crash.
            ImSessionConfig sessionConfig = ImSessionConfig.createForValidation(
                    getExtraString(intent, EXTRA_ENVIRONMENT),
                    ImProvider.WUKONG,
                    getExtraString(intent, EXTRA_UID),
                    getExtraString(intent, EXTRA_IM_TOKEN),
                    getExtraString(intent, EXTRA_SOCKET_HOST),
                    intent.getIntExtra(EXTRA_SOCKET_PORT, 0));
            conversationView.setPeerUid(sessionConfig.getUid());
            // An existing route is reused on reconnect, because closeSession keeps imSession;
            // upload callbacks that compare routes by identity therefore still match after a
            // reconnect.
            ImConversationRoute session = imSession;
            if (session == null) {
                session = ImConversationRoute.personalRoute(
                        accessToken, contextId, channelId, sessionConfig);
            }
            imSession = session;
            // Each connect builds a new controller; closeSession destroys the old one and sets it
            // to null.
            imSessionController = new WukongConversationController(this);
            imSessionController.start(
                    session, new CustomerServiceRepositoryFactory(this, accessToken));
        } catch (IllegalArgumentException | IllegalStateException exception) {
            showError("customer_service_session_invalid");
        }
    }

    public final void handleMessageList(List<ConversationMessage> storageMessages) {
        if (!isSessionUsable()) return;
        // Notifications are raised before the view is updated, using the same list.
        notifyNewMessages(storageMessages);
        conversationView.setMessages(storageMessages);
        if (storageMessages != null) {
            for (ConversationMessage message : storageMessages) {
                // A message leaving SENDING counts as confirmed and is removed from the pending
                // set, which may let the session close.
                if (message.getDeliveryState() != MessageDeliveryState.SENDING) {
                    pendingClientMessageNos.remove(message.getClientMessageNo());
                }
            }
        }
        scheduleDisconnectIfIdle();
    }

    public final void showErrorMessage(String errorMessage) {
        if (!isSessionUsable()) return;
        conversationView.showChatUnavailable(errorMessage);
    }

    public final void refreshConversation() {
        if (!isSessionUsable()) return;
        conversationView.showContent();
    }

    public final boolean dispatchOutgoingMessage(OutgoingChatMessage message) {
        // Returns false without a usable session, message, controller or route. For media, true
        // only means the upload was queued; the outcome arrives later through the upload callback.
        if (!isSessionUsable() || message == null
                || imSessionController == null || imSession == null) return false;
        if (message.getKind() == OutgoingChatMessage.Kind.TEXT) {
            return imSessionController.sendText(message.getText());
        }
        if (message.getKind() == OutgoingChatMessage.Kind.IMAGE) {
            sendImage(message);
            return true;
        }
        if (message.getKind() == OutgoingChatMessage.Kind.AUDIO) {
            sendAudio(message);
            return true;
        }
        if (message.getKind() == OutgoingChatMessage.Kind.VIDEO) {
            sendVideo(message);
            return true;
        }
        if (message.getKind() == OutgoingChatMessage.Kind.FILE) {
            sendFile(message);
            return true;
        }
        // Any other kind is refused with a toast.
        Toast.makeText(this, R.string.he, Toast.LENGTH_SHORT).show();
        return false;
    }

    public final void sendImage(OutgoingChatMessage message) {
        conversationView.showImageSending();
        mediaUploader.enqueueSizedImageFile(
                new File(message.getFilePath()),
                message.getWidth(),
                message.getHeight(),
                imSession.getPeerId(),
                imSession.getSessionConfig().getUid(),
                createUploadCallback("im_customer_image_send_failed", false));
    }

    public final void sendFile(OutgoingChatMessage message) {
        conversationView.showImageSending();
        String filePath = message.getFilePath();
        // A blank path means the file is uploaded from its URI instead.
        if (filePath == null || filePath.trim().isEmpty()) {
            mediaUploader.enqueueCustomerUri(
                    message.getUri(),
                    message.getFileName(),
                    imSession.getPeerId(),
                    imSession.getSessionConfig().getUid(),
                    createUploadCallback("im_customer_file_send_failed", false));
            return;
        }
        mediaUploader.enqueueCustomerFile(new File(filePath), message.getFileName(),
                imSession.getPeerId(), imSession.getSessionConfig().getUid(),
                createUploadCallback("im_customer_file_send_failed", false));
    }

    public final void sendVideo(OutgoingChatMessage message) {
        conversationView.showVideoSending();
        Toast.makeText(this, "视频发送中", Toast.LENGTH_SHORT).show();
        mediaUploader.enqueueVideoFile(
                new File(message.getFilePath()),
                message.getFileName(),
                message.getDuration(),
                message.getWidth(),
                message.getHeight(),
                imSession.getPeerId(),
                imSession.getSessionConfig().getUid(),
                createUploadCallback("im_customer_video_send_failed", false));
    }

    public final void sendAudio(OutgoingChatMessage message) {
        conversationView.showVoiceSending();
        mediaUploader.uploadAudio(
                new File(message.getFilePath()),
                message.getDuration(),
                imSession.getPeerId(),
                imSession.getSessionConfig().getUid(),
                createUploadCallback("im_customer_audio_send_failed", true));
    }

    public final FamilyImMediaUploader.UploadCallback createUploadCallback(
            String failure, boolean showInChat) {
        // Captures the current route; the callback later ignores results when imSession is no
        // longer this same object.
        ImConversationRoute session = imSession;
        // Counted at creation, so the upload keeps the session open until the callback finishes.
        pendingUploads++;
        return new FamilyImMediaUploader.UploadCallback() {
            // Each callback reports at most once.
            public boolean handled;

            @Override
            public void onSuccess(HabMessage message) {
                // The flag makes repeated calls no-ops, so pendingUploads drops once per upload;
                // finally still counts it down after an early return or exception.
                if (handled) return;
                handled = true;
                try {
                    if (!isSessionUsable() || imSession != session) return;
                    showSendingIndicator(showInChat);
                    // Recorded before handing the message to the controller and removed again if
                    // the controller is missing or refuses it, so only accepted sends delay
                    // disconnect.
                    pendingClientMessageNos.add(message.getClientMsgNo());
                    if (imSessionController == null
                            || !imSessionController.sendMessage(message)) {
                        pendingClientMessageNos.remove(message.getClientMsgNo());
                        showToast(failure);
                    }
                } finally {
                    finishUpload();
                }
            }

            @Override
            public void onError(String message) {
                if (handled) return;
                handled = true;
                try {
                    // Stale or post-teardown errors are dropped but still finish the upload.
                    if (!isSessionUsable() || imSession != session) return;
                    showSendingIndicator(showInChat);
                    showToast(message);
                } finally {
                    finishUpload();
                }
            }
        };
    }

    public final void showSendingIndicator(boolean showInChat) {
        if (showInChat) {
            conversationView.hideStatus();
        } else {
            conversationView.hideStatus();
        }
    }

    public final void finishUpload() {
        pendingUploads = Math.max(0, pendingUploads - 1);
        // The last upload to finish may close a backgrounded session.
        scheduleDisconnectIfIdle();
    }

    public final void notifyNewMessages(List<ConversationMessage> messages) {
        ImConversationRoute session = imSession;
        if (session == null) return;
        // Filtered with our own uid; each returned message gets a system notification.
        for (ConversationMessage message : readStateTracker.filterNewMessages(
                messages, session.getSessionConfig().getUid())) {
            MessageNotifier.showMessageNotification(
                    this, message.getMessage(), message.getChannelId(),
                    message.getChannelType(), session.getSessionConfig().getUid());
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this, R.string.ce, Toast.LENGTH_SHORT).show();
    }

    // In the background, close the session once no upload is running; wait up to a minute for unconfirmed messages.
    public final void scheduleDisconnectIfIdle() {
        // Nothing happens while in the foreground or while uploads run. With no unconfirmed sends
        // it closes at once; otherwise one runnable is queued for 60000 ms.
        if (inForeground || pendingUploads > 0) return;
        if (pendingClientMessageNos.isEmpty()) {
            closeSession();
        } else if (!disconnectScheduled) {
            disconnectScheduled = true;
            mainHandler.postDelayed(disconnectRunnable, 60000L);
        }
    }

    private void disconnectIfIdle() {
        // After the delay the session closes even if sends are still unconfirmed, provided the
        // activity is in the background with no uploads.
        disconnectScheduled = false;
        if (!inForeground && pendingUploads == 0) closeSession();
    }

    public final void closeSession() {
        // Cancels the queued disconnect and forgets pending sends. The controller is destroyed and
        // set to null so onStart reconnects, but imSession is kept.
        mainHandler.removeCallbacks(disconnectRunnable);
        disconnectScheduled = false;
        pendingClientMessageNos.clear();
        if (imSessionController == null) return;
        imSessionController.destroy();
        imSessionController = null;
    }

    public static String getExtraString(Intent intent, String name) {
        // A null intent or a missing extra yields an empty string; other values are trimmed, so "
        // abc " becomes "abc".
        String value = intent == null ? "" : intent.getStringExtra(name);
        return value == null ? "" : value.trim();
    }
}
