/*
 * Holds one conversation's messages in a map keyed by id. addMessages, put, remove,
 * updateDelivery, isEmpty and sortedMessages all lock the instance. Batches pass through
 * addMessages, which rejects known ids and the near-duplicates found by isDuplicate. put replaces
 * by id, and updateDelivery stores a copy with a new delivery state. Static helpers build a status
 * and a delay from a sync switch that isSyncEnabled reports as off.
 */
package com.telnovex.timer.im.habit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话消息的合并、去重与排序，无 Android 依赖。
 */
public final class HabitAgentConversationState {

    public enum Delivery {
        SENT,
        PENDING,
        FAILED;

        public static Delivery[] allValues() {
            return new Delivery[] { SENT, PENDING, FAILED };
        }
    }

    /**
     * Immutable; the constructor maps a null id or text to empty strings, clamps negative
     * timestamps to 0 and defaults a null delivery to SENT, so getters never return null.
     */
    public static final class Message {
        public final String id;
        public final String text;
        public final boolean fromSelf;
        public final long timestamp;
        public final Delivery delivery;

        public Message(String id, String text, boolean fromSelf, long timestamp, Delivery delivery) {
            this.id = safeString(id);
            this.text = safeString(text);
            this.fromSelf = fromSelf;
            this.timestamp = Math.max(0L, timestamp);
            this.delivery = delivery == null ? Delivery.SENT : delivery;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isFromSelf() {
            return fromSelf;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Delivery getDelivery() {
            return delivery;
        }

        public Message withDelivery(Delivery newDelivery) {
            return new Message(id, text, fromSelf, timestamp, newDelivery);
        }
    }

    public static final class Status {
        public final int kind;
        public final int flag;

        public Status(int kind, int flag) {
            this.kind = kind;
            this.flag = flag;
        }

        public int getKind() {
            return kind;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes.
     */
    public static final long MERGE_WINDOW_MS = 2 * 60 * 1000L;

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Iteration follows first insertion, and replacing a key keeps its position; sortedMessages
     * re-sorts rather than relying on this order.
     */
    public final Map<String, Message> messages = new LinkedHashMap<>();

    public synchronized boolean isEmpty() {
        return messages.isEmpty();
    }

    public synchronized void addMessages(List<Message> incoming) {
        if (incoming == null) {
            return;
        }
        for (Message message : incoming) {
            if (message == null) {
                continue;
            }
            // Empty ids and whitespace-only texts are dropped.
            if (message.getId().isEmpty() || message.getText().trim().isEmpty()) {
                continue;
            }
            // An existing id wins: a later copy is ignored here even if it has a new delivery
            // state; put or updateDelivery change stored entries.
            if (messages.containsKey(message.getId())) {
                continue;
            }
            // Compared with everything stored so far, including earlier messages of this same
            // batch.
            if (isDuplicate(message)) {
                continue;
            }
            messages.put(message.getId(), message);
        }
    }

    public synchronized void updateDelivery(String id, Delivery delivery) {
        String key = emptyIfNull(id);
        Message current = messages.get(key);
        if (current == null) {
            return;
        }
        messages.put(current.getId(), current.withDelivery(delivery));
    }

    public synchronized void put(Message message) {
        if (message == null) {
            return;
        }
        // There is no duplicate check here, so the same text under a new id is stored beside the
        // old one.
        if (message.getId().isEmpty() || message.getText().trim().isEmpty()) {
            return;
        }
        messages.put(message.getId(), message);
    }

    public synchronized void remove(String id) {
        messages.remove(emptyIfNull(id));
    }

    public synchronized List<Message> sortedMessages() {
        List<Message> list = new ArrayList<>(messages.values());
        Collections.sort(list, new Comparator<Message>() {
            @Override
            public int compare(Message left, Message right) {
                int cmp = Long.compare(left.getTimestamp(), right.getTimestamp());
                if (cmp != 0) {
                    return cmp;
                }
                // Equal timestamps fall back to the string order of ids; for example, ids a2 and
                // a10 with the same time sort a10 first.
                return left.getId().compareTo(right.getId());
            }
        });
        return list;
    }

    // 同一方、同一文本且时间相近（或时间未知）的消息视为重复
    public final boolean isDuplicate(Message incoming) {
        for (Message existing : messages.values()) {
            if (existing.isFromSelf() != incoming.isFromSelf()) {
                continue;
            }
            if (!existing.getText().equals(incoming.getText())) {
                continue;
            }
            // A timestamp of 0, which the constructor also gives to negatives, matches any time on
            // the other side.
            if (existing.getTimestamp() <= 0 || incoming.getTimestamp() <= 0) {
                return true;
            }
            long diff = Math.abs(existing.getTimestamp() - incoming.getTimestamp());
            // Inclusive: messages 120000 ms apart are duplicates, but messages 120001 ms apart are
            // not.
            if (diff <= MERGE_WINDOW_MS) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSyncEnabled() {
        return false;
    }

    /**
     * kind is always 1; flag is 1 only when syncEnabled and busy are both true.
     */
    public static Status makeStatus(boolean busy, boolean syncEnabled) {
        int kind = 1;
        int flag = syncEnabled && busy ? 1 : 0;
        return new Status(kind, flag);
    }

    public static int delayFor(boolean syncEnabled) {
        // Returns 28 only when sync is enabled; since isSyncEnabled returns false, passing its
        // result gives 0.
        return syncEnabled ? 28 : 0;
    }

    public static String safeString(String value) {
        return emptyIfNull(value);
    }
}
