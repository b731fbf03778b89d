/*
 * Returns true only when the disconnect status is zero, the state is KICKED or FAILED, the client
 * is not registered and the process is in the foreground.
 */
package com.telnovex.timer.im.wukong;

import com.telnovex.timer.im.ImConnectionState;

/** Decides whether a kicked or failed connection may be reclaimed. */
public final class ReconnectPolicy2 {

    public static boolean canReconnect(
            ImConnectionState state,
            boolean registered,
            int disconnectStatus,
            boolean processForeground,
            boolean networkConnected) {
        boolean reclaim = disconnectStatus == 0
                && (state == ImConnectionState.KICKED || state == ImConnectionState.FAILED);
        return reclaim
                && !registered
                && processForeground
                && !networkConnected;
    }
}
