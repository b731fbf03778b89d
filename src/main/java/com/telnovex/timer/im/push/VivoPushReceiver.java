/*
 * Receives vivo push broadcasts: a delivered reg id is stored under the VIVO route, and each
 * non-null pass-through message's text is checked as a wakeup payload.
 */
package com.telnovex.timer.im.push;

import android.content.Context;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public final class VivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String regId) {
        PushCoordinator.storeToken(context, PushRoutePolicy.Route.VIVO, regId);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        if (message != null) PushCoordinator.handleIncomingPush(context, message.getMessage());
    }
}
