/*
 * Turns NIM SDK events for the signed-in account into app actions. A non-empty batch of incoming
 * messages is announced over EventBus as "new_message". Online clients of certain types are kicked
 * off. A status that will not auto-login, or a kicked-offline callback, leads to forceLogout.
 * forceLogout clears the Wukong cache and session and several stored settings, then swaps the
 * current activity for the phone input screen. The three observer fields are only created here,
 * while registerLoginListener adds or removes the V2 login listener itself.
 */
package com.telnovex.timer.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientChange;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient;
import com.telnovex.timer.im.wukong.WukongChannelCache;
import com.telnovex.timer.activities.login.InputPhoneActivity;
import com.telnovex.timer.apps.ActivityStack;
import com.telnovex.timer.model.EventBusMessage;

import app.util.ToastHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.telnovex.timer.im.wukong.WukongSession;

import app.prefs.AppSettings;

/**
 * 云信通知
 */
public class NimNotifyService {

    /**
     * Used for the toast, the settings calls and starting the login screen; forceLogout casts it
     * to Activity, so it must be one whenever a logout can fire.
     */
    public final Context context;
    /**
     * Holds the instance added by registerLoginListener(true) so that a later call with false
     * removes that same object; null until the first registration.
     */
    public V2NIMLoginListener loginListener;

    /**
     * Forwards only the fact that messages arrived; the list itself is logged but not passed on.
     */
    public Observer<List<IMMessage>> incomingMessageObserver =
            messages -> {
                onIncomingMessages(messages);
            };

    public Observer<List<OnlineClient>> onlineClientsObserver = this::kickDuplicateClients;

    public Observer<StatusCode> statusObserver = this::onStatusChanged;

    public NimNotifyService(Context context) {
        this.context = context;
    }

    public static void callForceLogout(NimNotifyService service) {
        service.forceLogout();
    }

    /**
     * A null or empty list is logged and posts nothing; any non-empty batch posts exactly one
     * event, whatever its size.
     */
    public static void onIncomingMessages(List<IMMessage> list) {
        LogUtils.e("NimNotifyService incomingMessageObserver" + list);
        if (list != null && !list.isEmpty()) {
            EventBus.getDefault().post(EventBusMessage.getInstance("new_message"));
        }
    }

    /**
     * Asks AuthService to disconnect the given client; none of the three callback methods acts on
     * the outcome.
     */
    public final void kickOtherClient(OnlineClient client) {
        NIMClient.getService(AuthService.class).kickOtherClient(client).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Stored user data is cleared before the activity finishes and InputPhoneActivity starts, so
     * the login screen opens with no session left behind.
     */
    public final void forceLogout() {
        ToastHelper.showTimed(context, "您的帐号已在其他端登录,请重新登录");
        WukongChannelCache.clear();
        WukongSession.logout();
        AppSettings.clearUserSession(context);
        AppSettings.setLoginState(context, false);
        AppSettings.clearMainDevices(context);
        AppSettings.clearCurrentDevice(context);
        AppSettings.clearChatId(context);
        AppSettings.clearBefore(context);
        AppSettings.clearPathName(context);
        ((Activity) context).finish();
        ActivityStack.setActive(false);
        context.startActivity(new Intent(context, InputPhoneActivity.class));
    }

    /**
     * Only client types 1, 2, 4, 16 and 64 are kicked, and any other type is skipped; for a list
     * holding types 2 and 8, just the type-2 client is kicked.
     */
    public final void kickDuplicateClients(List<OnlineClient> onlineClients) {
        if (onlineClients != null && !onlineClients.isEmpty()) {
            for (OnlineClient client : onlineClients) {
                switch (client.getClientType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 16:
                    case 64:
                        kickOtherClient(client);
                }
            }
        }
    }

    /**
     * Logs out only when the SDK reports it will not reconnect by itself; every other status is
     * ignored here.
     */
    public final void onStatusChanged(StatusCode status) {
        if (status.wontAutoLogin()) {
            forceLogout();
        }
    }

    /**
     * With true, builds a new listener and adds it; with false, removes the stored one, doing
     * nothing if none was ever created. Of its callbacks, only onKickedOffline acts.
     */
    public void registerLoginListener(boolean register) {
        if (register) {
            loginListener = new V2NIMLoginListener() {
                @Override
                public void onLoginStatus(V2NIMLoginStatus status) {

                }

                @Override
                public void onLoginFailed(V2NIMError error) {

                }

                @Override
                public void onKickedOffline(V2NIMKickedOfflineDetail detail) {
                    // Leads to the same forceLogout path as a status change that will not
                    // auto-login.
                    callForceLogout(NimNotifyService.this);
                }

                @Override
                public void onLoginClientChanged(V2NIMLoginClientChange change, List<V2NIMLoginClient> clients) {

                }
            };
            NIMClient.getService(V2NIMLoginService.class).addLoginListener(loginListener);
        } else {
            if (loginListener != null) {
                NIMClient.getService(V2NIMLoginService.class).removeLoginListener(loginListener);
            }
        }
    }

}
