package com.telnovex.timer.im.wukong;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.MessageDeliveryState;
import com.xinbida.wukongim.entity.WKMsg;

import app.im.session.MessageMapper;

/**
 * Translates between {@link WKMsg} and {@link HabMessage}.
 */
public final class WkMessageMapper implements MessageMapper<WKMsg> {

    /** Translates an SDK message; one with a positive sequence and a server message id counts as delivered. */
    @Override
    public ConversationMessage toConversationMessage(WKMsg message) {
        HabMessage domainMessage = toHabMessage(message);
        if (domainMessage == null) {
            return null;
        }
        // Throws IllegalArgumentException for channel types other than 1 and 2.
        com.telnovex.timer.im.ImChannelType channelType = toChannelType(message.channelType);
        // Needs both a positive sequence and a non-blank server id; anything else is treated as a
        // local message still sending.
        if (message.messageSeq > 0 && message.messageID != null
                && !message.messageID.trim().isEmpty()) {
            return ConversationMessage.delivered(domainMessage, message.channelID, channelType,
                    message.messageID, message.messageSeq, false);
        }
        return ConversationMessage.local(domainMessage, message.channelID,
                channelType, MessageDeliveryState.SENDING);
    }

    /**
     * Only 1 maps to PERSONAL and 2 to GROUP. toWkMsg writes these same two codes back.
     */
    public static com.telnovex.timer.im.ImChannelType toChannelType(byte wukongChannelType) {
        if (wukongChannelType == 1) {
            return com.telnovex.timer.im.ImChannelType.PERSONAL;
        }
        if (wukongChannelType != 2) {
            throw new IllegalArgumentException("unsupported WuKong channel type");
        }
        return com.telnovex.timer.im.ImChannelType.GROUP;
    }

    /** Builds an SDK message from a conversation message. */
    @Override
    public WKMsg fromConversationMessage(ConversationMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("message must not be null");
        }
        return toWkMsg(message.getMessage(), message.getChannelId(), message.getChannelType());
    }

    /**
     * Reconstructs a {@link HabMessage} from an SDK message, or {@code null}
     * when the message does not carry one.
     */
    public HabMessage toHabMessage(WKMsg msg) {
        // Only type 101 carries a HAB message, the same type toWkMsg sets. Parse failures return
        // null instead of throwing.
        if (msg == null || msg.type != HabEnvelopeContent.ENVELOPE_TYPE) {
            return null;
        }
        try {
            // The decoded envelope is preferred; raw JSON content is the fallback.
            if (msg.baseContentMsgModel instanceof HabEnvelopeContent) {
                return ((HabEnvelopeContent) msg.baseContentMsgModel).getMessage();
            }
            if (msg.content != null && !msg.content.trim().isEmpty()) {
                return HabMessage.fromJson(msg.content);
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Builds an SDK message carrying the given HAB message in the given conversation. */
    public WKMsg toWkMsg(HabMessage habMessage, String conversationId,
                         com.telnovex.timer.im.ImChannelType channelType) {
        if (habMessage == null) {
            throw new IllegalArgumentException("message must not be null");
        }
        if (conversationId == null || conversationId.trim().isEmpty() || channelType == null) {
            throw new IllegalArgumentException("invalid conversation coordinates");
        }
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = habMessage.getClientMsgNo();
        msg.channelID = conversationId;
        // Every type other than PERSONAL is sent as 2, mirroring toChannelType.
        msg.channelType = channelType == com.telnovex.timer.im.ImChannelType.PERSONAL
                ? (byte) 1 : (byte) 2;
        msg.type = HabEnvelopeContent.ENVELOPE_TYPE;
        msg.baseContentMsgModel = new HabEnvelopeContent(habMessage);
        msg.expireTime = WukongTimeConstants.EXPIRY_SECONDS;
        return msg;
    }

    /**
     * Copies the retry's client sequence onto the original after checking that both
     * come from the given sender and belong to the same message and conversation.
     */
    public static void copyRetryClientSeq(WKMsg original, WKMsg retry, String sourceUid) {
        if (retry == null) {
            return;
        }
        // A null retry is a no-op. A null original or sender, a different sender, message or
        // channel, or a non-positive client sequence throws before anything is copied.
        if (original == null || sourceUid == null || !sourceUid.equals(retry.fromUID)
                || !original.clientMsgNO.equals(retry.clientMsgNO)
                || !original.channelID.equals(retry.channelID)
                || original.channelType != retry.channelType
                || retry.clientSeq <= 0) {
            throw new IllegalArgumentException("retry message scope mismatch");
        }
        original.clientSeq = retry.clientSeq;
    }
}
