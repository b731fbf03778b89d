// Stand-in for the WuKongIM Android SDK (com.xinbida.wukongim), which no Maven registry serves (JitPack only).
// A small in-process replacement, written from the app's calls: see WKIM for what it does and its wire format.
package com.xinbida.wukongim;

import android.content.Context;

import com.xinbida.wukongim.entity.WKSyncMsgMode;

/** Holds the signed-in IM user and the SDK settings. */
public class WKIMApplication {
    private static final WKIMApplication INSTANCE = new WKIMApplication();

    private Context context;
    private String uid;
    private String token;
    private WKSyncMsgMode syncMsgMode = WKSyncMsgMode.READ;

    private WKIMApplication() {
    }

    public static WKIMApplication getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context, String uid, String token) {
        this.context = context == null ? null : context.getApplicationContext();
        this.uid = uid;
        this.token = token;
    }

    public synchronized String getUid() {
        return uid;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized Context getContext() {
        return context;
    }

    /** Logging out forgets the user, so the next connection needs a new init. */
    public synchronized void clearUser() {
        uid = null;
        token = null;
    }

    public synchronized WKSyncMsgMode getSyncMsgMode() {
        return syncMsgMode;
    }

    public synchronized void setSyncMsgMode(WKSyncMsgMode mode) {
        this.syncMsgMode = mode;
    }
}
