// Stand-in for Huawei HMS Push / AGConnect, which no Maven registry reachable here serves.
// Vendor push service: not rebuilt; there is no HMS Core and no agconnect-services.json, so no token.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
