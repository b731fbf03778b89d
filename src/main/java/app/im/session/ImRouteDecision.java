/*
 * Routing result with final fields. It is either a fallback or a session route. A fallback names
 * ImProvider.NIM, carries a failure code and has no channel or session config. A session route
 * takes its provider from its config and has an empty fallback code. The constructor turns null
 * strings into empty ones and a null profile map into an empty map, so the getters never return
 * null for these.
 */
package app.im.session;

import com.telnovex.timer.im.ImProvider;
import com.telnovex.timer.im.model.ImParticipantProfile;
import com.telnovex.timer.im.model.ImSessionConfig;

import java.util.Collections;
import java.util.Map;

/** 路由决策：provider、频道与会话配置。 */
public final class ImRouteDecision {

    public static final String FALLBACK_CODE = "IM-1001";
    public static final String SECONDARY_FALLBACK_CODE = "IM-4001";

    public final ImProvider provider;
    public final String timePalaceId;
    public final String channelId;
    public final ImSessionConfig sessionConfig;
    public final String fallbackCode;
    /**
     * The map is stored as given, not copied, so changes to the caller's map show through
     * getProfiles.
     */
    public final Map<String, ImParticipantProfile> profiles;

    public ImRouteDecision(
            ImProvider provider,
            String timePalaceId,
            String channelId,
            ImSessionConfig sessionConfig,
            String fallbackCode,
            Map<String, ImParticipantProfile> profiles) {
        this.provider = provider;
        this.timePalaceId = emptyIfNull(timePalaceId);
        this.channelId = emptyIfNull(channelId);
        this.sessionConfig = sessionConfig;
        this.fallbackCode = emptyIfNull(fallbackCode);
        this.profiles = profiles == null ? Collections.<String, ImParticipantProfile>emptyMap() : profiles;
    }

    public static ImRouteDecision fallback(String timePalaceId, String failureCode) {
        // Example: fallback("p1", FALLBACK_CODE) gives provider NIM, channelId "" and a null
        // session config. usesWukong is then false, so ImSessionManager.activate releases any
        // repository and returns null.
        return new ImRouteDecision(
                ImProvider.NIM,
                timePalaceId,
                "",
                null,
                failureCode,
                Collections.<String, ImParticipantProfile>emptyMap());
    }

    public static ImRouteDecision ofSession(String timePalaceId, String channelId, ImSessionConfig sessionConfig) {
        return of(timePalaceId, channelId, sessionConfig, Collections.<String, ImParticipantProfile>emptyMap());
    }

    public static ImRouteDecision of(
            String timePalaceId,
            String channelId,
            ImSessionConfig sessionConfig,
            Map<String, ImParticipantProfile> profiles) {
        // These checks run before construction, so a session route always has a config and a
        // non-blank channel. ImRouteFactory catches these exceptions and falls back.
        if (sessionConfig == null) {
            throw new IllegalArgumentException("sessionConfig must not be null");
        }
        if (channelId == null || channelId.trim().isEmpty()) {
            throw new IllegalArgumentException("channelId must not be empty");
        }
        return new ImRouteDecision(
                sessionConfig.getProvider(),
                timePalaceId,
                channelId,
                sessionConfig,
                "",
                profiles);
    }

    public ImProvider getProvider() {
        return provider;
    }

    public String getTimePalaceId() {
        return timePalaceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public ImSessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public String getFallbackCode() {
        return fallbackCode;
    }

    /** 参与者展示资料。 */
    public Map<String, ImParticipantProfile> getProfiles() {
        return profiles;
    }

    public boolean usesWukong() {
        // DUAL counts as well, so only the other providers, such as the fallback's NIM, keep
        // ImSessionManager from building a repository.
        return provider == ImProvider.WUKONG || provider == ImProvider.DUAL;
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        // Leaves out the session config and the profiles.
        return "ImRouteDecision{provider="
                + provider
                + ", timePalaceId='"
                + timePalaceId
                + "', channelId='"
                + channelId
                + "', fallbackCode='"
                + fallbackCode
                + "'}";
    }
}
