package com.telnovex.timer.jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Fresh;
import com.telnovex.timer.utils.AppUpdateCache;
import com.telnovex.timer.support.Ui;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import app.prefs.AppSettings;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: the server, a fresh phone number, a stored session, toasts, started screens. */
abstract class AccountTestBase {

    static {
        // Retrofit 2.9 hands its callbacks to the main thread only on a "Dalvik" VM, as on a device; Robolectric runs
        // on HotSpot, so Retrofit's platform is chosen here, once, with the device's answer.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AccountTestBase.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    @Before
    public void startServer() {
        Fresh.appState();
        AppUpdateCache.instance = null;
        Backend.start();
    }

    static String newPhone() {
        return String.format("139%08d", SEQ.incrementAndGet());
    }

    /** Registers an account on the server and stores it as the app's logged-in user. */
    static User loggedIn(String phone, String password) {
        JsonObject data = Backend.register(phone, password);
        User user = new Gson().fromJson(data, User.class);
        AppSettings.saveUser(RuntimeEnvironment.getApplication(), user);
        AppSettings.setLoginState(RuntimeEnvironment.getApplication(), true);
        return user;
    }

    /** The text of the app's last toast (its own layout with one message view), or null. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    static void awaitToast(String text) {
        Ui.await(() -> text.equals(toast()), 10000);
    }

    /** Waits until the activity starts another one and returns that intent. */
    static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        Ui.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        return next[0];
    }
}
