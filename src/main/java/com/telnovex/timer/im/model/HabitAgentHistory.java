/*
 * Read-only view of an agent conversation, holding a list of entries and an optional pending
 * proposal object; the getters turn a missing list or null strings into empty values.
 */
package com.telnovex.timer.im.model;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public final class HabitAgentHistory {
    private List<Entry> messages;
    private JsonObject pending_proposal;

    public static final class Entry {
        private String id;
        private String role;
        private String content;
        private long timestamp;

        public String getId() { return value(id); }
        public String getRole() { return value(role); }
        public String getContent() { return value(content); }
        /**
         * Treats the stored value as seconds, clamping negatives to zero before scaling, so 5
         * gives 5000 and -3 gives 0.
         */
        public long getTimestampMillis() { return Math.max(0L, timestamp) * 1_000L; }
    }

    public List<Entry> getMessages() {
        return messages == null ? Collections.emptyList() : messages;
    }

    public JsonObject getPendingProposal() { return pending_proposal; }

    private static String value(String input) { return input == null ? "" : input; }
}
