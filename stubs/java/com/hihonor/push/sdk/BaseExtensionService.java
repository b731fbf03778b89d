// Stand-in for the Honor push SDK (com.hihonor.push.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; there is no Honor push service here, so no token or message arrives.
// Obfuscated class names (d_2, j_2, k_2) are the names the calling code uses.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseExtensionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
