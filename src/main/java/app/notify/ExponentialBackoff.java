/*
 * Tracks retry backoff for one owner, a uid and store pair, at a time. allowAttempt resets the
 * state when the owner changes and allows an attempt once now reaches retryAfter. recordResult
 * clears the state on success or lengthens the delay on failure, but only for the current owner.
 */
package app.notify;

public final class ExponentialBackoff {
    public long ownerId = -1L;
    public String ownerKey = "";
    public int failureCount;
    public long retryAfter;

    public synchronized boolean allowAttempt(long uid, String store, long now) {
        if (uid < 1L || store == null || store.isEmpty()) return false;
        if (!matches(uid, store)) {
            ownerId = uid;
            ownerKey = store;
            failureCount = 0;
            retryAfter = 0L;
        }
        return now >= retryAfter;
    }

    public synchronized void recordResult(long uid, String store, boolean success, long now) {
        if (!matches(uid, store)) return;
        if (success) {
            failureCount = 0;
            retryAfter = 0L;
            return;
        }
        failureCount = Math.min(5, failureCount + 1);
        // The delay doubles from 30 s: failures 1 to 4 give 30000, 60000, 120000 and 240000 ms. At
        // the fifth failure 480000 is capped to 300000, and the count stops at 5.
        retryAfter = now + Math.min(300_000L, 30_000L << (failureCount - 1));
    }

    public final boolean matches(long uid, String store) {
        return ownerId == uid && ownerKey.equals(store);
    }
}
