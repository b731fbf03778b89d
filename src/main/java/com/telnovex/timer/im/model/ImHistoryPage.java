/*
 * Page of channel messages with a check that it follows strictly on from a known sequence number;
 * the getter turns a missing message list into an empty one.
 */
package com.telnovex.timer.im.model;

import java.util.Collections;
import java.util.List;

public final class ImHistoryPage {
    private long max_message_seq;
    private boolean complete;
    private List<Message> messages;

    public long getMaxMessageSeq() { return max_message_seq; }
    public boolean isComplete() { return complete; }

    public List<Message> getMessages() {
        return messages == null ? Collections.emptyList() : messages;
    }

    /**
     * Sequences must rise strictly above minSeqExclusive but may skip values, and every message
     * needs non-blank ids, channel and content with positive types. For minSeqExclusive 10,
     * sequences 11 and 13 with max_message_seq 13 pass, while a max of 14 fails because the
     * maximum must equal the last sequence seen.
     */
    public boolean isValidAfter(long minSeqExclusive) {
        // A negative start, or a maximum below it, fails before any message is examined.
        if (minSeqExclusive < 0L || max_message_seq < minSeqExclusive) {
            return false;
        }
        long previousSequence = minSeqExclusive;
        for (Message message : getMessages()) {
            if (message == null
                    || message.message_seq <= previousSequence
                    || isEmpty(message.message_id)
                    || isEmpty(message.client_msg_no)
                    || isEmpty(message.channel_id)
                    || isEmpty(message.content)
                    || message.channel_type <= 0
                    || message.content_type <= 0) {
                return false;
            }
            previousSequence = message.message_seq;
        }
        // An empty page is valid only when the maximum has not moved past minSeqExclusive, as when
        // both are 10.
        return getMessages().isEmpty()
                ? max_message_seq == minSeqExclusive
                : max_message_seq == previousSequence;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static final class Message {
        private String message_id;
        private int message_seq;
        private String client_msg_no;
        private String channel_id;
        private int channel_type;
        private int content_type;
        private String content;
        private String from_uid;
        private long timestamp;
        private int red_dot;
        private int sync_once;
        private int no_persist;

        public String getMessageId() { return message_id; }
        public int getMessageSeq() { return message_seq; }
        public String getClientMsgNo() { return client_msg_no; }
        public String getChannelId() { return channel_id; }
        public int getChannelType() { return channel_type; }
        public int getContentType() { return content_type; }
        public String getContent() { return content; }
        public String getFromUid() { return from_uid; }
        public long getTimestamp() { return timestamp; }
        public int getRedDot() { return red_dot; }
        public int getSyncOnce() { return sync_once; }
        public int getNoPersist() { return no_persist; }
    }
}
