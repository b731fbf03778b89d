/*
 * Immutable conversation entry that pairs a validated HabMessage with its channel, a delivery
 * state, and the provider's message id and sequence number. Messages start either through local,
 * with no server data, or through delivered, with a server id and a positive sequence. Each change
 * returns a new instance built through the private constructor, so every instance passes the same
 * checks. acknowledge, transitionTo and markRead move one copy forward, while mergeMetadataFrom
 * reconciles two copies that share a client message number and a channel. A sequence of 0 means
 * the message has no server acknowledgement.
 */
package com.telnovex.timer.im.model;

import com.telnovex.timer.im.ImChannelType;

/**
 * UI message model.  {@link #getClientMessageNo()} is the idempotency key; when two copies
 * are merged, the provider sequence values decide which server acknowledgement is kept.
 */
public final class ConversationMessage {
    private final HabMessage message;
    private final String channelId;
    private final ImChannelType channelType;
    private final MessageDeliveryState deliveryState;
    /**
     * Holds an empty string, never null, when the message has no server acknowledgement.
     */
    private final String providerMessageId;
    /**
     * A value of 0 means not acknowledged, and any positive value requires SENT or READ.
     */
    private final long providerMessageSeq;

    private ConversationMessage(
            HabMessage message,
            String channelId,
            ImChannelType channelType,
            MessageDeliveryState deliveryState,
            String providerMessageId,
            long providerMessageSeq
    ) {
        if (message == null) {
            throw new IllegalArgumentException("message must not be null");
        }
        if (channelId == null || channelId.trim().isEmpty()) {
            throw new IllegalArgumentException("channelId must not be empty");
        }
        if (channelType == null) {
            throw new IllegalArgumentException("channelType must not be null");
        }
        if (deliveryState == null) {
            throw new IllegalArgumentException("deliveryState must not be null");
        }
        if (providerMessageSeq < 0) {
            throw new IllegalArgumentException("providerMessageSeq must not be negative");
        }
        // An acknowledged copy may only be SENT or READ, so seq 7 with SENDING throws, while seq 0
        // allows any state.
        if (providerMessageSeq > 0
                && deliveryState != MessageDeliveryState.SENT
                && deliveryState != MessageDeliveryState.READ) {
            throw new IllegalArgumentException("server messages must be sent or read");
        }
        this.message = message;
        this.channelId = channelId;
        this.channelType = channelType;
        this.deliveryState = deliveryState;
        this.providerMessageId = providerMessageId == null ? "" : providerMessageId;
        this.providerMessageSeq = providerMessageSeq;
    }

    /**
     * Rejects SENT and READ so that a state implying a server acknowledgement never appears
     * without one.
     */
    public static ConversationMessage local(
            HabMessage message,
            String channelId,
            ImChannelType channelType,
            MessageDeliveryState deliveryState
    ) {
        if (deliveryState == MessageDeliveryState.SENT || deliveryState == MessageDeliveryState.READ) {
            throw new IllegalArgumentException("local message has no server acknowledgement");
        }
        return new ConversationMessage(
                message, channelId, channelType, deliveryState, "", 0L);
    }

    /**
     * Requires a non-blank id and a positive sequence, and read picks READ over SENT.
     */
    public static ConversationMessage delivered(
            HabMessage message,
            String channelId,
            ImChannelType channelType,
            String providerMessageId,
            long providerMessageSeq,
            boolean read
    ) {
        if (providerMessageId == null || providerMessageId.trim().isEmpty()) {
            throw new IllegalArgumentException("providerMessageId must not be empty");
        }
        if (providerMessageSeq <= 0) {
            throw new IllegalArgumentException("providerMessageSeq must be positive");
        }
        return new ConversationMessage(
                message,
                channelId,
                channelType,
                read ? MessageDeliveryState.READ : MessageDeliveryState.SENT,
                providerMessageId,
                providerMessageSeq);
    }

