package com.telnovex.timer.net;

/**
 * Failure handed to APIHttpResponseHandler.onFailure: the request failed or the server answered
 * outside 2xx. It carries no message (getMsg() is null).
 */
public class ResultError {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
