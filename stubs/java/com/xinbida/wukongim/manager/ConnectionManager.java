// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xinbida.wukongim.WKIMApplication;
import com.xinbida.wukongim.db.MsgDbManager;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.interfaces.IConnectionStatus;
import com.xinbida.wukongim.interfaces.IGetIpAndPort;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The one connection to the IM server. Status codes handed to the listeners: 0 failed,
 * 1 connected, 2 kicked, 3 syncing missed messages, 4 connecting, 5 no network.
 */
public class ConnectionManager {
    private static final String TAG = "WKConnection";
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final MsgManager msgManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, IConnectionStatus> statusListeners = new ConcurrentHashMap<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "wk-writer");
        thread.setDaemon(true);
        return thread;
    });
    private volatile IGetIpAndPort addressProvider;
    private Socket socket;
    private OutputStream out;
    /** Bumped by every connect and disconnect, so a superseded connection's thread stays quiet. */
    private int generation;
    private boolean connecting;
    private boolean connected;

    public ConnectionManager(MsgManager msgManager) {
        this.msgManager = msgManager;
        msgManager.attach(this);
    }

    public void addOnGetIpAndPortListener(IGetIpAndPort listener) {
        addressProvider = listener;
    }

    public void addOnConnectionStatusListener(String key, IConnectionStatus listener) {
        if (key != null && listener != null) statusListeners.put(key, listener);
    }

    public void removeOnConnectionStatusListener(String key) {
        if (key != null) statusListeners.remove(key);
    }

    /** Connects unless a connection is open or being opened. */
    public void connection() {
        int gen;
        synchronized (this) {
            if (connecting || connected) return;
            connecting = true;
            gen = ++generation;
        }
        String uid = WKIMApplication.getInstance().getUid();
        String token = WKIMApplication.getInstance().getToken();
        IGetIpAndPort provider = addressProvider;
        if (uid == null || uid.isEmpty() || provider == null) {
            fail(gen, 0, "not initialized");
            return;
        }
        notifyStatus(4, "");
        AtomicBoolean answered = new AtomicBoolean();
        // A late callback still starts a thread that closes its socket, but only after it has
        // reached the server, because its generation is stale, unlike the WuKongIM SDK, which
        // waits for the app's callback even when it comes later from another thread.
        provider.getIP((ip, port) -> {
            answered.set(true);
            Thread thread = new Thread(() -> run(gen, ip, port, uid, token), "wk-connection");
            thread.setDaemon(true);
            thread.start();
        });
        // The app hands the address over at once or not at all.
        if (!answered.get()) fail(gen, 0, "no IM address");
    }

    /** Closes the connection; on logout the user is forgotten as well. */
    public void disconnect(boolean isLogout) {
        Socket s;
        synchronized (this) {
            generation++;
            connecting = false;
            connected = false;
            s = socket;
            socket = null;
            out = null;
        }
        closeQuietly(s);
        if (isLogout) WKIMApplication.getInstance().clearUser();
    }

    private void run(int gen, String ip, int port, String uid, String token) {
        Socket s = new Socket();
        try {
            if (ip == null || ip.isEmpty() || port <= 0) throw new IOException("no IM address");
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            OutputStream o = s.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            synchronized (this) {
                if (gen != generation) {
                    closeQuietly(s);
                    return;
                }
                socket = s;
                out = o;
            }
            write(o, new JSONObject().put("op", "connect").put("uid", uid).put("token", token == null ? "" : token));
            JSONObject ack = readFrame(in);
            if (ack == null || !"connack".equals(ack.optString("op")) || ack.optInt("status") != 1) {
                throw new IOException("connection refused");
            }
            synchronized (this) {
                if (gen != generation) return;
                connecting = false;
                connected = true;
            }
            for (WKMsg pending : MsgDbManager.getInstance().getSending()) send(pending);
            notifyStatus(3, "");
            msgManager.syncOffline(0, () -> {
                if (isCurrent(gen)) notifyStatus(1, "");
            });
            JSONObject frame;
            while ((frame = readFrame(in)) != null) {
                if (!isCurrent(gen)) return;
                handle(gen, frame);
            }
            fail(gen, 0, "connection closed");
        } catch (IOException | JSONException e) {
            Log.w(TAG, "connection failed: " + e.getMessage());
            fail(gen, 0, e.getMessage());
        } finally {
            closeQuietly(s);
        }
    }

    private void handle(int gen, JSONObject frame) {
        switch (frame.optString("op")) {
            case "sendack":
                msgManager.onSendAck(frame.optString("client_msg_no"), frame.optInt("status"),
                        frame.optString("message_id"), frame.optInt("message_seq"), frame.optLong("timestamp"));
                break;
            case "recv":
                WKMsg msg = new WKMsg();
                msg.status = 1;
                msg.messageID = frame.optString("message_id");
                msg.messageSeq = frame.optInt("message_seq");
                msg.clientMsgNO = frame.optString("client_msg_no");
                msg.channelID = frame.optString("channel_id");
                msg.channelType = (byte) frame.optInt("channel_type");
                msg.fromUID = frame.optString("from_uid");
                msg.type = frame.optInt("content_type");
                msg.content = frame.optString("content");
                msg.timestamp = frame.optLong("timestamp");
                msgManager.onReceive(msg);
                break;
            case "disconnect":
                fail(gen, 2, frame.optString("reason"));
                break;
            default:
                break;
        }
    }

    /** Writes the message if connected; otherwise it stays in the store as sending. */
    void send(WKMsg msg) {
        OutputStream o;
        synchronized (this) {
            if (!connected) return;
            o = out;
        }
        writer.execute(() -> {
            try {
                write(o, new JSONObject().put("op", "send")
                        .put("client_msg_no", msg.clientMsgNO)
                        .put("client_seq", msg.clientSeq)
                        .put("channel_id", msg.channelID)
                        .put("channel_type", msg.channelType)
                        .put("content_type", msg.type)
                        .put("content", msg.content == null ? "" : msg.content)
                        .put("expire", msg.expireTime));
            } catch (IOException | JSONException e) {
                Log.w(TAG, "send failed: " + e.getMessage());
                Socket s;
                synchronized (this) {
                    s = o == out ? socket : null;
                }
                closeQuietly(s);
            }
        });
    }

    /**
     * Each frame goes out as one line of JSON text over plain TCP, unlike the WuKongIM SDK, whose
     * wire protocol is made of binary packets.
     */
    private static void write(OutputStream o, JSONObject frame) throws IOException {
        if (o == null) throw new IOException("not connected");
        byte[] line = (frame.toString() + "\n").getBytes(StandardCharsets.UTF_8);
        synchronized (o) {
            o.write(line);
            o.flush();
        }
    }

    private static JSONObject readFrame(BufferedReader in) throws IOException, JSONException {
        String line;
        do {
            line = in.readLine();
            if (line == null) return null;
        } while (line.trim().isEmpty());
        return new JSONObject(line);
    }

    private synchronized boolean isCurrent(int gen) {
        return gen == generation;
    }

    /**
     * A failure only reports its status to the listeners, and nothing here reconnects or sends
     * heartbeats, unlike the WuKongIM SDK, which pings the server and reconnects on its own.
     */
    private void fail(int gen, int status, String reason) {
        Socket s;
        synchronized (this) {
            if (gen != generation) return;
            generation++;
            connecting = false;
            connected = false;
            s = socket;
            socket = null;
            out = null;
        }
        closeQuietly(s);
        notifyStatus(status, reason == null ? "" : reason);
    }

    private void notifyStatus(int status, String reason) {
        mainHandler.post(() -> {
            for (IConnectionStatus listener : new ArrayList<>(statusListeners.values())) listener.onStatus(status, reason);
        });
    }

    private static void closeQuietly(Socket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
