// Stand-in for the vivo push SDK (com.vivo.push), which no Maven registry serves.
// Vendor push service: not rebuilt; this device has no vivo push service, so nothing is delivered.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer code);
}
