/*
 * Grants a pass only when at least THROTTLE_MS has elapsed since the last granted one; rejected
 * calls leave the shared static timestamp unchanged.
 */
package app.util;

// 防抖：距上次通过不足 300 毫秒的调用被拒绝。
public class ClickThrottle2 {
    public static final long THROTTLE_MS = 300;
    public static long lastAcceptedTime = 0;

    public static boolean tryAcquire() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastAcceptedTime < THROTTLE_MS) {
            return false;
        }
        lastAcceptedTime = currentTime;
        return true;
    }
}
