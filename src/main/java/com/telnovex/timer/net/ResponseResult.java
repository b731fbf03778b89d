package com.telnovex.timer.net;

/**
 * Envelope of an answer read by hand with Gson or fastjson: numeric code (200 on success) and msg.
 */
public class ResponseResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
