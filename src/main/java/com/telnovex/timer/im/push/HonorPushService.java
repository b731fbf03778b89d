/*
 * Bridges Honor push callbacks into PushCoordinator: c hands a non-null request's getAppId string
 * over as the raw payload, and d stores its token under HONOR.
 */
package com.telnovex.timer.im.push;

import app.push.core.PushRequest;

import com.hihonor.push.sdk.HonorMessageService;

public final class HonorPushService extends HonorMessageService {
    @Override
    public void c(PushRequest request) {
        if (request != null) {
            PushCoordinator.handleIncomingPush(this, request.getAppId());
        }
    }

    @Override
    public void d(String token) { PushCoordinator.storeToken(this, PushRoutePolicy.Route.HONOR, token); }
}
