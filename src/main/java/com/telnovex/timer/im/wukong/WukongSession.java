/*
 * Keeps one app-wide WuKongIM connection for system events and message notifications while a user
 * is logged in and no token holder has claimed the connection. syncSession runs on the main
 * thread: it reads the stored user, fetches the IM config and, when the route selects Wukong,
 * builds a FamilyHistoryRecovery and an ImSessionManager. A generation counter lets late config
 * callbacks recognise that they are stale. obtainToken tears the session down for the first
 * holder, and releasing the last token schedules a fresh sync. Connection callbacks reapply the
 * config on connect and may start a token refresh that leads to another sync.
 */
package com.telnovex.timer.im.wukong;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.ImConnectionState;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.ImConfigResponse;
import com.telnovex.timer.im.system.SystemEventDispatcher;
import com.telnovex.timer.model.User;
import com.xinbida.wukongim.WKIM;

import app.im.session.ImRepository;
import app.im.session.ImRouteDecision;
import app.im.session.ImSessionManager;
import app.prefs.AppSettings;

public final class WukongSession {
    private static final String TAG = "HabWukongSystem";
    /**
     * The static entry points all act on this instance and share its monitor.
     */
    private static final WukongSession INSTANCE = new WukongSession();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can drop a queued sync before posting again
     * and keep at most one pending.
     */
    private final Runnable syncTask = this::syncSession;
    /**
     * While this holds any token, syncSession resets the state instead of connecting.
     */
    private final TokenRegistry eventRegistry = new TokenRegistry();

    private Context appContext;
    private ImConfigLoader configLoader;
    private ImTokenRefresher tokenRefresher;
    private ImSessionManager connector;
    private FamilyHistoryRecovery session;
    private ImConfigResponse config;
    private String userId = "";
    private String imUid = "";
    private String accessToken = "";
    /**
     * pendingUserId is the user whose config was last requested, and loadedUserId is the user
     * whose config result has arrived.
     */
    private String pendingUserId = "";
    private String loadedUserId = "";
    /**
     * Incremented on every reset and every config request, and compared in onConfigReady to
     * discard outdated results.
     */
    private long generation;

    private boolean configPending;
    /**
     * True only while resetState tears down the connector, and passed to ReconnectPolicy2 as part
     * of the reconnect check.
     */
    private boolean disconnecting;
    /**
     * Stops repeated disconnect events from each starting a refresh, and is cleared by resetState.
     */
    private boolean refreshScheduled;
    private boolean loggedOut;

    public static void start(Context context) {
        INSTANCE.startSync(context);
    }

    // Reapplies the loaded config to the running session, or starts a new sync when none is active.
    public static void resumeSession(Context context) {
        // Locks the same monitor as the synchronized instance methods, so the session and config
        // are read consistently.
        synchronized (INSTANCE) {
            final FamilyHistoryRecovery current = INSTANCE.session;
            final ImConfigResponse currentConfig;
            if (current != null && (currentConfig = INSTANCE.config) != null) {
                current.onConfigUpdated(currentConfig);
            } else {
                INSTANCE.startSync(context);
            }
        }
    }

    public static void resumeOnMainThread(Context context) {
        INSTANCE.mainHandler.post(() -> resumeSession(context));
    }

    public static Object obtainToken() {
        return INSTANCE.acquireToken();
    }

    public static void releaseSystemToken(Object token) {
        INSTANCE.releaseToken(token);
    }

    public static void logout() {
        INSTANCE.performLogout();
    }

    private synchronized void startSync(Context context) {
        if (context == null) return;
        // start is the only path that clears loggedOut, so syncs stay blocked after logout until
        // it is called.
        loggedOut = false;
        appContext = context.getApplicationContext();
        mainHandler.removeCallbacks(syncTask);
        mainHandler.post(syncTask);
    }

