package com.telnovex.timer.support;

import app.prefs.PublicPreferences;

/**
 * Test support: Robolectric gives every test a new Application, but process-wide singletons of the app keep the first
 * test's objects. Call from @After (the next test's Application.onCreate already reads the stores, before its
 * @Before runs) and from @Before, so the app's stores open on the current test's context.
 */
public final class Fresh {

    private Fresh() {
    }

    public static void appState() {
        PublicPreferences.instance = null;
        PublicPreferences.appContext = null;
    }
}
