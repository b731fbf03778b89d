// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; this device has no MiPush service, so nothing is registered.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
