// Stand-in for the vivo push SDK (com.vivo.push), which no Maven registry serves.
// Vendor push service: not rebuilt; this device has no vivo push service, so nothing is delivered.
package com.vivo.push.model;

public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
