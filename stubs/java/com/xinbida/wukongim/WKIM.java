// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim;

import android.content.Context;

import com.xinbida.wukongim.manager.ConnectionManager;
import com.xinbida.wukongim.manager.MsgManager;

/**
 * Entry point of the IM client. The client keeps one TCP connection to the IM server whose
 * address the app hands over through ConnectionManager.addOnGetIpAndPortListener, and keeps the
 * messages it sent and received in an in-process store (db.MsgDbManager).
 * <p>
 * Wire format (the app's replacement server speaks the same): one JSON object per line, UTF-8.
 * <pre>
 * client: {"op":"connect","uid":U,"token":T}
 * server: {"op":"connack","status":1}                   1 = accepted, anything else = refused
 * client: {"op":"send","client_msg_no":N,"client_seq":S,"channel_id":C,"channel_type":1|2,
 *          "content_type":101,"content":"&lt;payload JSON text&gt;","expire":E}
 * server: {"op":"sendack","client_msg_no":N,"client_seq":S,"status":1,"message_id":M,
 *          "message_seq":Q,"timestamp":TS}                 status 1 = stored and relayed, else failed
 * server: {"op":"recv","message_id":M,"message_seq":Q,"client_msg_no":N,"channel_id":C,
 *          "channel_type":1|2,"from_uid":F,"content_type":101,"content":"...","timestamp":TS}
 * server: {"op":"disconnect","reason":R}                the session was taken over (kicked)
 * </pre>
 */
public class WKIM {
    private static final WKIM INSTANCE = new WKIM();

    private final MsgManager msgManager = new MsgManager();
    private final ConnectionManager connectionManager = new ConnectionManager(msgManager);

    private WKIM() {
    }

    public static WKIM getInstance() {
        return INSTANCE;
    }

    /** Sets the IM user; a connection that belongs to another user is closed. */
    public void init(Context context, String uid, String token) {
        String previous = WKIMApplication.getInstance().getUid();
        WKIMApplication.getInstance().init(context, uid, token);
        if (previous != null && !previous.equals(uid)) connectionManager.disconnect(false);
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public MsgManager getMsgManager() {
        return msgManager;
    }
}
