/*
 * Holds a customer-service session reply and checks it before turning it into an ImSessionConfig.
 * validationError walks the fields in a fixed order and names the first one that fails.
 * isValidSession and requireSessionConfig both depend on it, and only the connection fields are
 * passed into the config.
 */
package com.telnovex.timer.im.model;

import com.telnovex.timer.im.ImProvider;

/** Contract-v1 customer-service endpoint response. */
public final class CustomerServiceSessionResponse {
    private int contract_version;
    private String environment;
    private String provider;
    private String uid;
    private String token;
    private String channel_id;
    private int channel_type;
    private String socket_host;
    private int socket_port;
    private String ws_url;

    public String getEnvironment() {
        return environment == null ? "" : environment;
    }

    public String getChannelId() {
        return channel_id == null ? "" : channel_id;
    }

    public int getChannelType() {
        return channel_type;
    }

    public boolean isValidSession() {
        return validationError().isEmpty();
    }

    /**
     * Returns an empty string when the reply is valid, otherwise the name of the first failing
     * field. For example, a reply valid except for socket_port 0 returns "socket_port". Only
     * contract version 1, provider "wukong", channel_type 1 and the current environment pass.
     */
    public String validationError() {
        if (contract_version != 1) return "contract_version";
        if (!ImSessionConfig.isCurrentEnvironment(environment)) return "environment";
        if (!"wukong".equals(provider)) return "provider";
        if (isEmpty(uid)) return "uid";
        if (isEmpty(token)) return "token";
        if (isEmpty(channel_id)) return "channel_id";
        if (channel_type != 1) return "channel_type";
        if (isEmpty(socket_host)) return "socket_host";
        if (socket_port < 1 || socket_port > 65_535) return "socket_port";
        return "";
    }

    /** Builds the session config; throws when the response is not a valid session. */
    public ImSessionConfig requireSessionConfig() {
        if (!isValidSession()) {
            throw new IllegalStateException("invalid customer service session");
        }
        // channel_id and channel_type are not part of the config, so callers read them through the
        // getters.
        return ImSessionConfig.createForValidation(
                environment,
                ImProvider.WUKONG,
                uid,
                token,
                socket_host,
                socket_port);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
