// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; this device has no MiPush service, so nothing is registered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** The MiPush service is not available here: no registration result ever arrives. */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
