package com.telnovex.timer.im.wukong;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.model.ImSessionConfig;

import app.im.session.ImRouteDecision;

/**
 * Where a conversation page connects: the WuKong channel (routeKey) and its type, the IM session
 * config of the signed-in member, the app access token (peerId) and the family or context id the
 * page belongs to (userId). A route that is not routed carries only the reason it fell back.
 */
public final class ImConversationRoute {
    public static final String NO_CONFIG = "route_fallback";

    private final boolean routed;
    private final String peerId;
    private final String userId;
    private final String routeKey;
    private final ImChannelType channelType;
    private final ImSessionConfig sessionConfig;
    private final String fallbackReason;

    public ImConversationRoute(boolean routed, String peerId, String userId, String routeKey,
                               ImChannelType channelType, ImSessionConfig sessionConfig,
                               String fallbackReason) {
        this.routed = routed;
        this.peerId = normalize(peerId);
        this.userId = normalize(userId);
        this.routeKey = normalize(routeKey);
        this.channelType = channelType == null ? ImChannelType.GROUP : channelType;
        this.sessionConfig = sessionConfig;
        this.fallbackReason = normalize(fallbackReason);
    }

    /**
     * The family group route of a config decision. It is routed only when the decision uses
     * WuKong with a channel and a session config and the family session is complete.
     */
    public static ImConversationRoute resolveRoute(FamilySession family, ImRouteDecision decision) {
        FamilySession session = family == null ? FamilySession.empty() : family;
        if (decision == null) {
            return fallback(session, NO_CONFIG);
        }
        if (!decision.usesWukong() || decision.getSessionConfig() == null
                || decision.getChannelId().isEmpty()) {
            return fallback(session, decision.getFallbackCode().isEmpty()
                    ? ImRouteDecision.FALLBACK_CODE : decision.getFallbackCode());
        }
        if (!session.isComplete()) {
            return fallback(session, "missing_session");
        }
        return new ImConversationRoute(true, session.getAccessToken(), session.getFamilyId(),
                decision.getChannelId(), ImChannelType.GROUP, decision.getSessionConfig(), "");
    }

    /** A one-to-one route (customer service) on channelId for the context contextId. */
    public static ImConversationRoute personalRoute(String accessToken, String contextId, String channelId,
                                                    ImSessionConfig sessionConfig) {
        if (sessionConfig == null || normalize(channelId).isEmpty() || normalize(accessToken).isEmpty()) {
            throw new IllegalArgumentException("personal route requires token, channel and config");
        }
        return new ImConversationRoute(true, accessToken, contextId, channelId, ImChannelType.PERSONAL,
                sessionConfig, "");
    }

    private static ImConversationRoute fallback(FamilySession session, String reason) {
        return new ImConversationRoute(false, session.getAccessToken(), session.getFamilyId(), "",
                ImChannelType.GROUP, null, reason);
    }

    public boolean isRouted() {
        return routed;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRouteKey() {
        return routeKey;
    }

    public ImChannelType getChannelType() {
        return channelType;
    }

    public ImSessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public String getFallbackReason() {
        return fallbackReason;
    }

    private static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
