/*
 * Read-only chat history of a schedule agent: a history key plus entries that pair sent and
 * received text with a creation time. The class has no setters, and every getter replaces null
 * with "" or an empty list.
 */
package com.telnovex.timer.im.model;

import java.util.Collections;
import java.util.List;

/** Conversation history of the schedule agent. */
public final class ScheduleAgentHistory {
    private String history_key;
    private List<Entry> messages;

    public String getHistoryKey() {
        return history_key == null ? "" : history_key;
    }

    public List<Entry> getMessages() {
        // The empty list substituted for null is immutable, so adding to it throws.
        return messages == null ? Collections.emptyList() : messages;
    }

    public static final class Entry {
        private String create_time;
        private String receive_text;
        private String send_text;

        public String getCreateTime() {
            return create_time == null ? "" : create_time;
        }

        public String getReceiveText() {
            return receive_text == null ? "" : receive_text;
        }

        public String getSendText() {
            return send_text == null ? "" : send_text;
        }
    }
}
