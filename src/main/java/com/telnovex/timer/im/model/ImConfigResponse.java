package com.telnovex.timer.im.model;

import com.telnovex.timer.im.ImProvider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImConfigResponse {
    private String environment;
    private String migration_mode;
    private String provider;
    private Wukong wukong;
    private SystemEvent system_event;
    private List<Group> groups;

    public String getEnvironment() { return environment; }
    public String getMigrationMode() { return migration_mode; }
    public String getProvider() { return provider; }
    public Wukong getWukong() { return wukong; }
    public SystemEvent getSystemEvent() { return system_event; }
    public List<Group> getGroups() { return groups == null ? Collections.emptyList() : groups; }

    /**
     * Yields the system-event credential's uid, not a group channel id, and an empty string
     * whenever the system-event gate fails; the gate's null checks keep the field chain from
     * failing.
     */
    public String getWukongSystemEventChannelId() {
        return canUseWukongForSystemEvents() ? system_event.wukong.uid : "";
    }

    /**
     * The top-level provider may be wukong or dual, yet each group's own provider must be exactly
     * wukong. A null timePalaceId matches no group, because same never succeeds against null. Any
     * one qualifying group is enough.
     */
    public boolean canUseWukongForFamily(String timePalaceId) {
        if (!ImSessionConfig.isCurrentEnvironment(environment)
                || !("wukong".equals(provider) || "dual".equals(provider))
                || wukong == null
                || isEmpty(wukong.uid)
                || isEmpty(wukong.token)
                || isEmpty(wukong.tcp_addr)
                || !isValidOptionalWsUrl(wukong.ws_url)) {
            return false;
        }
        for (Group group : getGroups()) {
            if (group != null
                    && same(group.time_palace_id, timePalaceId)
                    && group.im != null
                    && "wukong".equals(group.im.provider)
                    && group.im.wukong != null
                    && !isEmpty(group.im.wukong.channel_id)
                    && "active".equals(group.im.wukong.status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the system_event block, so it can pass while the top-level provider or
     * credentials would fail the family check.
     */
    public boolean canUseWukongForSystemEvents() {
        if (!ImSessionConfig.isCurrentEnvironment(environment)
                || system_event == null
                || !("wukong".equals(system_event.provider) || "dual".equals(system_event.provider))
                || !validCredentials(system_event.wukong)) {
            return false;
        }
        return true;
    }

    /**
     * Credentials come from the top-level wukong block, and a tcp_addr that passed the gate can
     * still throw IllegalArgumentException during parsing or session validation.
     */
    public ImSessionConfig requireWukongSession(String timePalaceId) {
        if (!canUseWukongForFamily(timePalaceId)) {
            throw new IllegalStateException("WuKongIM is not enabled for this family");
        }
        return requireSession(provider, wukong);
    }

    /**
     * Same as the family variant, but uses the system_event provider and credentials.
     */
    public ImSessionConfig requireWukongSystemEventSession() {
        if (!canUseWukongForSystemEvents()) {
            throw new IllegalStateException("WuKongIM system events are not enabled");
        }
        return requireSession(system_event.provider, system_event.wukong);
    }

    /**
     * Returns the profiles of the first group whose palace id matches, with no provider or status
     * check, so an inactive group still supplies them; no match gives an empty map.
     */
    public Map<String, ImParticipantProfile> getProfilesForFamily(String timePalaceId) {
        for (Group group : getGroups()) {
            if (group != null && same(group.time_palace_id, timePalaceId)) return group.getProfiles();
        }
        return Collections.emptyMap();
    }

    public String getActiveWukongChannelIdForFamily(String timePalaceId) {
        if (!canUseWukongForFamily(timePalaceId)) {
            return "";
        }
        // The first group for the palace that passes the same checks as the family check supplies
        // the id.
        for (Group group : getGroups()) {
            if (group != null
                    && same(group.time_palace_id, timePalaceId)
                    && group.im != null
                    && "wukong".equals(group.im.provider)
                    && group.im.wukong != null
                    && !isEmpty(group.im.wukong.channel_id)
                    && "active".equals(group.im.wukong.status)) {
                return group.im.wukong.channel_id;
            }
        }
        return "";
    }

    /**
     * Only the exact string dual selects ImProvider.DUAL; any other value, including wukong,
     * becomes WUKONG. The environment passed on has already matched the current one, so the
     * session constructor's environment check passes.
     */
    private ImSessionConfig requireSession(String clientProvider, Wukong credential) {
        SocketAddress socket = SocketAddress.parse(credential.tcp_addr);
        ImProvider clientProviderValue = "dual".equals(clientProvider)
                ? ImProvider.DUAL
                : ImProvider.WUKONG;
        return ImSessionConfig.createForValidation(
                environment,
                clientProviderValue,
                credential.uid,
                credential.token,
                socket.host,
                socket.port
        );
    }

    /**
     * Null-safe only on the left side; expected may be null, and then nothing matches.
     */
    private static boolean same(String value, String expected) {
        return value != null && value.equals(expected);
    }

    private static boolean validCredentials(Wukong credential) {
        return credential != null
                && !isEmpty(credential.uid)
                && !isEmpty(credential.token)
                && !isEmpty(credential.tcp_addr)
                && isValidOptionalWsUrl(credential.ws_url);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static boolean isValidOptionalWsUrl(String wsUrl) {
        return isEmpty(wsUrl) || wsUrl.startsWith("wss://");
    }

    public static final class Wukong {
        private String uid;
        private String token;
        private String ws_url;
        private String tcp_addr;

        public String getUid() { return uid; }
        public String getToken() { return token; }
        public String getWsUrl() { return ws_url; }
        public String getTcpAddr() { return tcp_addr; }
    }

    public static final class SystemEvent {
        private String provider;
        private String migration_mode;
        private Wukong wukong;

        public String getProvider() { return provider; }
        public String getMigrationMode() { return migration_mode; }
        public Wukong getWukong() { return wukong; }
    }

    public static final class Group {
        private String time_palace_id;
        private GroupIm im;
        private Map<String, ImParticipantProfile> profiles;

        public String getTimePalaceId() { return time_palace_id; }
        public GroupIm getIm() { return im; }
        public Map<String, ImParticipantProfile> getProfiles() {
            return profiles == null ? Collections.emptyMap() : profiles;
        }
    }

    public static final class GroupIm {
        private String provider;
        private WukongGroup wukong;

        public String getProvider() { return provider; }
        public WukongGroup getWukong() { return wukong; }
    }

    public static final class WukongGroup {
        private String channel_id;
        private String migration_status;
        private String status;

        public String getChannelId() { return channel_id; }
        public String getMigrationStatus() { return migration_status; }
        public String getStatus() { return status; }
    }

    /**
     * Host and port split from a tcp_addr string; instances exist only through parse.
     */
    public static final class SocketAddress {
        private final String host;
        private final int port;

        private SocketAddress(String host, int port) {
            this.host = host;
            this.port = port;
        }

        private static SocketAddress parse(String rawValue) {
            String value = rawValue == null ? "" : rawValue.trim();
            final String parsedHost;
            final String portText;
            // Bracketed form: [::1]:5100 gives host ::1 and port 5100. A closeIndex below 2
            // rejects a missing bracket and [], and the length check requires at least one
            // character after the colon.
            if (value.startsWith("[")) {
                int closeIndex = value.indexOf(']');
                if (closeIndex < 2 || closeIndex + 2 >= value.length() || value.charAt(closeIndex + 1) != ':') {
                    throw new IllegalArgumentException("tcp_addr must be [host]:port");
                }
                parsedHost = value.substring(1, closeIndex);
                portText = value.substring(closeIndex + 2);
            } else {
                // Splitting at the last colon lets a host contain colons, so a:b:80 gives host a:b
                // and port 80. A separator at 0 or -1 rejects a leading colon or no colon at all.
                int separator = value.lastIndexOf(':');
                if (separator < 1 || separator == value.length() - 1) {
                    throw new IllegalArgumentException("tcp_addr must be host:port");
                }
                parsedHost = value.substring(0, separator);
                portText = value.substring(separator + 1);
            }
            final int parsedPort;
            try {
                // parseInt accepts a leading sign, so +80 gives 80, while -80 parses and then
                // fails the range check.
                parsedPort = Integer.parseInt(portText);
            } catch (NumberFormatException exception) {
                throw new IllegalArgumentException("tcp_addr port must be numeric", exception);
            }
            if (parsedPort < 1 || parsedPort > 65535) {
                throw new IllegalArgumentException("tcp_addr port is out of range");
            }
            return new SocketAddress(parsedHost, parsedPort);
        }
    }
}