    /**
     * Arguments are checked before the state. For READ it returns this unchanged and ignores the
     * new id and sequence. From SENDING, FAILED or SENT it builds a fresh SENT copy with the given
     * id and sequence, so a second acknowledgement of a SENT message replaces the first.
     */
    public ConversationMessage acknowledge(String providerMessageId, long providerMessageSeq) {
        if (providerMessageId == null || providerMessageId.trim().isEmpty() || providerMessageSeq <= 0) {
            throw new IllegalArgumentException("invalid provider acknowledgement");
        }
        if (deliveryState == MessageDeliveryState.READ) {
            return this;
        }
        if (deliveryState != MessageDeliveryState.SENDING
                && deliveryState != MessageDeliveryState.FAILED
                && deliveryState != MessageDeliveryState.SENT) {
            throw new IllegalStateException("message is not awaiting acknowledgement");
        }
        return delivered(
                message, channelId, channelType, providerMessageId, providerMessageSeq, false);
    }

    /**
     * The provider id and sequence are kept, so for an acknowledged copy the constructor still
     * rejects any target other than SENT or READ, whatever canTransitionTo returns. For example,
     * seq 5 moved to FAILED throws IllegalArgumentException.
     */
    public ConversationMessage transitionTo(MessageDeliveryState nextState) {
        if (!deliveryState.canTransitionTo(nextState)) {
            throw new IllegalStateException("invalid message state transition");
        }
        return new ConversationMessage(
                message,
                channelId,
                channelType,
                nextState,
                providerMessageId,
                providerMessageSeq);
    }

    /**
     * Both copies must share the client message number, channel id and channel type. If either
     * copy has a positive sequence, the result is delivered with the winner's id and sequence, and
     * it is READ when either copy is READ. For example, this seq 12 SENT merged with other seq 9
     * READ gives the seq-9 id and sequence with state READ.
     */
    public ConversationMessage mergeMetadataFrom(ConversationMessage other) {
        if (other == null || !message.getClientMsgNo().equals(other.message.getClientMsgNo())) {
            throw new IllegalArgumentException("messages do not share an idempotency key");
        }
        if (!channelId.equals(other.channelId) || channelType != other.channelType) {
            throw new IllegalArgumentException("idempotency key reused across conversations");
        }
        ConversationMessage winner = chooseServerWinner(this, other);
        if (winner != null) {
            boolean read = deliveryState == MessageDeliveryState.READ
                    || other.deliveryState == MessageDeliveryState.READ;
            return delivered(
                    message,
                    channelId,
                    channelType,
                    winner.providerMessageId,
                    winner.providerMessageSeq,
                    read);
        }
        // Neither copy is acknowledged, so the incoming copy's state is taken as it is, with no
        // server data.
        return new ConversationMessage(
                message,
                channelId,
                channelType,
                other.deliveryState,
                "",
                0L);
    }

    /**
     * Returns this for READ. Only SENT may become READ, and the id and sequence are kept.
     */
    public ConversationMessage markRead() {
        if (deliveryState == MessageDeliveryState.READ) {
            return this;
        }
        if (deliveryState != MessageDeliveryState.SENT) {
            throw new IllegalStateException("only sent messages can be marked read");
        }
        return new ConversationMessage(
                message,
                channelId,
                channelType,
                MessageDeliveryState.READ,
                providerMessageId,
                providerMessageSeq);
    }

    public String getClientMessageNo() {
        return message.getClientMsgNo();
    }

    public HabMessage getMessage() {
        return message;
    }

    public String getChannelId() {
        return channelId;
    }

    public ImChannelType getChannelType() {
        return channelType;
    }

    public MessageDeliveryState getDeliveryState() {
        return deliveryState;
    }

    public String getProviderMessageId() {
        return providerMessageId;
    }

    public long getProviderMessageSeq() {
        return providerMessageSeq;
    }

    /**
     * When both sequences are positive the lower one wins, and ties go to first, so 4 and 9 give
     * the seq-4 copy. When only one is positive, that copy wins. When neither is, null tells the
     * caller to keep the incoming local state.
     */
    private static ConversationMessage chooseServerWinner(
            ConversationMessage first, ConversationMessage second) {
        if (first.providerMessageSeq > 0 && second.providerMessageSeq > 0) {
            return first.providerMessageSeq > second.providerMessageSeq ? second : first;
        }
        if (first.providerMessageSeq > 0) {
            return first;
        }
        if (second.providerMessageSeq > 0) {
            return second;
        }
        return null;
    }
}
