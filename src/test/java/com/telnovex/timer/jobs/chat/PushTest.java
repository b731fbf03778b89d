/*
 * Exercises push end to end against the test backend. A fixed manufacturer makes the app take one
 * vendor route. A token handed to the vendor service is registered and confirmed in the
 * coordinator's preferences. A payload built from those confirmed values is then opened through an
 * intermediate activity into the main screen. Every case first signs in a freshly registered user,
 * and the payload checks reuse the account id and confirmed generation stored for it. The last
 * case tests route choice and retry backoff as plain objects with no backend.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.im.push.HuaweiPushService;
import com.telnovex.timer.im.push.PushCoordinator;
import com.telnovex.timer.im.push.PushManager;
import com.telnovex.timer.im.push.PushRoutePolicy;
import com.telnovex.timer.im.push.PushRoutePolicy.Route;
import com.telnovex.timer.im.push.RouteBackoffPolicy;
import com.telnovex.timer.im.wukong.PushOpenActivity;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import app.prefs.AppSettings;

/** Push: the vendor route by brand, the token sent to the registration server on 5051, and a push opening the app. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the replacement server through javax.net.ssl.trustStore
public class PushTest extends ChatTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private User user;

    @Before
    public void signIn() {
        // Build.MANUFACTURER is a static final field, so it is set by reflection before any push
        // code reads it; the route the other cases rely on follows from this value.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        AppSettings.saveBoolean(app, "agree_protocol", true);
        // For a non-negative nanoTime the suffix runs from 10000 to 19999, e.g. 42 gives
        // "139000010042", so repeated runs against one backend rarely reuse an account.
        JsonObject u = Backend.register("1390000" + (System.nanoTime() % 10000 + 10000), "pw123456");
        // The registration reply is saved as the current User with the login flag set, so the code
        // under test sees a signed-in account whose id the payloads below must match.
        user = new Gson().fromJson(u, User.class);
        AppSettings.saveUser(app, user);
        AppSettings.setLoginState(app, true);
    }

    /**
     * The preferences file the coordinator keeps its token, account and generation keys in.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences(PushCoordinator.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void vendorTokenIsRegisteredAndAPushOpensTheChat() {
        // the HMS stand-in gives no token: nothing is pending and nothing is sent
        PushManager.initOnce(app);
        Ui.await(() -> true, 500);
        // Token keys carry the provider name after a colon; with no token delivered yet, both the
        // pending token and the confirmed generation read back as empty.
        assertEquals("", prefs().getString("pending_token:HUAWEI", ""));
        assertEquals("", prefs().getString("confirmed_generation", ""));

        // a token delivered to the service goes to the registration server and is confirmed
        Robolectric.buildService(HuaweiPushService.class).create().get().onNewToken("hms-token-1");
        // A non-empty confirmed generation is the sign the server accepted the token; up to 15 s
        // are allowed for that round trip.
        Ui.await(() -> !prefs().getString("confirmed_generation", "").isEmpty(), 15000);
        assertEquals(user.getUser_id(), prefs().getString("confirmed_account", ""));
        assertEquals("HUAWEI", prefs().getString("last_provider", ""));

        JsonObject push = new JsonObject();
        push.addProperty("schema", "hab.push.wakeup.v1");
        push.addProperty("recipient_uid", user.getUser_id());
        // The payload copies the confirmed generation and the signed-in account id and expires 120
        // s ahead, so it passes every check the drop test applies.
        push.addProperty("generation", prefs().getString("confirmed_generation", ""));
        push.addProperty("message_id", "17");
        push.addProperty("channel_id", "cs-channel");
        push.addProperty("channel_type", 1);
        push.addProperty("expires_at", System.currentTimeMillis() / 1000 + 120);
        PushCoordinator.openPushActivity(app, push.toString());
        // openPushActivity starts from the application context, so the intent is read from the
        // application's shadow, not an activity's.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PushOpenActivity.class.getName(), open.getComponent().getClassName());

        // Creating the intermediate activity from the recorded intent lets its own code route on;
        // it is expected to start the main screen with the customer-service flag and channel id,
        // then finish.
        PushOpenActivity activity = Robolectric.buildActivity(PushOpenActivity.class, open).create().get();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra(MainActivity.EXTRA_OPEN_CUSTOMER_SERVICE, false));
        assertEquals("cs-channel", main.getStringExtra("hab_notification_channel"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushesForAnotherAccountOrAnOldRegistrationAreDropped() {
        // A second token gives this case a confirmed generation of its own for the payloads.
        Robolectric.buildService(HuaweiPushService.class).create().get().onNewToken("hms-token-2");
        Ui.await(() -> !prefs().getString("confirmed_generation", "").isEmpty(), 15000);
        JsonObject push = new JsonObject();
        push.addProperty("schema", "hab.push.wakeup.v1");
        // Appending a digit gives a recipient that differs from the signed-in one while every
        // other field is valid, so only the account check can reject it.
        push.addProperty("recipient_uid", user.getUser_id() + "9");
        push.addProperty("generation", prefs().getString("confirmed_generation", ""));
        push.addProperty("message_id", "17");
        push.addProperty("channel_id", "family_x");
        push.addProperty("channel_type", 2);
        push.addProperty("expires_at", System.currentTimeMillis() / 1000 + 120);
        assertNull(PushCoordinator.parsePayload(app, push.toString()));
        push.addProperty("recipient_uid", user.getUser_id());
        // With the right recipient, an expiry an hour ahead is still refused where 120 s ahead was
        // accepted, so the parser caps how far ahead the expiry may lie.
        push.addProperty("expires_at", System.currentTimeMillis() / 1000 + 3600);
        assertNull(PushCoordinator.parsePayload(app, push.toString()));
        push.addProperty("expires_at", System.currentTimeMillis() / 1000 + 120);
        // Restoring the 120 s expiry and using a different generation leaves the generation
        // mismatch as the only reason for the null.
        push.addProperty("generation", "00000000-0000-0000-0000-000000000000");
        assertNull(PushCoordinator.parsePayload(app, push.toString()));
        PushCoordinator.openPushActivity(app, push.toString());
        // A payload that fails parsing starts nothing, and dropping it keeps the stored confirmed
        // generation.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(prefs().getString("confirmed_generation", "").isEmpty());
    }

    @Test
    public void oneRouteIsChosenByBrandAndRetriesBackOff() {
        Set<Route> all = EnumSet.allOf(Route.class);
        // A sub-brand resolves to its parent vendor's route, and spaces around the brand are
        // ignored.
        assertEquals(Route.XIAOMI, PushRoutePolicy.resolveRoute("Redmi", true, true, all));
        assertEquals(Route.HEYTAP, PushRoutePolicy.resolveRoute(" OnePlus ", true, true, all));
        // With the first flag false, a brand with its own vendor route still gets it when that
        // route is in the allowed set.
        assertEquals(Route.HUAWEI, PushRoutePolicy.resolveRoute("HONOR", false, true, EnumSet.of(Route.HUAWEI, Route.FCM)));
        assertEquals(Route.FCM, PushRoutePolicy.resolveRoute("samsung", true, true, all));
        // The brand that falls back to FCM with the first flag true gets NONE with it false, and
        // the second flag false gives NONE even for a vendor brand.
        assertEquals(Route.NONE, PushRoutePolicy.resolveRoute("samsung", false, true, all));
        assertEquals(Route.NONE, PushRoutePolicy.resolveRoute("vivo", true, false, all));
        // matchRoute with its last argument false gives NONE where resolveRoute gave FCM.
        assertEquals(Route.NONE, PushRoutePolicy.matchRoute("samsung", true, true, all, false));

        RouteBackoffPolicy backoff = new RouteBackoffPolicy();
        // The offline attempt is refused and starts no wait, since the first online attempt at
        // time 0 then succeeds.
        assertFalse(backoff.tryAcquireRoute(Route.VIVO, 0, false)); // offline
        long now = 0;
        // Waits double from 30 s and stop at 300 s: acquires at 0, 30000, 90000, 210000, 450000
        // and 750000 ms, each refused one millisecond before its wait ends.
        for (long wait : new long[] {30_000, 60_000, 120_000, 240_000, 300_000, 300_000}) {
            assertTrue(backoff.tryAcquireRoute(Route.VIVO, now, true));
            assertFalse(backoff.tryAcquireRoute(Route.VIVO, now + wait - 1, true));
            now += wait;
        }
        // After the loop now is 1050000, exactly when this route falls due; another route acquires
        // at 1049999, so each route keeps its own timer.
        assertTrue(backoff.tryAcquireRoute(Route.XIAOMI, now - 1, true)); // while VIVO still waits
        backoff.disableRoute(Route.VIVO); // a route that got its token is not registered again
        // Once disabled, the route is refused even an hour past its wait.
        assertFalse(backoff.tryAcquireRoute(Route.VIVO, now + 3_600_000, true));
    }
}
