// Stand-in for the vivo push SDK (com.vivo.push), which no Maven registry serves.
// Vendor push service: not rebuilt; this device has no vivo push service, so nothing is delivered.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

public class PushClient {
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize(PushConfig config) {
    }

    /** No vivo push service runs on this device. */
    public boolean isSupport() {
        return false;
    }

    /** Reports the SDK's "not supported" state (non-zero) to the listener. */
    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(101);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (listener != null) listener.onFail(101);
    }
}
