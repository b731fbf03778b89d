// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.db;

import com.xinbida.wukongim.entity.WKMsg;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The client's local message store, kept in memory for the life of the process. */
public class MsgDbManager {
    private static final MsgDbManager INSTANCE = new MsgDbManager();

    private final List<WKMsg> messages = new ArrayList<>();

    private MsgDbManager() {
    }

    public static MsgDbManager getInstance() {
        return INSTANCE;
    }

    /** Adds the message, or replaces the stored one with the same client number or server id. */
    public synchronized void insertOrUpdate(WKMsg msg) {
        for (int i = 0; i < messages.size(); i++) {
            WKMsg old = messages.get(i);
            if (sameMessage(old, msg)) {
                messages.set(i, msg);
                return;
            }
        }
        messages.add(msg);
    }

    private static boolean sameMessage(WKMsg a, WKMsg b) {
        if (a == b) return true;
        if (notEmpty(a.clientMsgNO) && a.clientMsgNO.equals(b.clientMsgNO)) return true;
        return notEmpty(a.messageID) && a.messageID.equals(b.messageID);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public synchronized WKMsg getWithClientMsgNO(String clientMsgNO) {
        if (!notEmpty(clientMsgNO)) return null;
        for (WKMsg msg : messages) {
            if (clientMsgNO.equals(msg.clientMsgNO)) return msg;
        }
        return null;
    }

    public synchronized WKMsg getWithMessageID(String messageID) {
        if (!notEmpty(messageID)) return null;
        for (WKMsg msg : messages) {
            if (messageID.equals(msg.messageID)) return msg;
        }
        return null;
    }

    /**
     * A channel's messages in sequence order. With oldestOrderSeq 0 the newest ones; otherwise
     * pullMode 0 gives those before oldestOrderSeq and pullMode 1 those after it (contain keeps
     * the message at oldestOrderSeq itself). At most limit messages.
     */
    synchronized List<WKMsg> queryMessages(String channelId, byte channelType, long oldestOrderSeq,
            boolean contain, int pullMode, int limit) {
        List<WKMsg> found = new ArrayList<>();
        for (WKMsg msg : messages) {
            if (msg.channelType != channelType || channelId == null || !channelId.equals(msg.channelID)) continue;
            if (oldestOrderSeq > 0) {
                long seq = msg.messageSeq;
                boolean keep = pullMode == 0
                        ? (contain ? seq <= oldestOrderSeq : seq < oldestOrderSeq)
                        : (contain ? seq >= oldestOrderSeq : seq > oldestOrderSeq);
                if (!keep) continue;
            }
            found.add(msg);
        }
        found.sort(Comparator.<WKMsg>comparingLong(m -> m.messageSeq).thenComparingLong(m -> m.clientSeq));
        if (limit <= 0 || found.size() <= limit) return found;
        return new ArrayList<>(pullMode == 1 && oldestOrderSeq > 0
                ? found.subList(0, limit) : found.subList(found.size() - limit, found.size()));
    }

    public synchronized List<WKMsg> getSending() {
        List<WKMsg> sending = new ArrayList<>();
        for (WKMsg msg : messages) {
            if (msg.status == 0) sending.add(msg);
        }
        return sending;
    }

    public synchronized void clearAll() {
        messages.clear();
    }
}
