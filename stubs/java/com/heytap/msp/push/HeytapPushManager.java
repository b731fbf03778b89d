// Stand-in for the OPPO HeyTap push SDK (com.heytap.msp.push), which no Maven registry serves.
// Vendor push service: not rebuilt; this device does not support HeyTap push.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** Push is not supported here, so the callback hears an error and no id is issued. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) callback.onError(-1, null, null, "push not supported");
    }

    public static String getRegisterID() {
        return registerId;
    }
}
