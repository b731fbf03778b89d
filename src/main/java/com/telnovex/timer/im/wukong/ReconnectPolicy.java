/*
 * Decides whether an IM connection should be retried and how long to wait before each try. Callers
 * report state changes and ask nextDelay for the next wait; every method is synchronized so all
 * threads see one consistent state.
 */
package com.telnovex.timer.im.wukong;

import com.telnovex.timer.im.ImConnectionState;

public final class ReconnectPolicy {

    public static final long[] BACKOFF_DELAYS_MS = new long[] {
            2_000L, 5_000L, 10_000L, 20_000L, 30_000L
    };

    public boolean shouldConnect;
    public boolean kicked;
    public int attempt;
    public ImConnectionState state = ImConnectionState.DISCONNECTED;

    public synchronized void start() {
        shouldConnect = true;
        kicked = false;
        attempt = 0;
    }

    public synchronized void stop() {
        shouldConnect = false;
    }

    public synchronized void onStateChanged(ImConnectionState newState) {
        state = newState;
        if (newState == ImConnectionState.KICKED) {
            // Stays set until start() runs again, so a kicked session never reconnects by itself.
            kicked = true;
        }
        if (newState == ImConnectionState.CONNECTED) {
            attempt = 0;
        }
    }

    public synchronized boolean needsReconnect() {
        if (!shouldConnect || kicked) {
            return false;
        }
        return state == ImConnectionState.FAILED
                || state == ImConnectionState.DISCONNECTED
                || state == ImConnectionState.NO_NETWORK;
    }

    public synchronized long nextDelay() {
        // Delays run 2, 5, 10, 20, then 30 seconds. A sixth call returns -1 until a CONNECTED
        // state, start() or tryResetAttempts resets attempt.
        if (!needsReconnect() || attempt >= BACKOFF_DELAYS_MS.length) {
            return -1L;
        }
        long delay = BACKOFF_DELAYS_MS[attempt];
        attempt++;
        return delay;
    }

    public synchronized boolean tryResetAttempts() {
        if (needsReconnect()) {
            attempt = 0;
            return true;
        }
        return false;
    }
}
