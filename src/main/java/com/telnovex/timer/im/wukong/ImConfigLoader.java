/*
 * Fetches the IM routing configuration from the server through Retrofit and turns it into an
 * ImRouteDecision for one family or for the system-event channel. Both public fetch methods go
 * through requestConfig, which cancels the previous call and enqueues a new one. A callback is
 * accepted only if it belongs to the still-current call and, when a Context exists, to the same
 * logged-in user's token. Accepted family snapshots are saved to ImConfigCache and reused when a
 * later family request fails in transport. A rejected response or a failed system request gives an
 * IM-4001 fallback, and blank input gives IM-1001 at once.
 */
package com.telnovex.timer.im.wukong;

import androidx.annotation.NonNull;

import android.content.Context;
import android.util.Log;

import com.telnovex.timer.im.model.ImConfigResponse;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.AppSettings;
import app.im.session.ImRouteDecision;
import app.im.session.ImRouteFactory;

/**
 * Loader for runtime IM routing configuration.
 * <p>
 * Fetches the server's routing snapshot and reports a Wukong-or-fallback route decision.
 * </p>
 */
public final class ImConfigLoader {

    public static final String TAG = "HabImConfig";

    public final ClientService clientService;
    public final Context context;
    public final ImConfigCache configCache;
    /**
     * The only request in flight; replaced on each fetch and nulled by cancelRequest, which makes
     * callbacks from older calls fail checkRequestValid.
     */
    public Call<BaseModel<ImConfigResponse>> call;

    public ImConfigLoader(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        // Keeps the application Context rather than the caller's, so the loader holds no Activity
        // reference.
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        this.clientService = RetrofitUtil.createApi(ClientService.class, appContext);
        this.configCache = new ImConfigCache(appContext);
    }

    /**
     * Receives the fetched configuration and the resulting route decision.
     */
    public interface ConfigListener {
        /**
         * Receives the route decision.
         *
         * @param routeDecision Wukong-or-fallback route decision
         */
        void onResult(ImRouteDecision routeDecision);

        /**
         * Receives the accepted configuration returned by the server.
         *
         * @param result complete accepted snapshot returned by the server
         */
        default void onSuccess(ImConfigResponse result) {
        }
    }

    /**
     * Built without Context or cache: responses are neither saved nor read back, checkRequestValid
     * skips the login check, and family transport failures always get the fallback.
     */
    public ImConfigLoader(ClientService clientService) {
        if (clientService == null) {
            throw new IllegalArgumentException("clientService must not be null");
        }
        this.clientService = clientService;
        this.context = null;
        this.configCache = null;
    }

    /**
     * Requests the server's IM routing snapshot and callback returns Wukong-or-fallback for one family.
     * <p>
     * Only the latest request remains active.
     * </p>
     *
     * @param accessToken current Hab access token
     * @param timePalaceId family whose routing condition controls the resulting route
     * @param listener    receives either the Wukong decision or the fallback decision
     */
    public synchronized void fetchConfig(
            String accessToken,
            String timePalaceId,
            ConfigListener listener
    ) {
        requestConfig(accessToken, timePalaceId, false, listener);
    }

    /**
     * Fetches the server system-event channel and returns a typed Wukong-or-fallback route decision.
     * This path does not use the family configuration cache.
     */
    public synchronized void fetchSystemConfig(
            String accessToken,
            ConfigListener listener
    ) {
        // Passes an empty family id; for system scope requestConfig skips the id check and sends
        // null as the id.
        requestConfig(accessToken, "", true, listener);
    }

