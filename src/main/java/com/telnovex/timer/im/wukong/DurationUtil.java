package com.telnovex.timer.im.wukong;

/** Converts millisecond durations to whole seconds, rounding up; non-positive input yields one second. */
public final class DurationUtil {

    public static long toCeilSeconds(long durationMs) {
        if (durationMs <= 0) {
            return 1L;
        }
        // Rounds up: 1000 ms gives 1 and 1001 ms gives 2.
        return durationMs / 1_000L + (durationMs % 1_000L == 0L ? 0L : 1L);
    }
}
