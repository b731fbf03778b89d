// Stand-in for the Honor push SDK (com.hihonor.push.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; there is no Honor push service here, so no token or message arrives.
// Obfuscated class names (d_2, j_2, k_2) are the names the calling code uses.
package com.hihonor.push.sdk;

public enum PushResultCode {
    SUCCESS(0, "success"),
    ERROR_UNKNOWN(8001000, "unknown error"),
    ERROR_INTERNAL_ERROR(8001001, "internal error");

    private final int code;
    private final String message;

    PushResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public PushException toException() {
        return new PushException(code, message);
    }
}
