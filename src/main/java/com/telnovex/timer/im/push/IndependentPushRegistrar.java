/*
 * Keeps one push-route registration per installation as a pending JSON payload in private
 * SharedPreferences, then posts it over HTTPS on a single background thread. registerRoute and
 * resendLastRoute check login, consent and the URL, then call queueRegistration. queueRegistration
 * skips requests whose fingerprint is unchanged, and otherwise raises a revision and stores the
 * payload, account and bearer token. schedulePendingSend queues drainPendingRegistration, which
 * copies the pending values under the class lock, asks the throttle, sends, and queues itself
 * again if the stored revision or token changed meanwhile. Pending state is cleared only when the
 * server echoes the same revision and active flag and the local revision and token still match.
 */
package com.telnovex.timer.im.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.core.app.NotificationManagerCompat;

import app.notify.ExponentialBackoff;
import app.notify.SuppressionPolicy;
import app.prefs.AppSettings;

import com.telnovex.timer.model.User;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndependentPushRegistrar {
    private static final String PREFS = "independent_push_registration_v1";
    /**
     * Every registration and send path checks this constant with isRegistrationUrlValid first.
     */
    private static final String URL =
            "https://push.registration.example:5051/tm_api/v6/app/im/push/registration/";
    /**
     * A single thread runs the drains one after another, away from the caller's thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set by schedulePendingSend when it queues a drain and cleared in the drain's finally block,
     * so other callers do not queue more drains while one is pending.
     */
    public static final AtomicBoolean sendInFlight = new AtomicBoolean();
    /**
     * Asked before each send with the revision, the bearer token and the elapsed-realtime clock,
     * and given the send's result afterwards.
     */
    public static final ExponentialBackoff throttle = new ExponentialBackoff();
    /**
     * Connection retries and redirects are both off, so each call reaches only URL itself; connect
     * may take 5 s, read 15 s and the whole call 25 s.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .callTimeout(25, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    public static boolean isRegistrationUrlValid() {
        final HttpUrl url = HttpUrl.parse(URL);
        // HttpUrl.parse returns null for text it cannot parse, so the null check must come before
        // the other checks.
        return url != null && url.isHttps() && url.username().isEmpty()
                && url.password().isEmpty() && url.query() == null
                && url.fragment() == null;
    }

    /**
     * Static synchronized, so it holds the same class lock as the synchronized blocks in the drain
     * and send. It always queues the route as active.
     */
    public static synchronized void registerRoute(
            Context context,
            PushRoutePolicy.Route route,
            String token
    ) {
        // The second argument to isRouteAllowed is the active flag; sendPendingRegistration passes
        // the payload's flag in the same position.
        if (!PushRoutePolicy.isRouteAllowed(route, true, false) || !isRegistrationUrlValid()) {
            return;
        }
        // Only the presence of the agree_protocol key is checked, not its value.
        if (!AppSettings.isLoggedIn(context)
                || !AppSettings.contains(context, "agree_protocol")) {
            return;
        }
        final User user = AppSettings.getUser(context);
        // The user id becomes the pending account and the access token becomes the bearer token,
        // so a missing one stops the call here.
        if (user == null || user.getAccess_token() == null || user.getUser_id() == null) {
            return;
        }
        queueRegistration(context, user, route, token, true);
    }

    public static synchronized void resendLastRoute(Context context) {
        final SharedPreferences preferences = getPreferences(context);
        // The earlier confirmation is dropped synchronously even when nothing ends up being queued
        // below.
        preferences.edit()
                .remove("confirmed_generation")
                .remove("confirmed_account")
                .commit();
        final User user = AppSettings.getUser(context);
        if (user == null || !isRegistrationUrlValid()) {
            return;
        }
        try {
            // When nothing is stored, the default NONE means nothing is queued; a name outside the
            // enum makes valueOf throw, which is ignored.
            final PushRoutePolicy.Route route = PushRoutePolicy.Route.valueOf(
                    preferences.getString("last_provider", "NONE")
            );
            if (route != PushRoutePolicy.Route.NONE) {
                // Queues the last provider as inactive with an empty token. This is a new revision
                // unless the stored fingerprint already matches, in which case only a send is
                // scheduled.
                queueRegistration(context, user, route, "", false);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Not synchronized itself; the two callers here hold the class lock, so updating the revision
     * and pending keys does not interleave with the drain's and send's locked reads.
     */
    public static void queueRegistration(
            Context context,
            User user,
            PushRoutePolicy.Route route,
            String deviceToken,
            boolean active
    ) {
        // Null tokens, tokens longer than 8192 characters and the NONE route are dropped with
        // stored state unchanged; an empty token is accepted.
        if (route == PushRoutePolicy.Route.NONE || deviceToken == null || deviceToken.length() > 8192) {
            return;
        }
        final SharedPreferences preferences = getPreferences(context);
        try {
            String installationId = preferences.getString("installation_id", "");
            String proofHex = preferences.getString("installation_proof", "");
            // If either the id or the proof is missing, both are regenerated together and saved
            // with the next stored payload.
            if (installationId.isEmpty() || proofHex.isEmpty()) {
                installationId = UUID.randomUUID().toString();
                final byte[] proof = new byte[32];
                new SecureRandom().nextBytes(proof);
                final StringBuilder hex = new StringBuilder();
                for (byte value : proof) {
                    // Masking with 0xff turns the signed byte into 0..255, so byte -1 prints as
                    // "ff"; the 32 bytes give 64 hex characters.
                    hex.append(String.format(Locale.ROOT, "%02x", value & 0xff));
                }
                proofHex = hex.toString();
            }
            // Notification permission is read at queue time and included in the fingerprint, so
            // changing it alone produces a new revision.
            final boolean notificationsAllowed =
                    NotificationManagerCompat.from(context).areNotificationsEnabled();
            final String fingerprint = new JSONObject()
                    .put("account", user.getUser_id())
                    .put("provider", route.name())
                    .put("token", deviceToken)
                    .put("active", active)
                    .put("allowed", notificationsAllowed)
                    .toString();
            // The same request as last time creates no new revision. If a payload is still
            // pending, only its bearer token is refreshed, which a running drain notices as a
            // token change.
            if (fingerprint.equals(preferences.getString("request_fingerprint", ""))) {
                if (!preferences.getString("pending_payload", "").isEmpty()) {
                    preferences.edit().putString("pending_auth", user.getAccess_token()).commit();
                }
                schedulePendingSend(context);
                return;
            }
            // Starts at 1 when nothing is stored (0 + 1) and rises once per distinct request; the
            // server must echo it back.
            final long revision = preferences.getLong("revision", 0L) + 1L;
            final JSONObject payload = new JSONObject()
                    .put("installation_id", installationId)
                    .put("proof", proofHex)
                    .put("revision", revision)
                    .put("provider", route.name())
                    .put("device_token", deviceToken)
                    .put("active", active)
                    .put("notifications_allowed", notificationsAllowed);
            // All keys are written in one commit, and any previous confirmation is removed because
            // this request replaces it; a send is scheduled only if the commit succeeds.
            if (preferences.edit()
                    .putString("installation_id", installationId)
                    .putString("installation_proof", proofHex)
                    .putLong("revision", revision)
                    .putString("request_fingerprint", fingerprint)
                    .putString("pending_payload", payload.toString())
                    .putString("pending_account", user.getUser_id())
                    .putString("pending_auth", user.getAccess_token())
                    .putString("last_provider", route.name())
                    .remove("confirmed_generation")
                    .remove("confirmed_account")
                    .commit()) {
                schedulePendingSend(context);
            }
        } catch (JSONException ignored) {
        }
    }

    public static void schedulePendingSend(Context context) {
        // Without a valid URL or a network, nothing is queued; the stored payload waits for a
        // later call.
        if (!isRegistrationUrlValid() || !PushManager.hasActiveNetwork(context)) {
            return;
        }
        if (!sendInFlight.compareAndSet(false, true)) {
            return;
        }
        // The queued task keeps the application context, not the caller's.
        final Context appContext = context.getApplicationContext();
        executor.execute(() -> drainPendingRegistration(appContext));
    }

    public static void drainPendingRegistration(Context context) {
        final SharedPreferences preferences = getPreferences(context);
        final long revision;
        final String pendingPayload;
        final String pendingAuthorization;
        final String pendingAccount;
        // Read under the class lock, so the four values come from the same queueRegistration
        // write.
        synchronized (IndependentPushRegistrar.class) {
            revision = preferences.getLong("revision", 0L);
            pendingPayload = preferences.getString("pending_payload", "");
            pendingAuthorization = preferences.getString("pending_auth", "");
            pendingAccount = preferences.getString("pending_account", "");
        }
        try {
            if (!pendingPayload.isEmpty()
                    && PushManager.hasActiveNetwork(context)
                    && throttle.allowAttempt(
                            revision, pendingAuthorization, SystemClock.elapsedRealtime()
                    )) {
                // The send result is recorded against the same revision and token that the
                // throttle was asked about.
                throttle.recordResult(
                        revision,
                        pendingAuthorization,
                        sendPendingRegistration(
                                context, pendingPayload, pendingAuthorization, pendingAccount
                        ),
                        SystemClock.elapsedRealtime()
                );
            }
        } finally {
            // The flag is cleared before the check below so that the reschedule can claim it
            // again.
            sendInFlight.set(false);
            // Runs again only if a payload remains and its revision or token differs from the copy
            // taken above. For example, a queue call during the send moves revision 3 to 4, and 4
            // ≠ 3 triggers another drain; an unchanged payload that failed is not retried here.
            if (!preferences.getString("pending_payload", "").isEmpty()
                    && (revision != preferences.getLong("revision", 0L)
                            || !pendingAuthorization.equals(
                                    preferences.getString("pending_auth", "")
                            ))) {
                schedulePendingSend(context);
            }
        }
    }

    /**
     * Returns true only after the cleared pending state has been committed.
     */
    public static boolean sendPendingRegistration(
            Context context,
            String pendingPayload,
            String authorization,
            String pendingAccount
    ) {
        final SharedPreferences preferences = getPreferences(context);
        // Abandons the send if the payload or token was replaced after the drain took its copy.
        synchronized (IndependentPushRegistrar.class) {
            if (!pendingPayload.equals(preferences.getString("pending_payload", ""))
                    || !authorization.equals(preferences.getString("pending_auth", ""))) {
                return false;
            }
        }
        if (pendingPayload.isEmpty() || authorization.isEmpty()) {
            return false;
        }
        try {
            final JSONObject payload = new JSONObject(pendingPayload);
            final PushRoutePolicy.Route pendingRoute = PushRoutePolicy.Route.valueOf(
                    payload.getString("provider")
            );
            if (!PushRoutePolicy.isRouteAllowed(
                    pendingRoute, payload.getBoolean("active"), false
            )) {
                return false;
            }
            final User currentUserAtSend = AppSettings.getUser(context);
            // The send continues only when shouldSuppress returns true for the active flag,
            // consent, login, pending account and current user id.
            if (!SuppressionPolicy.shouldSuppress(
                    payload.getBoolean("active"),
                    AppSettings.contains(context, "agree_protocol"),
                    AppSettings.isLoggedIn(context),
                    pendingAccount,
                    currentUserAtSend == null ? null : currentUserAtSend.getUser_id()
            )) {
                return false;
            }
            final long revision = payload.getLong("revision");
            final Request request = new Request.Builder()
                    .url(URL)
                    .header("Authorization", "Bearer " + authorization)
                    .post(RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            pendingPayload
                    )).build();
            try (Response response = httpClient.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                final JSONObject body = new JSONObject(response.body().string());
                final JSONObject data = body.optJSONObject("data");
                // The reply counts only with code 200, a data object, the same revision, and an
                // active value present and equal to the payload's.
                if (body.optInt("code") != 200
                        || data == null
                        || data.optLong("revision") != revision
                        || !data.has("active")
                        || data.optBoolean("active") != payload.optBoolean("active")) {
                    return false;
                }
                final String generation = data.optString("generation", "");
                // UUID.fromString throws on unparseable text (caught below), and the round-trip
                // comparison rejects any form other than the canonical lowercase one, for example
                // uppercase hex.
                if (!UUID.fromString(generation).toString().equals(generation)) {
                    return false;
                }
                synchronized (IndependentPushRegistrar.class) {
                    // Checked again after the network call, because a newer queued revision or
                    // token must not be erased by this older reply.
                    if (preferences.getLong("revision", 0L) != revision
                            || !authorization.equals(preferences.getString("pending_auth", ""))) {
                        return false;
                    }
                    final SharedPreferences.Editor editor = preferences.edit()
                            .remove("pending_payload")
                            .remove("pending_auth")
                            .remove("pending_account");
                    final User currentUser = AppSettings.getUser(context);
                    // A confirmation is recorded only when both sides are active and the same
                    // account is still logged in with consent; otherwise the confirmation keys
                    // stay absent, as queueing removed them.
                    if (data.optBoolean("active")
                            && payload.optBoolean("active")
                            && AppSettings.isLoggedIn(context)
                            && currentUser != null
                            && AppSettings.contains(
                                    context, "agree_protocol"
                            )
                            && pendingAccount.equals(currentUser.getUser_id())) {
                        editor.putString("confirmed_generation", generation)
                                .putString("confirmed_account", pendingAccount);
                    }
                    return editor.commit();
                }
            }
        } catch (Exception ignored) {
            return false;
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
