package startup;

import com.telnovex.timer.apps.MyApplication;

import app.prefs.PublicPreferences;

/**
 * Start-up step run once by MyApplication.initServices after the user agreed: binds the shared
 * preference store to the application context, so later reads do not keep an activity alive.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(MyApplication application) {
        PublicPreferences.getInstance(application);
    }
}
