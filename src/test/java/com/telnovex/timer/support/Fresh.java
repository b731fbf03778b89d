package com.telnovex.timer.support;

import app.prefs.PublicPreferences;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Test support: Robolectric gives every test a new Application, but process-wide singletons of the app keep the first
 * test's objects. com.telnovex.timer.apps.TestMyApplication calls this before each test's Application.onCreate, so
 * the app's stores open on the current test's context.
 */
public final class Fresh {

    private Fresh() {
    }

    public static void appState() {
        PublicPreferences.instance = null;
        PublicPreferences.appContext = null;
        // MyApplication.initServices sets Glide's view tag id, which Glide allows only until its first request
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
            // ButterKnife's click debouncer is one static flag, re-armed by a post that a test may never run
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
