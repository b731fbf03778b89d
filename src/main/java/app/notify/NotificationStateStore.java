/*
 * Persists per-user notification state in one private SharedPreferences file. It keeps a bounded
 * set of delivered message keys, used to reject duplicates, and per-key mute flags with the time
 * of their last change. Composite keys come from buildKey, so the parts cannot merge into the same
 * key.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public final class NotificationStateStore {
    public static final String PREFS_NAME = "chat_notification_state_v1";
    private static final int MAX_DELIVERED_MESSAGES = 256;

    public static synchronized boolean markDelivered(Context context, String uid, String generation, String messageId) {
        if (uid == null || uid.isEmpty() || generation == null || generation.isEmpty() || messageId == null || messageId.isEmpty()) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String preferenceKey = "delivered:" + uid;
        // The set returned by getStringSet must not be modified, so it is copied before the add.
        Set<String> delivered = new LinkedHashSet<>(prefs.getStringSet(preferenceKey, new LinkedHashSet<>()));
        String stateKey = buildKey(generation, messageId);
        // False here means a duplicate. False is also returned for blank input or a failed write.
        if (!delivered.add(stateKey)) {
            return false;
        }
        // Drop the oldest entries once the limit is exceeded.
        while (delivered.size() > MAX_DELIVERED_MESSAGES) {
            String oldest = delivered.iterator().next();
            delivered.remove(oldest);
        }
        // commit writes synchronously and reports success. Because the method is synchronized, the
        // read, add and write cannot interleave with another call within this process.
        return prefs.edit().putStringSet(preferenceKey, delivered).commit();
    }

    public static boolean wasMuteUpdatedRecently(Context context, String uid, String generation) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long updatedAt = prefs.getLong("mute_updated:" + buildKey(uid, generation), 0L);
        long elapsed = System.currentTimeMillis() - updatedAt;
        // True only within 60 s after setMuted stored a time. A missing key reads as 0 and gives
        // false, and a negative elapsed time, from a clock moved back, also gives false.
        return updatedAt > 0L && elapsed >= 0L && elapsed < 60_000L;
    }

    /**
     * With no stored flag this returns true, so a key is treated as muted until setMuted writes
     * it.
     */
    public static boolean isMuted(Context context, String uid, String channelId) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("mute:" + buildKey(uid, channelId), true);
    }

    // Length prefix keeps different (left, right) pairs from producing the same key.
    public static String buildKey(String left, String right) {
        // Example: ("ab", "c") gives "2:abc" but ("a", "bc") gives "1:abc". A null left throws.
        return left.length() + ":" + left + right;
    }

    public static void setMuted(Context context, String uid, String generation, boolean muted) {
        if (uid == null || generation == null) {
            return;
        }
        // The flag and its timestamp go in one edit; apply writes in the background.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("mute:" + buildKey(uid, generation), muted)
                .putLong("mute_updated:" + buildKey(uid, generation), System.currentTimeMillis())
                .apply();
    }
}
