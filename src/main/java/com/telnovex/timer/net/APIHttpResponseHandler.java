package com.telnovex.timer.net;

/**
 * Every callback defaults to a no-op, so subclasses override only the outcomes they need.
 */
public abstract class APIHttpResponseHandler<T> {
    public void onSYouSuccess(T response) {
    }

    public void onFailure(ResultError error, int code) {
    }

    public void onSuccessWithNull(){

    }
}
