// Stand-in for the Honor push SDK (com.hihonor.push.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; there is no Honor push service here, so no token or message arrives.
// Obfuscated class names (d_2, j_2, k_2) are the names the calling code uses.
package com.hihonor.push.sdk;

import android.os.Handler;
import android.os.Message;

public class MessageDispatcher {
    private final Message message;
    private final Handler handler;

    public MessageDispatcher(Message message, Handler handler) {
        this.message = message;
        this.handler = handler;
    }

    /** No Honor push service delivers messages here, so there is nothing to hand on. */
    public void dispatch() {
    }
}
