/*
 * Reads up to QUERY_LIMIT stored messages for one channel from the WuKongIM local database and
 * returns an empty list instead of failing.
 */
package com.telnovex.timer.im.wukong;

import com.xinbida.wukongim.db.MsgDbManager;
import com.xinbida.wukongim.entity.WKMsg;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class LocalMessageReader {
    public static final int QUERY_LIMIT = 500;

    @SuppressWarnings("unchecked")
    public static List<WKMsg> loadMessages(String channelId, byte channelType) {
        // A blank channel id returns at once without touching the database.
        if (channelId == null || channelId.trim().isEmpty()) {
            return Collections.emptyList();
        }
        try {
            // queryMessages is not public, so it is reached through reflection.
            Method method = MsgDbManager.class.getDeclaredMethod(
                    "queryMessages",
                    String.class,
                    byte.class,
                    long.class,
                    boolean.class,
                    int.class,
                    int.class
            );
            method.setAccessible(true);
            Object result = method.invoke(MsgDbManager.getInstance(), channelId, channelType, 0L, true, 0, QUERY_LIMIT);
            // A null or non-List result yields an empty list, as does any reflective or runtime
            // exception caught below, so callers never receive null.
            return result instanceof List ? (List<WKMsg>) result : Collections.emptyList();
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return Collections.emptyList();
        }
    }
}
