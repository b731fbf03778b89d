// Stand-in for Huawei HMS Push / AGConnect, which no Maven registry reachable here serves.
// Vendor push service: not rebuilt; there is no HMS Core and no agconnect-services.json, so no token.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** No agconnect-services.json is bundled, so no value is configured. */
    public String getString(String path) {
        return null;
    }
}
