/*
 * Answers the reg id query started in PushManager.onVivoRegResult by storing a successful id under
 * the VIVO route; failures are ignored.
 */
package com.telnovex.timer.im.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

public class VivoRegIdCallback implements IPushQueryActionListener {
    private final Context context;
    public VivoRegIdCallback(Context context) { this.context = context; }
    @Override public void onSuccess(String regId) { PushCoordinator.storeToken(context, PushRoutePolicy.Route.VIVO, regId); }
    @Override public void onFail(Integer code) {}
}
