// Stand-in for Huawei HMS Push / AGConnect, which no Maven registry reachable here serves.
// Vendor push service: not rebuilt; there is no HMS Core and no agconnect-services.json, so no token.
package com.huawei.hms.push;

public class RemoteMessage {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
