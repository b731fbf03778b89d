/*
 * Linear backoff capped at 3000 ms.
 */
package com.telnovex.timer.im.wukong;

public final class RetryPolicy {
    private static final long STEP_DELAY_MS = 900L;
    private static final long MAX_DELAY_MS = 3000L;
    public static final int MAX_ATTEMPTS = 12;

    public static long retryDelayMs(int currentRetry) {
        // currentRetry 0, 1 and 2 give 900, 1800 and 2700 ms; 3 and above give 3000.
        return Math.min(STEP_DELAY_MS * (currentRetry + 1L), MAX_DELAY_MS);
    }

    public static boolean canRetry(int currentRetry) {
        // True for currentRetry 0 through 10.
        return currentRetry + 1 < MAX_ATTEMPTS;
    }
}