    private synchronized void resetState(boolean disconnect) {
        // Advancing first makes any config callback already in flight fail its generation check.
        generation++;
        mainHandler.removeCallbacks(syncTask);
        if (configLoader != null) {
            configLoader.cancelRequest();
            configLoader = null;
        }
        if (tokenRefresher != null) {
            tokenRefresher.cancelPending();
            tokenRefresher = null;
        }
        if (session != null) {
            session.reset();
            session = null;
        }
        config = null;
        if (connector != null) {
            disconnecting = true;
            try {
                // Logout disconnects, while every other reset only releases the connector.
                if (disconnect) connector.disconnect();
                else connector.release();
            } finally {
                connector = null;
                disconnecting = false;
            }
        }
        userId = "";
        accessToken = "";
        pendingUserId = "";
        loadedUserId = "";
        configPending = false;
        refreshScheduled = false;
    }

    private synchronized void performLogout() {
        // Computed before the registry and connector are cleared below.
        final boolean shouldDisconnect = eventRegistry.size() > 0 || connector != null;
        loggedOut = true;
        WukongChannelCache.clear();
        eventRegistry.clear();
        resetState(true);
        Context context = appContext;
        if (context != null) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) manager.cancelAll();
        }
        if (shouldDisconnect) {
            try {
                WKIM.getInstance().getConnectionManager().disconnect(true);
            } catch (RuntimeException ex) {
                Log.w(TAG, "system_event_logout_failed type=" + ex.getClass().getSimpleName());
            }
        }
    }

    private synchronized Object acquireToken() {
        Object token = eventRegistry.issue();
        // Only the first outstanding token tears the session down, and later tokens only add to
        // the count.
        if (eventRegistry.size() == 1) resetState(false);
        return token;
    }

    private synchronized void releaseToken(Object token) {
        // Unknown or already released tokens are ignored.
        if (!eventRegistry.release(token)) return;
        if (eventRegistry.size() == 0 && !loggedOut && appContext != null) {
            mainHandler.removeCallbacks(syncTask);
            mainHandler.post(syncTask);
        }
    }

    private void syncSession() {
        synchronized (this) {
            Context context = appContext;
            // No context, a logout or an outstanding token all leave the session torn down.
            if (context == null || loggedOut || eventRegistry.size() > 0) {
                resetState(false);
                return;
            }
            User user = AppSettings.getUser(context);
            String nextUserId = trimOrEmpty(user == null ? null : user.getUser_id());
            String nextToken = trimOrEmpty(user == null ? null : user.getAccess_token());
            if (nextUserId.isEmpty() || nextToken.isEmpty()) {
                resetState(false);
                return;
            }
            // Same user and token as the last request, and that request is still loading or has
            // already finished for this user, so nothing is refetched.
            if (nextUserId.equals(pendingUserId) && nextToken.equals(accessToken)
                    && (configPending || nextUserId.equals(loadedUserId))) {
                return;
            }

            // Invalidate any pending callback before publishing the new token.
            resetState(false);
            appContext = context;
            userId = nextUserId;
            accessToken = nextToken;
            pendingUserId = nextUserId;
            configPending = true;
            refreshScheduled = false;
            // resetState already advanced the counter, and this second increment gives the request
            // the number captured by the listener.
            final long requestGeneration = ++generation;
            configLoader = new ImConfigLoader(context);
            configLoader.fetchSystemConfig(nextToken, new ImConfigLoader.ConfigListener() {
                // Holds the config from onSuccess until onResult passes it on, and stays null if
                // onSuccess was not called.
                private ImConfigResponse response;
                @Override
                public void onSuccess(ImConfigResponse value) {
                    response = value;
                }
                @Override
                public void onResult(ImRouteDecision decision) {
                    onConfigReady(requestGeneration, nextUserId, decision, response);
                }
            });
        }
    }

    private synchronized void onConfigReady(long requestGeneration, String nextUserId, ImRouteDecision decision, ImConfigResponse loadedConfig) {
        if (requestGeneration != generation || !nextUserId.equals(pendingUserId)) return;
        configPending = false;
        loadedUserId = nextUserId;
        // A non-Wukong route still marks the user as loaded, so later syncs with the same token
        // stop at the skip check.
        if (decision == null || !decision.usesWukong()) {
            Log.i(TAG, "system_event_route=unavailable");
            return;
        }
        final Context context = appContext;
        config = loadedConfig;
        imUid = decision.getSessionConfig().getUid();
        final FamilyHistoryRecovery created = session = new FamilyHistoryRecovery(context, accessToken, decision.getSessionConfig().getUid());
        ImSessionManager nextConnector = new ImSessionManager(candidate -> createClient(context, candidate));
        connector = nextConnector;
        try {
            nextConnector.activate(this.userId, decision, new WukongSystemListener());
            session.onConfigUpdated(config);
            Log.i(TAG, "system_event_route=wukong");
        } catch (RuntimeException ex) {
            Log.w(TAG, "system_event_start_failed type=" + ex.getClass().getSimpleName());
            nextConnector.release();
            connector = null;
            created.reset();
            session = null;
            config = null;
        }
    }

    /**
     * Reads the accessToken field at call time, and the decision argument is not used.
     */
    private ImRepository createClient(Context context, ImRouteDecision decision) {
        return new WukongImRepository(context, new WukongImRepository.EmptyOfflineSource(), true, "", (byte) 2,
                ImSessionGuard.forToken(context, accessToken, ""));
    }

    private synchronized void startTokenRefresher() {
        // At most one refresh runs until resetState clears the flag, and a refresh needs a context
        // and a token.
        if (refreshScheduled || appContext == null || accessToken.isEmpty()) return;
        refreshScheduled = true;
        tokenRefresher = new ImTokenRefresher(appContext);
        tokenRefresher.refreshToken(accessToken, this::onTokenRefreshed);
    }

    private void onTokenRefreshed(boolean refreshed) {
        synchronized (this) {
            if (!refreshed) {
                Log.w(TAG, "system_event_token_refresh_failed");
                return;
            }
            // Clearing this defeats the skip check in syncSession, so the posted sync fetches the
            // config again even when the token is unchanged.
            loadedUserId = "";
            if (connector != null) {
                connector.release();
                connector = null;
            }
            Log.i(TAG, "system_event_token_refreshed");
            mainHandler.post(syncTask);
        }
    }

    private final class WukongSystemListener implements ImRepository.ImRepositoryListener {
        @Override
        public void onReceived(HabMessage message) {}

        @Override
        public void onRejected(HabMessage message, String url, ImChannelType channelType) {
            // Messages handled by SystemEventDispatcher produce no notification.
            if (SystemEventDispatcher.handleHabMessage(message)) return;
            final Context context;
            final String imUid;
            // Takes a snapshot under the lock so the notification is shown without holding it.
            synchronized (WukongSession.this) {
                context = appContext;
                imUid = WukongSession.this.imUid;
            }
            MessageNotifier.showMessageNotification(context, message, url, channelType, imUid);
        }

        @Override
        public void onFailed(HabMessage message, int code) {}

        @Override
        public void onAcknowledged(HabMessage message, String oldId, long newId) {}

        @Override
        public void onConnectionState(ImConnectionState state, String error) {
            Log.i(TAG, "system_event_connection=" + state);
            if (state == ImConnectionState.CONNECTED) {
                final FamilyHistoryRecovery recoverySession;
                final ImConfigResponse recoveryConfig;
                synchronized (WukongSession.this) {
                    recoverySession = WukongSession.this.session;
                    recoveryConfig = WukongSession.this.config;
                }
                if (recoverySession != null) {
                    // Each successful connection reapplies the current config to the recovery
                    // session.
                    recoverySession.onConfigUpdated(recoveryConfig);
                }
            }
            final boolean reconnect;
            synchronized (WukongSession.this) {
                // The decision uses the state at this moment: teardown in progress, token holders,
                // an existing connector and logout.
                reconnect = ReconnectPolicy2.canReconnect(
                        state,
                        disconnecting,
                        eventRegistry.size(),
                        connector != null,
                        loggedOut);
            }
            if (reconnect) WukongSession.this.startTokenRefresher();
        }
    }

    private static String trimOrEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    public WukongSession() {}
}
