/*
 * Drives vendor push registration for the process. initOnce creates the notification channel,
 * installs network and lifecycle callbacks a single time, and calls updateRegistration, which
 * flushes a locally stored token and, with a usable network, also schedules a pending send and
 * asks the device's vendor SDK for a token. Tokens come back through the SDK callbacks and
 * services into PushCoordinator.storeToken, which records the route here and flushes again. The
 * executor, main handler, tracker and initialized flag are shared process-wide.
 */
package com.telnovex.timer.im.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.prefs.AppSettings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.telnovex.timer.im.wukong.MessageNotifier;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.EnumSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PushManager {
    /**
     * Single thread, so Huawei token requests run one at a time off the calling thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Consulted by isRouteEnabled before each vendor attempt, and handed each route by recordRoute
     * once a token for it is saved.
     */
    public static final RouteBackoffPolicy routeTracker = new RouteBackoffPolicy();
    /**
     * Only set inside the synchronized initOnce, so the callbacks below are installed at most once
     * per process.
     */
    public static boolean initialized;

    public static synchronized void initOnce(Context context) {
        // Without a valid registration URL or the agree_protocol setting nothing is touched, not
        // even the notification channel.
        if (!IndependentPushRegistrar.isRegistrationUrlValid()
                || !AppSettings.contains(context, "agree_protocol")) return;
        // The application context is used for everything below, so long-lived callbacks never keep
        // an activity and the instanceof Application check in registerNetworkCallbacks can pass.
        Context appContext = context.getApplicationContext();
        MessageNotifier.createChannel(appContext);
        if (!initialized) {
            initialized = true;
            registerNetworkCallbacks(appContext);
        }
        // Re-run vendor SDK registration only when the device can reach a usable network.
        updateRegistration(appContext, hasActiveNetwork(appContext));
    }

    public static void registerNetworkCallbacks(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        if (connectivity != null) {
            // A failure to register the network callback is ignored, and the lifecycle hook below
            // is still installed.
            try {
                // The callback follows only the current default network, ignores capability
                // updates for other networks, and reacts to its transition into a validated state.
                connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                    public Network currentNetwork;
                    public boolean wasValidated;
                    @Override public void onAvailable(Network network) {
                        // A new default network starts unvalidated, so its first validation
                        // triggers a resync again.
                        currentNetwork = network; wasValidated = false;
                    }
                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                        if (!network.equals(currentNetwork)) return;
                        boolean validated = isNetworkUsable(capabilities);
                        // Fires only on the false-to-true edge: capabilities without VALIDATED,
                        // then with it, post one resync; further updates while still validated
                        // post nothing.
                        if (validated && !wasValidated) {
                            // Posted to the main thread because network callbacks arrive off it;
                            // true allows the remote registration steps.
                            getMainHandler().post(() -> resyncRegistration(context, true));
                        }
                        wasValidated = validated;
                    }
                    @Override public void onLost(Network network) {
                        if (network.equals(currentNetwork)) { currentNetwork = null; wasValidated = false; }
                    }
                });
            } catch (RuntimeException ignored) {
            }
        }
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                // Each resume reruns initOnce, which recreates the channel and retries
                // registration; the initialized flag keeps these callbacks from being added again.
                @Override public void onActivityResumed(Activity activity) { initOnce(context); }
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
                @Override public void onActivityStarted(Activity activity) {}
                @Override public void onActivityPaused(Activity activity) {}
                @Override public void onActivityStopped(Activity activity) {}
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
                @Override public void onActivityDestroyed(Activity activity) {}
            });
        }
    }

    public static void resyncRegistration(Context context, boolean network) {
        updateRegistration(context, network);
    }

    public static void updateRegistration(Context context, boolean allowRemoteAttempt) {
        if (!IndependentPushRegistrar.isRegistrationUrlValid()
                || !AppSettings.contains(context, "agree_protocol")) return;
        // The stored token is flushed even offline; only the steps after the check need a network.
        flushPendingToken(context);
        if (!allowRemoteAttempt) return;
        IndependentPushRegistrar.schedulePendingSend(context);
        registerVendorPush(context);
    }

    public static void registerVendorPush(Context context) {
        // Lowercased with Locale.ROOT so brand matching does not depend on the device language,
        // e.g. "HUAWEI" matches "huawei".
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if ("honor".equals(manufacturer)) {
            // Honor devices are served by the Huawei route below.
        }
        // Each brand branch also needs isRouteEnabled to return true, so routeTracker decides
        // whether this attempt goes ahead now; SDK runtime failures are swallowed.
        if ((manufacturer.equals("xiaomi") || manufacturer.equals("redmi") || manufacturer.equals("poco"))
                && isRouteEnabled(PushRoutePolicy.Route.XIAOMI)) {
            try {
                MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
            } catch (RuntimeException ignored) {
            }
        }
        if ((manufacturer.equals("oppo") || manufacturer.equals("oneplus") || manufacturer.equals("realme"))
                && isRouteEnabled(PushRoutePolicy.Route.HEYTAP)) {
            try {
                HeytapPushManager.init(context, false);
                if (HeytapPushManager.isSupportPush(context)) {
                    HeytapPushManager.register(context,
                            "YOUR_HEYTAP_APP_KEY",
                            "YOUR_HEYTAP_APP_SECRET",
                            new ICallBackResultService() {
                                @Override public void onRegister(int code, String id, String registerId, String error) {
                                    // On success the id is read back with getRegisterID rather
                                    // than taken from the callback arguments; all other results
                                    // and callbacks are ignored.
                                    if (code == 0) {
                                        PushCoordinator.storeToken(context, PushRoutePolicy.Route.HEYTAP,
                                                HeytapPushManager.getRegisterID());
                                    }
                                }
                                @Override public void onUnRegister(int code, String registerId, String error) {}
                                @Override public void onSetPushTime(int code, String error) {}
                                @Override public void onGetPushStatus(int code, int status) {}
                                @Override public void onGetNotificationStatus(int code, int status) {}
                                @Override public void onError(int code, String id, String registerId, String error) {}
                            });
                }
            } catch (RuntimeException ignored) {
            }
        }
        // The synchronous HMS token fetch runs on executor instead of the calling thread.
        if ((manufacturer.equals("huawei") || manufacturer.equals("honor"))
                && isRouteEnabled(PushRoutePolicy.Route.HUAWEI)) executor.execute(() -> registerHuaweiToken(context));
        if ((manufacturer.equals("vivo") || manufacturer.equals("iqoo"))
                && isRouteEnabled(PushRoutePolicy.Route.VIVO)) {
            try {
                PushClient client = PushClient.getInstance(context);
                // Privacy agreement is declared during initialization, push is turned on only when
                // the SDK reports the device supported, and the result code goes to
                // onVivoRegResult.
                client.initialize(new PushConfig.Builder().agreePrivacyStatement(true).build());
                if (client.isSupport()) client.turnOnPush(code -> onVivoRegResult(client, context, code));
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isRouteEnabled(PushRoutePolicy.Route route) {
        // elapsedRealtime is a monotonic clock, so the tracker's timing is unaffected by
        // wall-clock changes.
        return routeTracker.tryAcquireRoute(route, SystemClock.elapsedRealtime(), true);
    }

    public static void flushPendingToken(Context context) {
        // Only the device's own vendor route, or HUAWEI on Honor devices, can be flushed: GMS is
        // passed as unavailable and FCM is disallowed.
        if (!IndependentPushRegistrar.isRegistrationUrlValid()) return;
        // Same preferences file as PushCoordinator.PREFS_NAME, where storeToken writes the pending
        // tokens.
        SharedPreferences prefs = context.getSharedPreferences("independent_push_registration_v1", Context.MODE_PRIVATE);
        EnumSet<PushRoutePolicy.Route> pending = EnumSet.noneOf(PushRoutePolicy.Route.class);
        for (PushRoutePolicy.Route candidate : PushRoutePolicy.Route.values()) {
            // A route counts as pending only when its stored token is non-empty.
            if (!prefs.getString("pending_token:" + candidate.name(), "").isEmpty()) pending.add(candidate);
        }
        // Example: a Xiaomi device with pending tokens for XIAOMI and VIVO resolves to XIAOMI;
        // with only VIVO pending it resolves to NONE and nothing is sent.
        PushRoutePolicy.Route route = PushRoutePolicy.matchRoute(
                Build.MANUFACTURER, false, true, pending, false);
        if (route == PushRoutePolicy.Route.NONE) return;
        String token = prefs.getString("pending_token:" + route.name(), "");
        IndependentPushRegistrar.registerRoute(context, route, token);
    }

    public static boolean isGmsAvailable(Context context) {
        try {
            // Returns true only for ConnectionResult.SUCCESS; LinkageError is also caught so a
            // missing Play services library yields false instead of a crash.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    == ConnectionResult.SUCCESS;
        } catch (RuntimeException | LinkageError ignored) {
            return false;
        }
    }

    public static boolean isNetworkUsable(NetworkCapabilities capabilities) {
        return hasValidatedInternet(capabilities);
    }

    /**
     * Usable means both INTERNET and VALIDATED capabilities are present; null capabilities count
     * as unusable.
     */
    public static boolean hasValidatedInternet(NetworkCapabilities capabilities) {
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public static boolean hasActiveNetwork(Context context) {
        try {
            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
            // Checks the active network's capabilities; any runtime failure from the connectivity
            // service reads as offline.
            return manager != null && hasValidatedInternet(
                    manager.getNetworkCapabilities(manager.getActiveNetwork()));
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void registerHuaweiToken(Context context) {
        try {
            // The app id comes from the AGConnect configuration; without one no token is
            // requested.
            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            if (appId == null || appId.isEmpty()) return;
            HmsMessaging.getInstance(context).setAutoInitEnabled(true);
            // A null or empty token is rejected by storeToken, and any exception from the HMS
            // calls is dropped.
            String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
            PushCoordinator.storeToken(context, PushRoutePolicy.Route.HUAWEI, token);
        } catch (Exception ignored) {}
    }

    public static void registerFcmToken(Context context, String token) {
        PushCoordinator.storeToken(context, PushRoutePolicy.Route.FCM, token);
    }

    public static void recordRoute(PushRoutePolicy.Route route) {
        routeTracker.disableRoute(route);
    }

    public static void onVivoRegResult(PushClient client, Context context, int state) {
        // The reg id is only fetched once push was turned on successfully.
        if (state == 0) client.getRegId(new VivoRegIdCallback(context));
    }
}
