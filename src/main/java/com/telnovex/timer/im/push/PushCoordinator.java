/*
 * Gatekeeps push tokens and incoming wakeups. A token from any vendor is checked, saved under its
 * route's pending key in shared preferences, then recorded and flushed through PushManager. Raw
 * payloads only take effect after parsePayload accepts them against the login state and the
 * confirmed account and generation kept in the same preferences.
 */
package com.telnovex.timer.im.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.notify.WakeupPayload;
import app.prefs.AppSettings;

import com.telnovex.timer.im.wukong.PushOpenActivity;
import com.telnovex.timer.im.wukong.WukongSession;
import com.telnovex.timer.model.User;

public final class PushCoordinator {
    public static final String PREFS_NAME = "independent_push_registration_v1";

    public static void storeToken(Context context, PushRoutePolicy.Route route, String token) {
        // Rejects empty or over-8192-character tokens; with isRouteAllowed(route, true, false) the
        // FCM route always fails, so only vendor routes are ever saved here.
        if (context == null || token == null || token.isEmpty() || token.length() > 8192
                || !IndependentPushRegistrar.isRegistrationUrlValid()
                || !AppSettings.contains(context, "agree_protocol")
                || !PushRoutePolicy.isRouteAllowed(route, true, false)) return;
        // The key is per route, e.g. pending_token:VIVO, so tokens from different vendors never
        // overwrite each other.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("pending_token:" + route.name(), token).apply();
        PushManager.recordRoute(route);
        PushManager.flushPendingToken(context);
    }

    public static void clearRegistration(Context context) {
        IndependentPushRegistrar.resendLastRoute(context);
        // Once these keys are gone, parsePayload compares wakeups against empty strings.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .remove("confirmed_generation")
                .remove("confirmed_account").apply();
    }

    public static void handleIncomingPush(Context context, String raw) {
        if (parsePayload(context, raw) == null) return;
        WukongSession.resumeOnMainThread(context.getApplicationContext());
    }

    public static void openPushActivity(Context context, String raw) {
        WakeupPayload payload = parsePayload(context, raw);
        if (payload == null) return;
        // The raw string, not the parsed payload, is forwarded; FLAG_ACTIVITY_NEW_TASK is needed
        // because the context may not be an activity.
        context.startActivity(new Intent(context, PushOpenActivity.class)
                .putExtra("hab_push", raw)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static WakeupPayload parsePayload(Context context, String raw) {
        if (context == null || !IndependentPushRegistrar.isRegistrationUrlValid()
                || !AppSettings.contains(context, "agree_protocol")) return null;
        User user = AppSettings.getUser(context);
        WakeupPayload payload = WakeupPayload.parse(raw);
        if (!AppSettings.isLoggedIn(context) || user == null || payload == null) return null;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String confirmedAccount = prefs.getString("confirmed_account", "");
        String confirmedGeneration = prefs.getString("confirmed_generation", "");
        // Time is passed in whole seconds, e.g. 1,234,567,890 ms becomes 1,234,567.
        return payload.matchesWakeup(user.getUser_id(), confirmedAccount,
                confirmedGeneration, System.currentTimeMillis() / 1000L)
                ? payload : null;
    }
}
