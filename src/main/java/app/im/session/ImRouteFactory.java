/*
 * Turns a config response and a family id into a route decision. It returns a fallback with
 * FALLBACK_CODE when input is missing, when the feature is off for that target, or when building
 * the route throws.
 */
package app.im.session;

import com.telnovex.timer.im.model.ImConfigResponse;

/** 路由入口：不可用或出错时回退 NIM；启用时返回带会话配置的路由决策。 */
public final class ImRouteFactory {

    public static ImRouteDecision forFamily(ImConfigResponse config, String timePalaceId) {
        if (config == null || timePalaceId == null || timePalaceId.trim().isEmpty()) {
            return ImRouteDecision.fallback(timePalaceId, ImRouteDecision.FALLBACK_CODE);
        }
        if (!config.canUseWukongForFamily(timePalaceId)) {
            return ImRouteDecision.fallback(timePalaceId, ImRouteDecision.FALLBACK_CODE);
        }
        try {
            // All three config lookups run before ImRouteDecision.of validates anything. An
            // exception from any of them, or a blank channel id, ends in the catch below and
            // yields a fallback.
            String primaryChannel = config.getActiveWukongChannelIdForFamily(timePalaceId);
            return ImRouteDecision.of(
                    timePalaceId,
                    primaryChannel,
                    config.requireWukongSession(timePalaceId),
                    config.getProfilesForFamily(timePalaceId));
        } catch (IllegalArgumentException | IllegalStateException exception) {
            return ImRouteDecision.fallback(timePalaceId, ImRouteDecision.FALLBACK_CODE);
        }
    }

    public static ImRouteDecision forSystemEvents(ImConfigResponse config, String timePalaceId) {
        // The family id is still required here even though the capability check below does not
        // take it; it is carried into the decision.
        if (config == null || timePalaceId == null || timePalaceId.trim().isEmpty()) {
            return ImRouteDecision.fallback(timePalaceId, ImRouteDecision.FALLBACK_CODE);
        }
        if (!config.canUseWukongForSystemEvents()) {
            return ImRouteDecision.fallback(timePalaceId, ImRouteDecision.FALLBACK_CODE);
        }
        try {
            return ImRouteDecision.ofSession(
                    timePalaceId,
                    config.getWukongSystemEventChannelId(),
                    config.requireWukongSystemEventSession());
        } catch (IllegalArgumentException | IllegalStateException exception) {
            return ImRouteDecision.fallback(timePalaceId, ImRouteDecision.FALLBACK_CODE);
        }
    }
}
