package com.telnovex.timer.im.wukong;

import app.im.session.ImRouteDecision;

/**
 * Whether the family chat can open on WuKong: IM must be on and the family session complete
 * before the config is fetched, and the fetched decision must route to WuKong with a channel.
 */
public final class ChatAvailability {
    public static final String IM_DISABLED = "im_disabled";
    public static final String MISSING_SESSION = "missing_session";
    public static final String NO_ROUTE = "route_fallback";

    private ChatAvailability() {
    }

    public static AvailabilityResult checkSession(boolean imEnabled, FamilySession session) {
        if (!imEnabled) {
            return AvailabilityResult.denied(IM_DISABLED);
        }
        if (session == null || !session.isComplete()) {
            return AvailabilityResult.denied(MISSING_SESSION);
        }
        return AvailabilityResult.allowed();
    }

    public static AvailabilityResult checkRoute(ImRouteDecision decision) {
        if (decision == null) {
            return AvailabilityResult.denied(NO_ROUTE);
        }
        if (!decision.usesWukong() || decision.getSessionConfig() == null || decision.getChannelId().isEmpty()) {
            return AvailabilityResult.denied(decision.getFallbackCode().isEmpty()
                    ? NO_ROUTE : decision.getFallbackCode());
        }
        return AvailabilityResult.allowed();
    }

    /** The verdict and, when denied, why. */
    public static final class AvailabilityResult {
        private final boolean allowed;
        private final String reason;

        private AvailabilityResult(boolean allowed, String reason) {
            this.allowed = allowed;
            this.reason = reason == null ? "" : reason;
        }

        public static AvailabilityResult allowed() {
            return new AvailabilityResult(true, "");
        }

        public static AvailabilityResult denied(String reason) {
            return new AvailabilityResult(false, reason);
        }

        public boolean isAllowed() {
            return allowed;
        }

        public String getReason() {
            return reason;
        }
    }
}
