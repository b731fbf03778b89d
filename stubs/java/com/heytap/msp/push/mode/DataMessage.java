// Stand-in for the OPPO HeyTap push SDK (com.heytap.msp.push), which no Maven registry serves.
// Vendor push service: not rebuilt; this device does not support HeyTap push.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
