/*
 * Decides whether to hide a notification: always when push is off, otherwise only when the app is
 * focused, can draw and store is non-empty and equal to generation.
 */
package app.notify;

public final class SuppressionPolicy {
    public static boolean shouldSuppress(
            boolean pushEnabled,
            boolean appWindowFocusedForAnyActivity,
            boolean appCanDrawForeground,
            String store,
            String generation) {
        // && binds tighter than ||, so the focus checks form one group.
        return !pushEnabled
                || appWindowFocusedForAnyActivity
                && appCanDrawForeground
                && store != null
                && !store.isEmpty()
                && store.equals(generation);
    }
}
