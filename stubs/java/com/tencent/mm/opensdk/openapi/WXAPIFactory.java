// Stand-in for the Tencent WeChat OpenSDK (com.tencent.mm.opensdk), which no Maven registry reachable here serves.
// Sign-in/share service: not rebuilt; WeChat is reported as not installed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    /** WeChat is not installed, so the handle does nothing. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
        };
    }
}
