package com.telnovex.timer.utils;

/**
 * State of the single-click filter that the click methods annotated with app.util.ClickThrottle
 * consult: the time and view id of the last click that went through. One instance is shared, as
 * aspectOf() hands it out.
 */
public class ClickFilter {
    private static final ClickFilter INSTANCE = new ClickFilter();

    private long lastTime;
    private int lastId;

    public static ClickFilter aspectOf() {
        return INSTANCE;
    }

    public static long getLastTime(ClickFilter filter) {
        return filter.lastTime;
    }

    public static void setLastTime(ClickFilter filter, long time) {
        filter.lastTime = time;
    }

    public static int getLastId(ClickFilter filter) {
        return filter.lastId;
    }

    public static void setLastId(ClickFilter filter, int id) {
        filter.lastId = id;
    }
}
