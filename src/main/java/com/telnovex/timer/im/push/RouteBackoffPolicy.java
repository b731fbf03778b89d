/*
 * Limits attempts for each push route by keeping, per route, an elapsed-time point before which
 * attempts are refused and the current delay, plus a set of routes that are always refused. Each
 * granted attempt doubles that route's delay up to a cap.
 */
package com.telnovex.timer.im.push;

import java.util.EnumMap;
import java.util.EnumSet;

/** Per-route exponential attempt throttle. */
public final class RouteBackoffPolicy {
    public static final long BASE_BACKOFF_MS = 30_000L;
    public static final long MAX_BACKOFF_MS = 5 * 60_000L;

    public final EnumMap<PushRoutePolicy.Route, Long> notBeforeByRoute =
            new EnumMap<>(PushRoutePolicy.Route.class);
    public final EnumMap<PushRoutePolicy.Route, Long> backoffByRoute =
            new EnumMap<>(PushRoutePolicy.Route.class);
    public final EnumSet<PushRoutePolicy.Route> disabledRoutes =
            EnumSet.noneOf(PushRoutePolicy.Route.class);

    /**
     * A disabled route stays refused, and its timing entries are discarded.
     */
    public synchronized void disableRoute(PushRoutePolicy.Route route) {
        disabledRoutes.add(route);
        notBeforeByRoute.remove(route);
        backoffByRoute.remove(route);
    }

    public synchronized boolean tryAcquireRoute(
            PushRoutePolicy.Route route,
            long nowElapsedMillis,
            boolean reportedOnline
    ) {
        // Refused when offline, for the NONE route, or for a disabled route, without touching any
        // timing state.
        if (!reportedOnline
                || route == PushRoutePolicy.Route.NONE
                || disabledRoutes.contains(route)) {
            return false;
        }
        final Long notBefore = notBeforeByRoute.get(route);
        if (notBefore != null && nowElapsedMillis < notBefore) {
            return false;
        }
        final Long previous = backoffByRoute.get(route);
        // Successive grants wait 30 s, 60 s, 120 s, 240 s, then 300 s from then on; nothing in
        // this class shortens the delay again.
        final long nextDelay = previous == null
                ? BASE_BACKOFF_MS
                : Math.min(MAX_BACKOFF_MS, previous * 2L);
        backoffByRoute.put(route, nextDelay);
        notBeforeByRoute.put(route, nowElapsedMillis + nextDelay);
        return true;
    }
}
