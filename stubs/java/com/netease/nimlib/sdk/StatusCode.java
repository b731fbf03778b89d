// Stand-in for the NetEase NIM SDK (com.netease.nimlib), which no Maven registry serves.
// NIM is a cloud IM service and cannot be had here: messages are built, kept and queried in process,
// and whatever needs the NIM cloud (sending, kicking other clients) fails as "not logged in".
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNCING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, VER_ERROR, PWD_ERROR;

    /** The SDK stops logging in again by itself after these. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
