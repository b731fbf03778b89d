/*
 * Mutable holder of a connection flag and a context; setConnected stores the flag and returns it,
 * so the call can be used inline in a condition.
 */
package app.push.core;

import android.content.Context;

public class ServiceState {
    public boolean connected;
    public Context context;

    public static boolean setConnected(ServiceState state, boolean connected) {
        state.connected = connected;
        return connected;
    }
}
