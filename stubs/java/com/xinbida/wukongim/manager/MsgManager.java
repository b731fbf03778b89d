// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xinbida.wukongim.WKIMApplication;
import com.xinbida.wukongim.db.MsgDbManager;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.entity.WKSyncMsg;
import com.xinbida.wukongim.entity.WKSyncMsgMode;
import com.xinbida.wukongim.interfaces.INewMsgListener;
import com.xinbida.wukongim.interfaces.IRefreshMsg;
import com.xinbida.wukongim.interfaces.ISendACK;
import com.xinbida.wukongim.interfaces.ISyncChannelMsgListener;
import com.xinbida.wukongim.interfaces.ISyncOfflineMsgBack;
import com.xinbida.wukongim.interfaces.ISyncOfflineMsgListener;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Sends messages, takes in received and synced ones, and tells the app's listeners. */
public class MsgManager {
    private static final String TAG = "WKMsgManager";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, ISendACK> ackListeners = new ConcurrentHashMap<>();
    private final Map<String, IRefreshMsg> refreshListeners = new ConcurrentHashMap<>();
    private final Map<String, INewMsgListener> newMsgListeners = new ConcurrentHashMap<>();
    private final Map<Integer, Class<? extends WKMessageContent>> contentTypes = new ConcurrentHashMap<>();
    private final AtomicLong clientSeq = new AtomicLong(System.currentTimeMillis());
    private volatile ISyncOfflineMsgListener offlineListener;
    private volatile ISyncChannelMsgListener channelListener;
    private volatile ConnectionManager connection;

    void attach(ConnectionManager connection) {
        this.connection = connection;
    }

    public void addOnSyncOfflineMsgListener(ISyncOfflineMsgListener listener) {
        offlineListener = listener;
    }

    public void addOnSyncChannelMsgListener(ISyncChannelMsgListener listener) {
        channelListener = listener;
    }

    /** Received content of the class's type is decoded into an instance of it. */
    public void registerContentMsg(Class<? extends WKMessageContent> contentClass) {
        try {
            contentTypes.put(contentClass.getDeclaredConstructor().newInstance().type, contentClass);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "content class needs a public no-argument constructor", e);
        }
    }

    public void addOnSendMsgAckListener(String key, ISendACK listener) {
        if (key != null && listener != null) ackListeners.put(key, listener);
    }

    public void removeSendMsgAckListener(String key) {
        if (key != null) ackListeners.remove(key);
    }

    public void addOnRefreshMsgListener(String key, IRefreshMsg listener) {
        if (key != null && listener != null) refreshListeners.put(key, listener);
    }

    public void removeRefreshMsgListener(String key) {
        if (key != null) refreshListeners.remove(key);
    }

    public void addOnNewMsgListener(String key, INewMsgListener listener) {
        if (key != null && listener != null) newMsgListeners.put(key, listener);
    }

    public void removeNewMsgListener(String key) {
        if (key != null) newMsgListeners.remove(key);
    }

    public WKMsg getWithClientMsgNO(String clientMsgNO) {
        return MsgDbManager.getInstance().getWithClientMsgNO(clientMsgNO);
    }

    public WKMsg getWithMessageID(String messageID) {
        return MsgDbManager.getInstance().getWithMessageID(messageID);
    }

    public void clearAll() {
        MsgDbManager.getInstance().clearAll();
    }

    /**
     * Stores the message as sending and hands it to the connection; the server's answer comes
     * back to the ack listeners. Without a connection it waits and goes out on the next connect.
     */
    public void sendMessage(WKMsg msg) {
        if (msg == null) throw new IllegalArgumentException("msg must not be null");
        if (msg.clientMsgNO == null || msg.clientMsgNO.isEmpty()) msg.clientMsgNO = UUID.randomUUID().toString();
        if (msg.clientSeq <= 0) msg.clientSeq = clientSeq.incrementAndGet();
        msg.fromUID = WKIMApplication.getInstance().getUid();
        msg.status = 0;
        if (msg.timestamp <= 0) msg.timestamp = System.currentTimeMillis() / 1000;
        if (msg.baseContentMsgModel != null) {
            msg.type = msg.baseContentMsgModel.type;
            msg.content = msg.baseContentMsgModel.encodeMsg().toString();
        }
        MsgDbManager.getInstance().insertOrUpdate(msg);
        ConnectionManager c = connection;
        if (c != null) c.send(msg);
    }

    /** The server's answer to a send: status 1 stored, anything else failed. */
    void onSendAck(String clientMsgNO, int status, String messageID, int messageSeq, long timestamp) {
        WKMsg msg = MsgDbManager.getInstance().getWithClientMsgNO(clientMsgNO);
        if (msg == null) return;
        msg.status = status;
        if (status == 1) {
            msg.messageID = messageID;
            msg.messageSeq = messageSeq;
            if (timestamp > 0) msg.timestamp = timestamp;
        }
        mainHandler.post(() -> {
            for (ISendACK listener : new ArrayList<>(ackListeners.values())) listener.msgACK(msg);
        });
    }

    /** A message the server relayed to this user. */
    void onReceive(WKMsg msg) {
        decodeContent(msg);
        MsgDbManager.getInstance().insertOrUpdate(msg);
        List<WKMsg> list = Collections.singletonList(msg);
        mainHandler.post(() -> {
            for (INewMsgListener listener : new ArrayList<>(newMsgListeners.values())) listener.newMsg(list);
        });
    }

    private void decodeContent(WKMsg msg) {
        Class<? extends WKMessageContent> contentClass = contentTypes.get(msg.type);
        if (contentClass == null || msg.content == null || msg.content.isEmpty()) return;
        try {
            msg.baseContentMsgModel = contentClass.getDeclaredConstructor().newInstance()
                    .decodeMsg(new JSONObject(msg.content));
        } catch (ReflectiveOperationException | JSONException | RuntimeException e) {
            Log.w(TAG, "content of type " + msg.type + " could not be decoded", e);
        }
    }

    /**
     * Asks the app's offline listener for what was missed since maxMessageSeq, page after page,
     * keeping each page in the store in WRITE mode, then runs onDone on the main thread.
     */
    void syncOffline(long maxMessageSeq, Runnable onDone) {
        ISyncOfflineMsgListener listener = offlineListener;
        if (listener == null) {
            mainHandler.post(onDone);
            return;
        }
        mainHandler.post(() -> listener.getOfflineMsgs(maxMessageSeq, new ISyncOfflineMsgBack() {
            @Override
            public void onBack(boolean isEnd, List<WKSyncMsg> list) {
                long max = maxMessageSeq;
                if (list != null) {
                    for (WKSyncMsg item : list) {
                        if (item == null || item.wkMsg == null) continue;
                        max = Math.max(max, item.wkMsg.messageSeq);
                        if (item.no_persist == 0 && WKIMApplication.getInstance().getSyncMsgMode() == WKSyncMsgMode.WRITE) {
                            if (item.wkMsg.baseContentMsgModel == null) decodeContent(item.wkMsg);
                            item.wkMsg.status = 1;
                            MsgDbManager.getInstance().insertOrUpdate(item.wkMsg);
                        }
                    }
                }
                // A page that does not end the sync but moves nothing forward ends it too.
                if (isEnd || max <= maxMessageSeq) mainHandler.post(onDone);
                else syncOffline(max, onDone);
            }
        }));
    }
}
