/*
 * Forwards HMS push callbacks to PushCoordinator: a non-null message's data string is checked as a
 * wakeup payload, and each new token is stored under HUAWEI.
 */
package com.telnovex.timer.im.push;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public final class HuaweiPushService extends HmsMessageService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message != null) PushCoordinator.handleIncomingPush(this, message.getData());
    }

    @Override
    public void onNewToken(String token) { PushCoordinator.storeToken(this, PushRoutePolicy.Route.HUAWEI, token); }
}
