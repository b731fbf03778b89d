/*
 * Turns app.refresh system events, from a HabMessage or from direct calls, into a schedule or
 * habit refresh on a listener. Event ids are checked against a shared cache of recent ids so that
 * a repeated event is logged but not delivered again. The default listener posts the matching
 * update message on the default EventBus.
 */
package com.telnovex.timer.im.system;

import android.util.Log;

import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dispatches app refresh system events to a listener, ignoring event ids that were already seen.
 */
public final class SystemEventDispatcher {

    public static final String TAG = "HabSystemEvent";
    public static final int MAX_CACHE_SIZE = 512;
    /**
     * Access-ordered and limited to 512 entries, dropping the least recently used one on insert.
     * The containsKey lookup below does not refresh an entry's position.
     */
    public static final LinkedHashMap<String, Boolean> recentEventIds =
            new LinkedHashMap<String, Boolean>(513, 0.75f, true) {
                @Override
                public boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
                    return size() > MAX_CACHE_SIZE;
                }
            };

    public interface Listener {
        void onHabitChanged();

        void onScheduleChanged();
    }

    public static final Listener DEFAULT_LISTENER = new Listener() {
        @Override
        public void onHabitChanged() {
            EventBus.getDefault().post(EventBusMessage.getInstance("updateHabit"));
        }

        @Override
        public void onScheduleChanged() {
            EventBus.getDefault().post(EventBusMessage.getInstance("updateSchedule"));
        }
    };

    public static boolean handleHabMessage(HabMessage message) {
        return dispatchHabMessage(message, DEFAULT_LISTENER);
    }

    public static boolean dispatchHabMessage(HabMessage message, Listener listener) {
        // The path needs biz type system_event, event_type app.refresh, a parameters map and a
        // usable page_code; the client message number serves as the event id.
        if (message == null || !"system_event".equals(message.getBizType())) {
            return false;
        }
        final Map<String, Object> body = message.getBody();
        if (body == null || !"app.refresh".equals(body.get("event_type"))) {
            return false;
        }
        final Object parameters = body.get("parameters");
        if (!(parameters instanceof Map<?, ?>)) {
            return false;
        }
        final Integer pageCode = toInteger(((Map<?, ?>) parameters).get("page_code"));
        return pageCode != null && dispatchPageRefresh(
                pageCode,
                message.getClientMsgNo(),
                "wukong",
                listener
        );
    }

    public static boolean dispatchNimEvent(int pageCode, String eventId) {
        return dispatchPageRefresh(pageCode, eventId, "nim", DEFAULT_LISTENER);
    }

    public static boolean dispatchTestEvent(
            int pageCode, String eventId, Listener listener
    ) {
        return dispatchPageRefresh(pageCode, eventId, "test", listener);
    }

    public static boolean dispatchPageRefresh(
            int pageCode, String eventId, String source,
            Listener listener
    ) {
        // Page 1 refreshes the schedule and page 2 the habit; any other page returns false without
        // claiming the id.
        if (listener == null || (pageCode != 1 && pageCode != 2)) {
            return false;
        }
        final boolean duplicate = !claimEventId(eventId);
        Log.i(TAG, "system_event_refresh source=" + source
                + " page=" + pageCode
                + " duplicate=" + duplicate);
        if (!duplicate) {
            if (pageCode == 1) {
                listener.onScheduleChanged();
            } else {
                listener.onHabitChanged();
            }
        }
        // A recognized event is consumed even when it is a duplicate.
        return true;
    }

    public static Integer toInteger(Object value) {
        // Numbers are truncated by intValue, so 2.9 gives 2; strings must parse exactly, so " 2"
        // or "2.0" give null.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf((String) value);
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    public static synchronized boolean claimEventId(String eventId) {
        final String normalized = eventId == null ? "" : eventId.trim();
        // A null or blank id is never cached, so such events are always treated as new.
        if (normalized.isEmpty()) {
            return true;
        }
        if (recentEventIds.containsKey(normalized)) {
            return false;
        }
        recentEventIds.put(normalized, Boolean.TRUE);
        return true;
    }

    public static synchronized void clearRecentEvents() {
        recentEventIds.clear();
    }
}
