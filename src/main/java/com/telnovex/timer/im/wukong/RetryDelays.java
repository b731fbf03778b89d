/*
 * Retry helpers: a fixed backoff table, a test for final 4xx statuses, and a gate for proceeding.
 */
package com.telnovex.timer.im.wukong;

public final class RetryDelays {

    public static final long[] RETRY_DELAYS_MS = {5_000L, 15_000L, 45_000L};

    public static long getRetryDelayMs(int retryCount, boolean hasServerHint) {
        // retryCount is 1-based: 1, 2 and 3 give 5000, 15000 and 45000 ms. A count of 0 or 4, or a
        // server hint, gives -1.
        if (hasServerHint || retryCount < 1 || retryCount > RETRY_DELAYS_MS.length) {
            return -1L;
        }
        return RETRY_DELAYS_MS[retryCount - 1];
    }

    public static boolean isPermanentClientError(int statusCode) {
        // 408 and 429 are excluded, so timeouts and rate limits stay retryable.
        return statusCode >= 400 && statusCode < 500 && statusCode != 408 && statusCode != 429;
    }

    public static boolean shouldProceed(boolean networkAvailable, boolean connecting, boolean silenceReady) {
        return networkAvailable && (!connecting || silenceReady);
    }
}
