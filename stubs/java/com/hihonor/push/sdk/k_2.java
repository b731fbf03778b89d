// Stand-in for the Honor push SDK (com.hihonor.push.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; there is no Honor push service here, so no token or message arrives.
// Obfuscated class names (d_2, j_2, k_2) are the names the calling code uses.
package com.hihonor.push.sdk;

/** The SDK's error codes; a() makes the matching error. */
public enum k_2 {
    ERROR_UNKNOWN(8001000, "unknown error"),
    ERROR_INTERNAL_ERROR(8001001, "internal error");

    private final int code;
    private final String message;

    k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public j_2 a() {
        return new j_2(code, message);
    }
}
