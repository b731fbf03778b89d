/*
 * Connects Mi Push broadcasts to PushCoordinator: pass-through content may resume the session, a
 * clicked notification's content may open PushOpenActivity, and a successful register result
 * yields the token.
 */
package com.telnovex.timer.im.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public final class XiaomiPushReceiver extends PushMessageReceiver {
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (message != null) PushCoordinator.handleIncomingPush(context, message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (message != null) PushCoordinator.openPushActivity(context, message.getContent());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Only a "register" command with result code 0 and at least one argument counts; the first
        // argument is taken as the reg id.
        if (message != null && "register".equals(message.getCommand())
                && message.getResultCode() == 0 && message.getCommandArguments() != null
                && !message.getCommandArguments().isEmpty()) {
            PushCoordinator.storeToken(context, PushRoutePolicy.Route.XIAOMI, message.getCommandArguments().get(0));
        }
    }
}
