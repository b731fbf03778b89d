/*
 * Collapses messages that share a client message number into one and returns them in display
 * order. Each later duplicate is folded into the one already kept through mergeMetadataFrom, and
 * the result replaces the stored entry. Null elements are skipped, and null or empty input gives
 * an empty list. The survivors are then sorted with a comparator that prefers send time, then
 * provider sequence, then client number.
 */
package com.telnovex.timer.im.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stable de-duplication of messages by client message number.
 */
public final class MessageDeduplicator {

    /**
     * Two positive send times that differ decide the order. Otherwise two positive sequences are
     * compared, and a message with a sequence goes before one without. Example: both sent at 100
     * with sequences 5 and 3 puts sequence 3 first; left sequence 0 against right 7 puts right
     * first. With no sequences, raw send times and then client numbers break the tie.
     */
    private static final Comparator<ConversationMessage> MESSAGE_ORDER =
            (left, right) -> {
                long leftTime = left.getMessage().getSentAt();
                long rightTime = right.getMessage().getSentAt();
                if (leftTime > 0L && rightTime > 0L && leftTime != rightTime) {
                    return Long.compare(leftTime, rightTime);
                }
                long leftSequence = left.getProviderMessageSeq();
                long rightSequence = right.getProviderMessageSeq();
                if (leftSequence > 0L && rightSequence > 0L) {
                    return Long.compare(leftSequence, rightSequence);
                }
                if (leftSequence > 0L) {
                    return -1;
                }
                if (rightSequence > 0L) {
                    return 1;
                }
                int sentAtComparison = Long.compare(leftTime, rightTime);
                return sentAtComparison != 0
                        ? sentAtComparison
                        : left.getClientMessageNo().compareTo(right.getClientMessageNo());
            };

    private MessageDeduplicator() {
    }

    public static List<ConversationMessage> merge(
            Collection<ConversationMessage> messages) {
        Map<String, ConversationMessage> uniqueMessages = new LinkedHashMap<>();
        if (messages != null) {
            for (ConversationMessage message : messages) {
                if (message == null) {
                    continue;
                }
                ConversationMessage existing =
                        uniqueMessages.get(message.getClientMessageNo());
                // The map key is the same for existing and message, so put below replaces the
                // entry with the merged result.
                ConversationMessage current = existing == null
                        ? message
                        : existing.mergeMetadataFrom(message);
                uniqueMessages.put(message.getClientMessageNo(), current);
            }
        }
        List<ConversationMessage> merged =
                new ArrayList<>(uniqueMessages.values());
        // List.sort is stable, so messages that compare equal keep first-seen order.
        merged.sort(MESSAGE_ORDER);
        return merged;
    }
}
