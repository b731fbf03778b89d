/*
 * Wraps one open conversation for a single user and channel. start registers the page as the
 * port's observer, and after that history loading, read marking, sending and retrying are passed
 * straight to the port. Notifications come back through onMessages and onError and reach the
 * listener only while the page is not destroyed. Calls must go create, start, actions, destroy: an
 * action before start, or any call after destroy, throws IllegalStateException, while repeated
 * start or destroy calls do nothing.
 */
package app.im.session;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.HabMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * 一个打开的会话页面：向 {@link ConversationPort} 提交操作，并把收到的通知转给 {@link PageListener}。
 * 销毁后丢弃后续通知。
 */
public final class ConversationPage implements ConversationPort.ConversationObserver {

    public final ConversationPort port;
    public final String channelId;
    public final ImChannelType channelType;
    public final String userId;
    public final PageListener listener;
    /**
     * Both flags only ever go from false to true. destroy does not clear started, so it is
     * checkNotDestroyed that blocks use after destroy.
     */
    public boolean started;
    public boolean destroyed;

    public ConversationPage(
            ConversationPort port,
            String channelId,
            ImChannelType channelType,
            String userId,
            PageListener listener) {
        // Blank ids are rejected as well as nulls; for example, a channelId of "  " trims to empty
        // and throws.
        if (port == null
                || channelId == null
                || channelId.trim().isEmpty()
                || channelType == null
                || userId == null
                || userId.trim().isEmpty()
                || listener == null) {
            throw new IllegalArgumentException("invalid conversation page arguments");
        }
        this.port = port;
        this.channelId = channelId;
        this.channelType = channelType;
        this.userId = userId;
        this.listener = listener;
    }

    public void start() {
        checkNotDestroyed();
        if (started) {
            return;
        }
        // The flag is set before observing so that an action issued from inside the first snapshot
        // callback already passes checkStarted.
        started = true;
        port.observe(channelId, channelType, this);
    }

    public void loadHistory(long beforeMessageSeq, int limit) {
        checkStarted();
        port.loadHistory(beforeMessageSeq, limit);
    }

    public void markRead(long throughMessageSeq) {
        checkStarted();
        port.markRead(throughMessageSeq);
    }

    public ConversationMessage sendText(String text) {
        checkStarted();
        // Null and whitespace-only text both become an empty string and are rejected. Surrounding
        // whitespace is stripped from what is sent, so " hi " goes out as "hi".
        String normalized = text == null ? "" : text.trim();
        if (normalized.isEmpty()) {
            throw new IllegalArgumentException("message text must not be empty");
        }
        HabMessage message = HabMessage.createText(userId, "user", normalized);
        return port.sendMessage(channelId, channelType, message);
    }

    public ConversationMessage sendPrepared(HabMessage message) {
        checkStarted();
        // Only a message whose sender uid equals this page's userId may be sent, so a prepared
        // message cannot post as another user.
        if (message == null
                || message.getSender() == null
                || !userId.equals(message.getSender().getUid())) {
            throw new IllegalArgumentException("message sender does not match the session");
        }
        return port.sendMessage(channelId, channelType, message);
    }

    /** 以模板复制出一条新消息：新的 clientMsgNo、当前时间、本会话用户作为发送者。 */
    public ConversationMessage sendNewMessage(HabMessage template) {
        checkStarted();
        if (template == null) {
            throw new IllegalArgumentException("message must not be null");
        }
        // Only bizType, body and ext come from the template. body and ext are copied into new
        // maps, so later changes to the template's maps do not reach the sent message.
        HabMessage message = HabMessage.create(
                UUID.randomUUID().toString(),
                template.getBizType(),
                System.currentTimeMillis(),
                new HabMessage.Sender(userId, "user"),
                new LinkedHashMap<>(template.getBody()),
                new LinkedHashMap<>(template.getExt()));
        return port.sendMessage(channelId, channelType, message);
    }

    public void retry(String clientMessageNo) {
        checkStarted();
        port.retryMessage(clientMessageNo);
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        // The flag is set before releasing the port, so any notification that arrives while
        // release runs is already dropped by onMessages and onError.
        destroyed = true;
        port.release();
    }

    @Override
    public void onMessages(List<ConversationMessage> messages) {
        if (!destroyed) {
            listener.onMessages(messages);
        }
    }

    @Override
    public void onError(String code) {
        if (!destroyed) {
            // A null failure code reaches the listener as an empty string.
            listener.onError(code == null ? "" : code);
        }
    }

    public final void checkStarted() {
        checkNotDestroyed();
        if (!started) {
            throw new IllegalStateException("conversation page has not started");
        }
    }

    public final void checkNotDestroyed() {
        if (destroyed) {
            throw new IllegalStateException("conversation page is destroyed");
        }
    }

    /** 页面通知监听。 */
    public interface PageListener {
        void onMessages(List<ConversationMessage> messages);

        void onError(String failureCode);
    }
}
