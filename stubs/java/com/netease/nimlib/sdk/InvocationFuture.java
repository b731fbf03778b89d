// Stand-in for the NetEase NIM SDK (com.netease.nimlib), which no Maven registry serves.
// NIM is a cloud IM service and cannot be had here: messages are built, kept and queried in process,
// and whatever needs the NIM cloud (sending, kicking other clients) fails as "not logged in".
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/** The outcome of a service call, handed to the callback on the main thread once it is set. */
public class InvocationFuture<T> {
    /** NIM's result code for a call made while not logged in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private final boolean success;
    private final T result;
    private final int code;

    private InvocationFuture(boolean success, T result, int code) {
        this.success = success;
        this.result = result;
        this.code = code;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(true, result, 200);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(false, null, code);
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) callback.onSuccess(result);
            else callback.onFailed(code);
        });
    }
}
