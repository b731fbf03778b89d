// Stand-in for Huawei HMS Push / AGConnect, which no Maven registry reachable here serves.
// Vendor push service: not rebuilt; there is no HMS Core and no agconnect-services.json, so no token.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** HMS Core is not installed, so the token request fails. */
    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available");
    }
}
