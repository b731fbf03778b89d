package display;

/**
 * Scrolling a list to its last row can miss while rows are still being laid out; it is tried
 * again a few times, each a little later (50, 100, 200 ms).
 */
public final class ScrollRetryPolicy {
    public static final int MAX_ATTEMPTS = 3;
    public static final long BASE_DELAY_MS = 50;

    private ScrollRetryPolicy() {
    }

    /** attempt counts the tries made so far, from 0. */
    public static boolean shouldRetry(int attempt) {
        return attempt >= 0 && attempt < MAX_ATTEMPTS;
    }

    public static long retryDelayMs(int attempt) {
        return BASE_DELAY_MS << Math.max(0, Math.min(attempt, MAX_ATTEMPTS));
    }
}
