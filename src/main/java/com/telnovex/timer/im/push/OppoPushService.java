/*
 * Hands each non-null HeyTap data message's content string to PushCoordinator as a wakeup payload;
 * the class stays non-final so OppoAppPushService can extend it.
 */
package com.telnovex.timer.im.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoPushService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        if (message != null) PushCoordinator.handleIncomingPush(context, message.getContent());
    }
}