    /**
     * Shared request executor used by both public entry points.
     */
    public final synchronized void requestConfig(
            String accessToken,
            String timePalaceId,
            boolean systemScope,
            ConfigListener listener
    ) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        // Answered synchronously on the calling thread, and a call already in flight keeps running
        // because cancelRequest has not been reached yet.
        if (isBlank(accessToken) || (!systemScope && isBlank(timePalaceId))) {
            listener.onResult(ImRouteDecision.fallback(timePalaceId, "IM-1001"));
            return;
        }
        // Cancelling first keeps one live call; callbacks of the cancelled call are then dropped
        // by checkRequestValid.
        cancelRequest();
        call = clientService.imConfig(accessToken, systemScope ? null : timePalaceId);
        call.enqueue(new Callback<BaseModel<ImConfigResponse>>() {
            @Override
            public void onResponse(
                    @NonNull Call<BaseModel<ImConfigResponse>> requestCall,
                    @NonNull Response<BaseModel<ImConfigResponse>> response
            ) {
                // Drops responses from superseded calls and those arriving after logout or a token
                // change, so no listener method runs for them.
                if (!checkRequestValid(requestCall, accessToken)) {
                    return;
                }
                BaseModel<ImConfigResponse> model = response.body();
                // Requires HTTP success, a body, business code "200" and non-null data; anything
                // else is an IM-4001 fallback without consulting the cache.
                if (!response.isSuccessful()
                        || model == null
                        || !"200".equals(model.getCode())
                        || model.getData() == null) {
                    Log.i(TAG, "stage=response http=" + response.code() + " accepted=false");
                    listener.onResult(ImRouteDecision.fallback(timePalaceId, "IM-4001"));
                    return;
                }
                // Only family snapshots are cached, so system-scope failures have nothing cached
                // to fall back on.
                if (!systemScope && configCache != null) {
                    configCache.save(timePalaceId, model.getData());
                }
                // The listener gets onSuccess with the raw snapshot first, then the Wukong session
                // is refreshed, then onResult receives the route.
                listener.onSuccess(model.getData());
                WukongChannelCache.refreshSession(context, accessToken, model.getData(), systemScope);
                logResponse(model.getData(), timePalaceId);
                listener.onResult(systemScope
                        ? ImRouteFactory.forSystemEvents(model.getData(), "system_event")
                        : ImRouteFactory.forFamily(model.getData(), timePalaceId));
            }

            @Override
            public void onFailure(
                    @NonNull Call<BaseModel<ImConfigResponse>> requestCall,
                    @NonNull Throwable exception
            ) {
                if (!checkRequestValid(requestCall, accessToken)) {
                    return;
                }
                // Transport failures of family requests try the saved snapshot through
                // getCachedResult; system requests go straight to IM-4001.
                listener.onResult(systemScope
                        ? createFallbackResult(timePalaceId)
                        : getCachedResult(timePalaceId));
            }
        });
    }

    public static void logResponse(ImConfigResponse response, String timePalaceId) {
        String familyMode = "missing";
        String familyStatus = "missing";
        boolean channelAvailable = false;
        // Takes the first group with this id and IM settings; status and channel readiness keep
        // their defaults when that group has no Wukong block. In system scope the id is the empty
        // string.
        for (ImConfigResponse.Group group : response.getGroups()) {
            if (group != null && timePalaceId.equals(group.getTimePalaceId())
                    && group.getIm() != null) {
                familyMode = group.getIm().getProvider();
                if (group.getIm().getWukong() != null) {
                    familyStatus = group.getIm().getWukong().getStatus();
                    channelAvailable = !isBlank(group.getIm().getWukong().getChannelId());
                }
                break;
            }
        }
        Log.i(TAG, "stage=response accepted=true environment="
                + response.getEnvironment() + " provider="
                + response.getProvider() + " migration="
                + response.getMigrationMode() + " group_provider="
                + familyMode + " group_status="
                + familyStatus + " channel_ready="
                + channelAvailable);
    }

    public final synchronized boolean checkRequestValid(
            Call<BaseModel<ImConfigResponse>> requestCall,
            String accessToken
    ) {
        // Identity comparison with the field: once cancelRequest nulls it or requestConfig
        // reassigns it, an older call no longer matches.
        if (requestCall != call || requestCall.isCanceled()) {
            return false;
        }
        // Without a Context there is no stored user to compare, so matching the current call is
        // enough.
        if (context == null) {
            return true;
        }
        User user = AppSettings.getUser(context);
        // accessToken is non-blank here, since requestConfig returns early on blank tokens before
        // any call is made.
        return user != null
                && AppSettings.isLoggedIn(context)
                && accessToken.equals(user.getAccess_token());
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Builds an explicit IM-4001 fallback route for the family.
     */
    public static ImRouteDecision createFallbackResult(String timePalaceId) {
        return ImRouteDecision.fallback(timePalaceId, "IM-4001");
    }

    /**
     * Uses the cached configuration when it allows Wukong for the family; otherwise returns the fallback route.
     */
    public final ImRouteDecision getCachedResult(String timePalaceId) {
        ImConfigResponse cachedConfig = configCache == null ? null : configCache.load(timePalaceId);
        // A missing snapshot, or one that does not allow Wukong for this family, gives the IM-4001
        // fallback.
        if (cachedConfig == null || !cachedConfig.canUseWukongForFamily(timePalaceId)) {
            return createFallbackResult(timePalaceId);
        }
        Log.i(TAG, "stage=cache accepted=true family_ready=true");
        return ImRouteFactory.forFamily(cachedConfig, timePalaceId);
    }

    public synchronized void cancelRequest() {
        // With no call, or one already cancelled, this only clears the field.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = null;
    }
}
