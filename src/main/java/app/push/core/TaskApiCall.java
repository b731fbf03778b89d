/*
 * Base class for one request task. It keeps the uri, the callback, the request info and a tracking
 * key derived from the uri. It passes a result or PushException to execute only while a completer
 * is attached.
 */
package app.push.core;

import android.util.Log;

import com.hihonor.push.sdk.PushException;

import app.push.AppRegistrationInfo;

/**
 * 单个网络任务的父类
 */
public abstract class TaskApiCall<TResult> {

    public final ApiRequest callback;

    public final String uri;

    public TaskCompletionSource<TResult> completer;

    public AppRegistrationInfo request;

    public final PushMsgKey tracker;

    public TaskApiCall(String uri, ApiRequest callback) {
        this.uri = uri;
        this.callback = callback;
        this.tracker = PushMsgKey.of(uri);
    }

    public abstract void execute(PushException e, Object result);

    /**
     * A null completer counts as canceled, so the outcome is logged and dropped.
     */
    public final void dispatch(PushException pushException, Object result) {
        if (this.completer != null) {
            execute(pushException, result);
        } else {
            Log.e("TaskApiCall", "This Task has been canceled, uri:" + uri);
        }
    }
}
