// Stand-in for the Honor push SDK (com.hihonor.push.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; there is no Honor push service here, so no token or message arrives.
// Obfuscated class names (d_2, j_2, k_2) are the names the calling code uses.
package com.hihonor.push.sdk;

import app.push.core.PushRequest;

/** c receives a pushed message, d a new token; no Honor service calls either here. */
public abstract class HonorMessageService extends BaseExtensionService {
    public void c(PushRequest request) {
    }

    public void d(String token) {
    }
}
