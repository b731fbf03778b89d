/*
 * Tests the start screen with Robolectric: a first launch shows a consent dialog, and accepting it
 * stores the agreement, initialises the application's services, sets the intro flag and then
 * routes to the phone login screen. Declining finishes the screen and stores nothing. Later
 * launches have both flags preset, so they skip the dialog and intro and route by the saved login
 * state. Each test builds a SplashActivity, drives it through its dialog buttons or views, runs
 * the looper with Ui.await until the activity finishes, and reads the started activity back
 * through nextStarted.
 */
package com.telnovex.timer.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.SplashActivity;
import com.telnovex.timer.activities.login.InputPhoneActivity;
import com.telnovex.timer.apps.MyApplication;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Ui;

import app.prefs.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start screen: the consent gate, the first-run intro and the routing by login state. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    /**
     * The Application Robolectric creates for each test; AppSettings reads and writes through it,
     * so assertions see the same store the activity uses.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the intro video is a real file; Robolectric's player only needs to be told how long it plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Gives the class of the next activity the splash started, or null when it started none or the
     * intent names no explicit component.
     */
    private Class<?> nextStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    /**
     * Resolves the component's class name; an unknown name fails the test as an AssertionError
     * instead of forcing callers to handle a checked exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstLaunchAgreeingStoresConsentStartsServicesOnceAndLeadsToLogin() {
        // setup() runs the activity through create, start and resume, so the consent dialog is
        // already showing and is the latest dialog when get() returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(AppSettings.contains(app, "agree_protocol"));
        assertFalse(MyApplication.getInstance().initialized);

        // The positive button is the agree action.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(AppSettings.contains(app, "agree_protocol"));
        assertTrue(MyApplication.getInstance().initialized);
        // the first run plays the intro once; skipping it goes on to the (logged-out) phone screen
        assertTrue(AppSettings.contains(app, "is_play_video"));
        splash.findViewById(R.id.btn_skip).performClick();
        // Routing after the skip does not happen at once, so the looper is run until the splash
        // finishes, for up to 5000 ms.
        Ui.await(() -> splash.isFinishing(), 5000);
        assertEquals(InputPhoneActivity.class, nextStarted(splash));
    }

    @Test
    public void decliningFinishesTheSplashAndStoresNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        // The neutral button declines; the splash finishes during the click itself, so the check
        // below needs no await.
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(AppSettings.contains(app, "agree_protocol"));
        assertFalse(MyApplication.getInstance().initialized);
        // Null here means no activity was started at all.
        assertNull(nextStarted(splash));
    }

    @Test
    public void laterLaunchSkipsDialogAndIntroAndRoutesByLoginState() {
        // Presetting both flags makes this a later launch, with no consent dialog and no intro.
        AppSettings.saveBoolean(app, "agree_protocol", true);
        AppSettings.saveBoolean(app, "is_play_video", true);

        SplashActivity loggedOut = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.await(loggedOut::isFinishing, 5000);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(InputPhoneActivity.class, nextStarted(loggedOut));

        // Both activities in this test share one Application and one store, so the flags saved
        // above still hold. Saving a user with an id and token plus the login flag is what sends
        // this launch to MainActivity.
        User user = new User();
        user.setUser_id("1001");
        user.setAccess_token("token-1001");
        AppSettings.saveUser(app, user);
        AppSettings.setLoginState(app, true);
        SplashActivity loggedIn = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.await(loggedIn::isFinishing, 5000);
        assertEquals(MainActivity.class, nextStarted(loggedIn));
    }

    @Test
    public void loginFlagWithoutTokenClearsLoginAndShowsPhoneScreen() {
        AppSettings.saveBoolean(app, "agree_protocol", true);
        AppSettings.saveBoolean(app, "is_play_video", true);
        // The login flag is set without saving a user, so there is no token. The splash then
        // clears the flag, which the last assertion checks, and goes to the phone screen.
        AppSettings.setLoginState(app, true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.await(splash::isFinishing, 5000);

        assertEquals(InputPhoneActivity.class, nextStarted(splash));
        assertFalse(AppSettings.isLoggedIn(app));
    }
}
