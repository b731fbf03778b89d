// Stand-in for the NetEase NIM SDK (com.netease.nimlib), which no Maven registry serves.
// NIM is a cloud IM service and cannot be had here: messages are built, kept and queried in process,
// and whatever needs the NIM cloud (sending, kicking other clients) fails as "not logged in".
package com.netease.nimlib.sdk;

/** Folds the three outcomes into one onResult(code, result, exception); 200 is success. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
