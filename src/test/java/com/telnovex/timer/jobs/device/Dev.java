package com.telnovex.timer.jobs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.model.User;
import com.telnovex.timer.support.Backend;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppSettings;

/** Test support for the device area: a signed-in user with bound devices, as Home leaves them cached. */
final class Dev {
    private Dev() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static {
        // Retrofit 2.9 delivers enqueue() callbacks on the main thread, as on a device, only when it sees the
        // Dalvik VM name; without it, a callback that shows a dialog would run on an OkHttp thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    static JsonObject signIn(String phone) {
        JsonObject user = Backend.register(phone, "pw123456");
        AppSettings.saveUser(app(), new Gson().fromJson(user, User.class));
        AppSettings.setLoginState(app(), true);
        return user;
    }

    static Map<String, String> auth(JsonObject user) {
        return Map.of("access_token", user.get("access_token").getAsString(), "user_id", user.get("user_id").getAsString());
    }

    /** Binds code on the server, caches the home list as Home does, makes the device current and returns it. */
    static Device bind(JsonObject user, String code) {
        Backend.bindDevice(user, code);
        MainListNews news = new Gson().fromJson(Backend.get("tm_api/v6/app/main/", auth(user)).get("data"), MainListNews.class);
        AppSettings.saveMainDevices(app(), news);
        for (Device d : news.getDevices()) {
            if (code.equals(d.getDevice_code())) {
                AppSettings.saveCurrentDevice(app(), d);
                return d;
            }
        }
        throw new AssertionError(code + " not in the home list");
    }

    /** The server's home-list entry for code. */
    static JsonObject serverDevice(JsonObject user, String code) {
        for (JsonElement d : Backend.get("tm_api/v6/app/main/", auth(user)).getAsJsonObject("data").getAsJsonArray("devices")) {
            if (code.equals(d.getAsJsonObject().get("device_code").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg);
        return text.getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String target(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    /** v and every shown view under it have a width and a height. */
    static boolean sized(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (!sized(((ViewGroup) v).getChildAt(i))) {
                return false;
            }
        }
        return v.getWidth() > 0 && v.getHeight() > 0;
    }

    /** v is shown whole inside the window. */
    static boolean onScreen(View v) {
        Rect seen = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(seen) && seen.width() == v.getWidth() && seen.height() == v.getHeight()
                && seen.height() > 0;
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
