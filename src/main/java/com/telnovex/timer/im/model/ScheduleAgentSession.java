/*
 * Holds the schedule agent's IM session credentials, channel and context. isUsableSession requires
 * provider "wukong", a context matching the current time-palace id, non-blank credentials, and a
 * channel of type 1 whose id equals the service uid. requireImSession splits tcp_addr into host
 * and port to build an ImSessionConfig. isUsableSession only checks that tcp_addr is non-blank, so
 * the later split can still throw IllegalArgumentException for a malformed address.
 */
package com.telnovex.timer.im.model;

import java.util.Collections;
import java.util.List;

/** Session data of the schedule agent. */
public final class ScheduleAgentSession {
    private String provider;
    private String channel_id;
    private int channel_type;
    private String uid;
    private String token;
    private String service_uid;
    private String tcp_addr;
    private String ws_url;
    private String schedule_agent_session;
    private String history_key;
    private List<String> inputs;
    private long expires_at;
    private boolean confirmation_required;
    private Context context;

    /**
     * expires_at is in epoch seconds, and zero or negative counts as already expired. The bound is
     * inclusive, and a negative margin is treated as 0. Example: now 10000 ms gives 10 s; with
     * margin 5, expires_at 14 returns true and 16 returns false.
     */
    public boolean expiresWithin(long nowEpochMillis, long marginSeconds) {
        long nowSeconds = Math.max(0L, nowEpochMillis / 1000L);
        long safeMargin = Math.max(0L, marginSeconds);
        return expires_at <= 0L || expires_at <= nowSeconds + safeMargin;
    }
    /**
     * String getters return "" for null, while getContext can still return null.
     */
    public String getChannelId() { return valueOrEmpty(channel_id); }
    public int getChannelType() { return channel_type; }
    public Context getContext() { return context; }
    public long getExpiresAt() { return expires_at; }
    public String getHistoryKey() { return valueOrEmpty(history_key); }
    public List<String> getInputs() { return inputs == null ? Collections.emptyList() : inputs; }
    public String getScheduleAgentSession() { return valueOrEmpty(schedule_agent_session); }
    public String getServiceUid() { return valueOrEmpty(service_uid); }
    public String getUid() { return valueOrEmpty(uid); }
    public boolean isConfirmationRequired() { return confirmation_required; }

    /**
     * currentTimePalaceId is compared untrimmed with equals, so surrounding whitespace breaks the
     * match.
     */
    public boolean isUsableSession(String currentTimePalaceId) {
        return "wukong".equals(provider)
                && hasText(currentTimePalaceId)
                && context != null
                && currentTimePalaceId.equals(context.time_palace_id)
                && hasText(uid)
                && hasText(token)
                && hasText(service_uid)
                && service_uid.equals(channel_id)
                && channel_type == 1
                && hasText(tcp_addr)
                && hasText(schedule_agent_session)
                && hasText(history_key);
    }

    /**
     * uid and token are passed through unchanged. Malformed tcp_addr throws before any config is
     * built.
     */
    public ImSessionConfig requireImSession() {
        SocketAddress address = SocketAddress.parse(tcp_addr);
        return ImSessionConfig.currentWukong(uid, token, address.host, address.port);
    }

    private static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    public static final class Context {
        private String mode;
        private String collection_id;
        private String time_palace_id;

        public String getCollectionId() { return valueOrEmpty(collection_id); }
        public String getMode() { return valueOrEmpty(mode); }
        public String getTimePalaceId() { return valueOrEmpty(time_palace_id); }
    }

    /**
     * Fields are read directly by the enclosing class.
     */
    public static final class SocketAddress {
        private final String host;
        private final int port;

        private SocketAddress(String host, int port) {
            this.host = host;
            this.port = port;
        }

        /**
         * Splitting at the last ':' lets the host itself contain colons. The host must be
         * non-empty and the port text non-empty, so "host:5100" gives host "host" and port 5100.
         * Non-numeric port text, including " 80" with a leading space, throws
         * NumberFormatException.
         */
        private static SocketAddress parse(String value) {
            String normalized = value == null ? "" : value.trim();
            int separator = normalized.lastIndexOf(':');
            if (separator < 1 || separator == normalized.length() - 1) {
                throw new IllegalArgumentException("tcp_addr must be host:port");
            }
            int port = Integer.parseInt(normalized.substring(separator + 1));
            if (port < 1 || port > 65535) {
                throw new IllegalArgumentException("tcp_addr port is out of range");
            }
            return new SocketAddress(normalized.substring(0, separator), port);
        }
    }
}
