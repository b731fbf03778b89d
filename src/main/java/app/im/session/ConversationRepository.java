/*
 * Keeps an in-memory message list and updates it from page actions and ImRepository callbacks.
 * Every change builds a new list, passes it through MessageDeduplicator.merge, stores the result
 * and pushes the entries of the observed channel to the observer. init must run before connect,
 * history, sending or retry, and observe binds the channel that notifications and markRead filter
 * on. Methods that touch the list are synchronized on this object, and Java locks are reentrant. A
 * repository callback fired inside sendMessage therefore updates the list before sendMessage looks
 * the message up.
 */
package app.im.session;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.ImConnectionState;
import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.ImSessionConfig;
import com.telnovex.timer.im.model.MessageDeduplicator;
import com.telnovex.timer.im.model.MessageDeliveryState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 持有 {@link ImRepository} 的会话仓库，维护当前会话消息列表与投递状态。 */
public final class ConversationRepository
        implements ConversationPort, ImRepository.ImRepositoryListener {

    public final ImRepository repository;
    /**
     * Holds messages for every channel seen, not only the observed one. Filtering by channel
     * happens only when notifying and when marking read.
     */
    public final List<ConversationMessage> messages;
    public ConversationObserver observer;
    public String channelId;
    public ImChannelType channelType;
    /**
     * Set only by init and cleared by release. It guards loadHistory, sendMessage, retryMessage
     * and connect, and init refuses to run while it is set.
     */
    public boolean initialized;

    public ConversationRepository(ImRepository imRepository) {
        if (imRepository == null) {
            throw new IllegalArgumentException("imRepository must not be null");
        }
        this.repository = imRepository;
        this.messages = new ArrayList<ConversationMessage>();
    }

    // --- ConversationPort ---

    /** observer 在登记后立即收到当前快照。 */
    @Override
    public synchronized void observe(
            String channelId, ImChannelType channelType, ConversationObserver observer) {
        if (channelId == null
                || channelId.trim().isEmpty()
                || channelType == null
                || observer == null) {
            throw new IllegalArgumentException("invalid conversation observer");
        }
        this.channelId = channelId;
        this.channelType = channelType;
        // Observing again replaces the previous channel and observer; only one observer is held at
        // a time.
        this.observer = observer;
        notifyObserver();
    }

    @Override
    public synchronized void loadHistory(long beforeMessageSeq, int limit) {
        checkInitialized();
        // A cursor of 0 is accepted, but a negative cursor or a limit of 0 is not.
        if (beforeMessageSeq < 0 || limit <= 0) {
            throw new IllegalArgumentException("invalid history cursor");
        }
        repository.loadHistory(channelId, channelType, beforeMessageSeq, limit);
    }

    /** 只标记已投递消息；晚于水位线的消息必须保持原状态。 */
    @Override
    public synchronized void markRead(long throughMessageSeq) {
        if (throughMessageSeq <= 0L) {
            throw new IllegalArgumentException("throughMessageSeq must be positive");
        }
        // Example with throughMessageSeq 10: a SENT message with seq 8 becomes read. A SENT one
        // with seq 12, or a SENDING one with seq 8, is kept as is, and a seq of 0 never matches.
        List<ConversationMessage> next = new ArrayList<ConversationMessage>();
        for (ConversationMessage message : messages) {
            if (matchesChannel(message)
                    && message.getProviderMessageSeq() > 0L
                    && message.getProviderMessageSeq() <= throughMessageSeq
                    && message.getDeliveryState() == MessageDeliveryState.SENT) {
                next.add(message.markRead());
            } else {
                next.add(message);
            }
        }
        // The whole list is rebuilt, so other channels' entries pass through unchanged, and the
        // observer is notified even when nothing matched.
        replaceMessages(next);
    }

    /** 先交给 repository 发送；若回调尚未登记该消息，则以 SENDING 状态登记。 */
    @Override
    public synchronized ConversationMessage sendMessage(
            String channelId, ImChannelType channelType, HabMessage message) {
        checkInitialized();
        // If a callback during this call already recorded the message, that entry is returned.
        // Otherwise a SENDING entry is created here.
        repository.sendMessage(channelId, channelType, message);
        ConversationMessage local = findByClientNo(message.getClientMsgNo());
        if (local == null) {
            local = ConversationMessage.local(
                    message, channelId, channelType, MessageDeliveryState.SENDING);
            addMessage(local);
        }
        return local;
    }

    @Override
    public synchronized void retryMessage(String clientMessageNo) {
        checkInitialized();
        ConversationMessage current = findByClientNo(clientMessageNo);
        // Only FAILED messages can be retried; an unknown or null clientMessageNo throws as well.
        if (current == null || current.getDeliveryState() != MessageDeliveryState.FAILED) {
            throw new IllegalStateException("message is not retryable");
        }
        ConversationMessage retrying = current.transitionTo(MessageDeliveryState.SENDING);
        // The SENDING state is recorded and shown to the observer before the resend. How it
        // supersedes the FAILED entry is decided by MessageDeduplicator.merge.
        addMessage(retrying);
        repository.sendMessage(
                retrying.getChannelId(),
                retrying.getChannelType(),
                retrying.getMessage());
    }

    @Override
    public synchronized void release() {
        // The underlying repository is released first, then local state is reset without notifying
        // anyone. init must be called again before this object can send.
        repository.release();
        messages.clear();
        observer = null;
        channelId = null;
        channelType = null;
        initialized = false;
    }

    // --- ImRepositoryListener ---

    @Override
    public synchronized void onBatch(List<ImRepository.PendingMessage> pendingMessages, boolean recoverable) {
        if (pendingMessages == null || pendingMessages.isEmpty()) {
            return;
        }
        // Invalid entries are skipped one by one, so a single bad entry does not drop the batch.
        // All valid entries go through one replace and produce a single notification.
        List<ConversationMessage> next = new ArrayList<ConversationMessage>(messages);
        for (ImRepository.PendingMessage pending : pendingMessages) {
            if (pending == null
                    || pending.message == null
                    || pending.channelId == null
                    || pending.channelType == null
                    || pending.providerMessageNo == null
                    || pending.providerMessageNo.trim().isEmpty()
                    || pending.providerSeq <= 0L) {
                continue;
            }
            next.add(ConversationMessage.delivered(
                    pending.message,
                    pending.channelId,
                    pending.channelType,
                    pending.providerMessageNo,
                    pending.providerSeq,
                    false));
        }
        replaceMessages(next);
    }

    @Override
    public synchronized void onReceived(HabMessage message) {
    }

    @Override
    public synchronized void onLocalMessage(HabMessage message, String channelId, ImChannelType channelType) {
        // The message is recorded under the channel given here, which may differ from the observed
        // one. It reaches the observer only if the channels match.
        addMessage(ConversationMessage.local(
                message, channelId, channelType, MessageDeliveryState.SENDING));
    }

    @Override
    public synchronized void onDelivered(
            HabMessage message,
            String channelId,
            ImChannelType channelType,
            String providerMessageNo,
            long providerMessageSeq) {
        // A delivery without a provider number, or with a sequence of 0 or less, is ignored
        // instead of being stored as delivered.
        if (providerMessageNo == null
                || providerMessageNo.trim().isEmpty()
                || providerMessageSeq <= 0L) {
            return;
        }
        addMessage(ConversationMessage.delivered(
                message, channelId, channelType, providerMessageNo, providerMessageSeq, false));
    }

    @Override
    public synchronized void onAcknowledged(
            HabMessage message, String providerMessageNo, long providerMessageSeq) {
        // An acknowledgement or failure for a message this object never recorded is ignored.
        ConversationMessage current = findByClientNo(message.getClientMsgNo());
        if (current == null) {
            return;
        }
        addMessage(current.acknowledge(providerMessageNo, providerMessageSeq));
    }

    @Override
    public synchronized void onFailed(HabMessage message, int code) {
        ConversationMessage current = findByClientNo(message.getClientMsgNo());
        if (current == null) {
            return;
        }
        // Only a SENDING message moves to FAILED; a failure for a message in any other state
        // leaves it unchanged.
        if (current.getDeliveryState() == MessageDeliveryState.SENDING) {
            addMessage(current.transitionTo(MessageDeliveryState.FAILED));
        }
    }

    @Override
    public void onRejected(HabMessage message, String providerChannelId, ImChannelType channelType) {
    }

    @Override
    public void onConnectionState(ImConnectionState state, String failureCode) {
    }

    // --- 状态查询 ---

    public synchronized boolean isReady() {
        // Readiness also requires ImRepository.isAvailable, which is true unless the repository
        // overrides it.
        return initialized && repository.isAvailable();
    }

    public synchronized void init(ImSessionConfig sessionConfig) {
        if (initialized) {
            throw new IllegalStateException("conversation repository already initialized");
        }
        // initialized is set only after repository.init returns, so init can be tried again if it
        // throws.
        repository.init(sessionConfig, this);
        initialized = true;
    }

    public synchronized void connect() {
        checkInitialized();
        repository.connect();
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("conversation repository is not initialized");
        }
    }

    /**
     * A linear scan that returns the first entry with this clientMessageNo in list order.
     */
    public final ConversationMessage findByClientNo(String clientMsgNo) {
        if (clientMsgNo == null) {
            return null;
        }
        for (ConversationMessage message : messages) {
            if (clientMsgNo.equals(message.getClientMessageNo())) {
                return message;
            }
        }
        return null;
    }

    public final void addMessage(ConversationMessage next) {
        // The new entry is appended rather than replaced in place. Any older entry with the same
        // clientMessageNo stays in the list handed to MessageDeduplicator.merge, which decides
        // what remains.
        List<ConversationMessage> replacement = new ArrayList<ConversationMessage>(messages);
        replacement.add(next);
        replaceMessages(replacement);
    }

    /** 去重合并后替换当前列表，并通知观察者。 */
    public final void replaceMessages(List<ConversationMessage> nextMessages) {
        messages.clear();
        messages.addAll(MessageDeduplicator.merge(nextMessages));
        notifyObserver();
    }

    public final void notifyObserver() {
        if (observer == null) {
            return;
        }
        // The observer gets a read-only snapshot of the observed channel's messages. Later changes
        // produce a new list rather than altering this one.
        List<ConversationMessage> filtered = new ArrayList<ConversationMessage>();
        for (ConversationMessage message : messages) {
            if (matchesChannel(message)) {
                filtered.add(message);
            }
        }
        observer.onMessages(Collections.unmodifiableList(filtered));
    }

    public final boolean matchesChannel(ConversationMessage message) {
        // Matches nothing when no channel is bound, for example after release.
        return channelId != null
                && channelId.equals(message.getChannelId())
                && channelType == message.getChannelType();
    }
}
