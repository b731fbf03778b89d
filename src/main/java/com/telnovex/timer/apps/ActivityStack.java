package com.telnovex.timer.apps;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Open activities keyed by their simple class name (BaseActivity registers each one in onCreate and
 * removes it in onDestroy), so screens can be found by name and closed together on logout or exit.
 */
public final class ActivityStack {

    private static final Map<String, Activity> ACTIVITIES = new LinkedHashMap<>();

    private ActivityStack() {
    }

    public static synchronized void add(Activity activity, String name) {
        ACTIVITIES.put(name, activity);
    }

    public static synchronized void remove(String name) {
        ACTIVITIES.remove(name);
    }

    public static void removeActivity(String name) {
        remove(name);
    }

    /** The open activity registered under this simple class name, or null. */
    public static synchronized Activity findActivity(String name) {
        return ACTIVITIES.get(name);
    }

    /** Finishes every open activity; with killProcess the process ends afterwards. */
    public static void finishAll(boolean killProcess) {
        List<Activity> open;
        synchronized (ActivityStack.class) {
            open = new ArrayList<>(ACTIVITIES.values());
            ACTIVITIES.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    public static void exitApp(boolean killProcess) {
        finishAll(killProcess);
    }

    /** Inactive means the session ended (forced logout): every open screen is closed. */
    public static void setActive(boolean active) {
        if (!active) {
            finishAll(false);
        }
    }
}
