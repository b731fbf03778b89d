// Stand-in for the OPPO HeyTap push SDK (com.heytap.msp.push), which no Maven registry serves.
// Vendor push service: not rebuilt; this device does not support HeyTap push.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String id, String registerId, String error);

    void onUnRegister(int code, String registerId, String error);

    void onSetPushTime(int code, String error);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String id, String registerId, String error);
}
