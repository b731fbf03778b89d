/*
 * Maps a device manufacturer and the set of routes that hold a token to one push route, preferring
 * the brand's own vendor, then Huawei for Honor devices, then FCM when permitted.
 */
package com.telnovex.timer.im.push;

import java.util.Locale;
import java.util.Set;

public final class PushRoutePolicy {
    public enum Route { HUAWEI, HONOR, XIAOMI, HEYTAP, VIVO, FCM, NONE }

    public static Route resolveRoute(String manufacturer, boolean gmsAvailable, boolean privacyAgreed,
                                     Set<Route> availableRoutes) {
        return matchRoute(manufacturer, gmsAvailable, privacyAgreed, availableRoutes, true);
    }

    public static Route matchRoute(String manufacturer, boolean gmsAvailable, boolean privacyAgreed,
                                   Set<Route> availableRoutes, boolean allowFcm) {
        if (!privacyAgreed || availableRoutes == null) return Route.NONE;
        // Null becomes empty and input is trimmed and lowercased, so " Redmi " maps to XIAOMI and
        // null falls to NONE.
        String brand = manufacturer == null ? "" : manufacturer.trim().toLowerCase(Locale.ROOT);
        Route vendor = switch (brand) {
            case "huawei" -> Route.HUAWEI;
            case "honor" -> Route.HONOR;
            case "xiaomi", "redmi", "poco" -> Route.XIAOMI;
            case "oppo", "oneplus", "realme" -> Route.HEYTAP;
            case "vivo", "iqoo" -> Route.VIVO;
            default -> Route.NONE;
        };
        if (vendor != Route.NONE && availableRoutes.contains(vendor)) return vendor;
        // Example: manufacturer "HONOR" with only a HUAWEI token available resolves to HUAWEI.
        if ("honor".equals(brand) && availableRoutes.contains(Route.HUAWEI)) return Route.HUAWEI;
        // FCM is only a fallback, used when it is allowed and available.
        if (allowFcm && gmsAvailable && availableRoutes.contains(Route.FCM)) return Route.FCM;
        return Route.NONE;
    }

    public static boolean isRouteAllowed(Route route, boolean gmsAvailable, boolean privacyAgreed) {
        // Apart from null and NONE, only FCM can be refused, and only when gmsAvailable is true
        // and privacyAgreed false.
        return route != null && route != Route.NONE && (!gmsAvailable || route != Route.FCM || privacyAgreed);
    }
}
