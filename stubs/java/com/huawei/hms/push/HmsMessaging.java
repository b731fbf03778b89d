// Stand-in for Huawei HMS Push / AGConnect, which no Maven registry reachable here serves.
// Vendor push service: not rebuilt; there is no HMS Core and no agconnect-services.json, so no token.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
