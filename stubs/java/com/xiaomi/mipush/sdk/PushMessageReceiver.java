// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; this device has no MiPush service, so nothing is registered.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // No MiPush service sends broadcasts here.
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
