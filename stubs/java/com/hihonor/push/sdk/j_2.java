// Stand-in for the Honor push SDK (com.hihonor.push.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; there is no Honor push service here, so no token or message arrives.
// Obfuscated class names (d_2, j_2, k_2) are the names the calling code uses.
package com.hihonor.push.sdk;

/** The SDK's error carrying a result code in field a. */
public class j_2 extends Exception {
    public final int a;

    public j_2(int code, String message) {
        super(message);
        this.a = code;
    }
}
