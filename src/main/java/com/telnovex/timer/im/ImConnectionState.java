/*
 * Seven connection states; allValues returns a fresh array from DISCONNECTED through FAILED in
 * declaration order.
 */
package com.telnovex.timer.im;

/**
 * IM connection lifecycle states.
 */
public enum ImConnectionState {
    DISCONNECTED,
    CONNECTING,
    SYNCING,
    CONNECTED,
    NO_NETWORK,
    KICKED,
    FAILED;

    public static ImConnectionState[] allValues() {
        return new ImConnectionState[] {
                DISCONNECTED, CONNECTING, SYNCING, CONNECTED, NO_NETWORK, KICKED, FAILED
        };
    }
}
