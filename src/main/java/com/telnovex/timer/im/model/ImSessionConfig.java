/*
 * Immutable WuKongIM connection settings built through one private constructor. That constructor
 * rejects unknown environments, providers other than WUKONG or DUAL, a blank uid, token or host,
 * and ports outside 1 to 65535, so every instance from the factories has passed those checks. The
 * current environment is fixed to product, so isCurrentEnvironment holds only for product, while
 * test is merely supported.
 */
package com.telnovex.timer.im.model;

import com.telnovex.timer.im.ImProvider;

public final class ImSessionConfig {
    public static final String PRODUCT_ENVIRONMENT = "product";
    public static final String TEST_ENVIRONMENT = "test";

    private final String environment;
    private final ImProvider provider;
    private final String uid;
    private final String token;
    private final String socketHost;
    private final int socketPort;

    private ImSessionConfig(
            String environment,
            ImProvider provider,
            String uid,
            String token,
            String socketHost,
            int socketPort
    ) {
        // Environment is checked before provider, so a config wrong on both reports the
        // environment. Uid, token and host are stored as given, untrimmed.
        if (!isSupportedEnvironment(environment)) {
            throw new IllegalArgumentException("unsupported WuKongIM environment");
        }
        if (provider != ImProvider.WUKONG && provider != ImProvider.DUAL) {
            throw new IllegalArgumentException("WuKongIM session requires WUKONG or DUAL provider");
        }
        this.environment = environment;
        this.provider = provider;
        this.uid = requireText(uid, "uid");
        this.token = requireText(token, "token");
        this.socketHost = requireText(socketHost, "socketHost");
        if (socketPort < 1 || socketPort > 65535) {
            throw new IllegalArgumentException("socketPort must be between 1 and 65535");
        }
        this.socketPort = socketPort;
    }

    public static ImSessionConfig testWukong(String uid, String token, String host, int port) {
        return new ImSessionConfig(TEST_ENVIRONMENT, ImProvider.WUKONG, uid, token, host, port);
    }

    /**
     * Passes environment and provider through unchanged, leaving the constructor to reject
     * anything unsupported with IllegalArgumentException.
     */
    public static ImSessionConfig createForValidation(
            String environment,
            ImProvider provider,
            String uid,
            String token,
            String host,
            int port
    ) {
        return new ImSessionConfig(environment, provider, uid, token, host, port);
    }

    /**
     * Fixed to product, so every currentWukong config and every isCurrentEnvironment check refers
     * to product.
     */
    public static String currentEnvironment() {
        return PRODUCT_ENVIRONMENT;
    }

    public static ImSessionConfig currentWukong(
            String uid,
            String token,
            String host,
            int port
    ) {
        return new ImSessionConfig(currentEnvironment(), ImProvider.WUKONG, uid, token, host, port);
    }

    public static boolean isCurrentEnvironment(String environment) {
        return currentEnvironment().equals(environment);
    }

    /**
     * Matching is exact and case-sensitive, and null is unsupported.
     */
    public static boolean isSupportedEnvironment(String environment) {
        return TEST_ENVIRONMENT.equals(environment) || PRODUCT_ENVIRONMENT.equals(environment);
    }

    private static String requireText(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }

    public String getEnvironment() { return environment; }
    public ImProvider getProvider() { return provider; }
    public String getUid() { return uid; }
    public String getToken() { return token; }
    public String getSocketHost() { return socketHost; }
    public int getSocketPort() { return socketPort; }
}
