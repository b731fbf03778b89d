/*
 * Describes how a family chat should be opened: fetch configuration first, open the Wukong chat,
 * or fall back to the legacy chat with a reason. The factory methods run a ChatAvailability check
 * first. When it fails, they return a legacy plan carrying the check's reason, so they return
 * FETCH_CONFIG or OPEN_WUKONG only after a passed check. All fields are final, and the getters and
 * is-methods only read them.
 */
package com.telnovex.timer.im.wukong;

import app.im.session.ImRouteDecision;

public final class WukongFamilyChatRoutePlan {
    public enum Action {
        FETCH_CONFIG,
        OPEN_WUKONG,
        OPEN_LEGACY
    }
    public final Action action;
    public final FamilySession target;
    public final String chatId;
    /**
     * Empty on plans the factories build for FETCH_CONFIG or OPEN_WUKONG; on a legacy plan it
     * holds the availability reason or the caller's reason.
     */
    public final String reason;
    /**
     * Among the factories, only ofWukong sets it, and only on an OPEN_WUKONG plan; the others pass
     * null.
     */
    public final ImRouteDecision listener;

    /**
     * Only action is mandatory. A null target becomes FamilySession.empty(), and chatId and
     * reason are trimmed, with null becoming "".
     */
    public WukongFamilyChatRoutePlan(Action action, FamilySession target, String chatId, String reason, ImRouteDecision listener) {
        if (action == null) throw new IllegalArgumentException("action must not be null");
        this.action = action;
        this.target = target == null ? FamilySession.empty() : target;
        this.chatId = trimOrEmpty(chatId);
        this.reason = trimOrEmpty(reason);
        this.listener = listener;
    }

    public static WukongFamilyChatRoutePlan ofWukong(FamilySession target, String chatId, ImRouteDecision listener) {
        // The listener itself is checked. A refused listener turns this into a legacy plan and
        // drops the listener.
        ChatAvailability.AvailabilityResult availability = ChatAvailability.checkRoute(listener);
        if (!availability.isAllowed()) return ofLegacy(target, chatId, availability.getReason());
        return new WukongFamilyChatRoutePlan(Action.OPEN_WUKONG, target, chatId, "", listener);
    }

    public static WukongFamilyChatRoutePlan ofConfig(boolean imEnabled, FamilySession target, String chatId) {
        // Checks the IM switch and the target together; a refused check yields a legacy plan with
        // the check's reason.
        ChatAvailability.AvailabilityResult availability = ChatAvailability.checkSession(imEnabled, target);
        if (!availability.isAllowed()) return ofLegacy(target, chatId, availability.getReason());
        return new WukongFamilyChatRoutePlan(Action.FETCH_CONFIG, target, chatId, "", null);
    }

    public static WukongFamilyChatRoutePlan ofLegacy(FamilySession target, String chatId, String reason) {
        return new WukongFamilyChatRoutePlan(Action.OPEN_LEGACY, target, chatId, reason, null);
    }

    public static String trimOrEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    public Action getAction() {
        return action;
    }

    public FamilySession getTarget() {
        return target;
    }

    public String getChatId() {
        return chatId;
    }

    public String getReason() {
        return reason;
    }

    public ImRouteDecision getListener() {
        return listener;
    }

    public boolean isFetchConfig() {
        return action == Action.FETCH_CONFIG;
    }

    public boolean isOpenWukong() {
        return action == Action.OPEN_WUKONG;
    }

    public boolean isOpenLegacy() {
        return action == Action.OPEN_LEGACY;
    }
}
