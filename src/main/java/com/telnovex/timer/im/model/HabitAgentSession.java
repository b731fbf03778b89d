/*
 * Read-only session descriptor for the habit agent. Its isUsable method decides, in one chain of
 * checks, whether the credentials, channel and context fit a given palace. The getters turn
 * missing strings and lists into empty ones.
 */
package com.telnovex.timer.im.model;

import java.util.Collections;
import java.util.List;

public final class HabitAgentSession {
    private String provider;
    private String uid;
    private String token;
    private String service_uid;
    private String ws_url;
    private String tcp_addr;
    private int channel_type;
    private String channel_id;
    private String habit_agent_session;
    private String history_key;
    private long expires_at;
    private boolean confirmation_required;
    private List<String> inputs;
    private Context context;

    public static final class Context {
        private String time_palace_id;
        private String assistant_scope;
    }

    public String getHistoryKey() { return value(history_key); }
    public List<String> getInputs() { return inputs == null ? Collections.emptyList() : inputs; }
    public String getServiceUid() { return value(service_uid); }
    public String getUid() { return value(uid); }
    public boolean isConfirmationRequired() { return confirmation_required; }

    /**
     * Stops at the first failed check. The channel id must equal the service uid, the channel type
     * must be 1, and the context must name the expected palace with scope habit. A blank
     * expectedPalaceId is rejected before equals is called.
     */
    public boolean isUsable(String expectedPalaceId) {
        return "wukong".equals(provider)
                && hasText(expectedPalaceId)
                && context != null
                && expectedPalaceId.equals(context.time_palace_id)
                && "habit".equals(context.assistant_scope)
                && hasText(uid)
                && hasText(token)
                && hasText(service_uid)
                && service_uid.equals(channel_id)
                && channel_type == 1
                && hasText(tcp_addr)
                && hasText(habit_agent_session)
                && hasText(history_key);
    }

    private static String value(String input) { return input == null ? "" : input; }
    /**
     * Whitespace-only text counts as missing.
     */
    private static boolean hasText(String input) {
        return input != null && !input.trim().isEmpty();
    }
}
