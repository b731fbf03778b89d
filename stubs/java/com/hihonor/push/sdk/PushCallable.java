// Stand-in for the Honor push SDK (com.hihonor.push.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; there is no Honor push service here, so no token or message arrives.
// Obfuscated class names (d_2, j_2, k_2) are the names the calling code uses.
package com.hihonor.push.sdk;

import android.content.Context;

import java.util.concurrent.Callable;

public class PushCallable implements Callable<Object> {
    private final Context context;

    public PushCallable(Context context) {
        this.context = context;
    }

    /** The Honor push service is not present, so every call fails. */
    @Override
    public Object call() throws Exception {
        throw PushResultCode.ERROR_UNKNOWN.toException();
    }
}
