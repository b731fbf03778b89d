package web;

import java.net.URI;

/**
 * Checks for the shop page's addresses: only http and https pages with a host are loaded, and
 * navigation stays on the host of the page that was opened.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The trimmed address, or "" when it is not an http or https address with a host. */
    public static String sanitize(String url) {
        String host = hostOf(url);
        return host == null ? "" : url.trim();
    }

    /** Whether nextUrl is an http or https page on the same host as baseUrl. */
    public static boolean isAllowed(String baseUrl, String nextUrl) {
        String base = hostOf(baseUrl);
        return base != null && base.equalsIgnoreCase(hostOf(nextUrl));
    }

    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return null;
            }
            String host = uri.getHost();
            return host == null || host.isEmpty() ? null : host;
        } catch (Exception e) {
            return null;
        }
    }
}
