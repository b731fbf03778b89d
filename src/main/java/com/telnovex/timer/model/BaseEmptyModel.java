/*
 * Holds the code and message of a server reply that carries no data payload.
 */
package com.telnovex.timer.model;

import androidx.annotation.NonNull;

import android.text.TextUtils;


/**
 * 不同code 可以拥有不同 msg 空实现
 */
public class BaseEmptyModel {
    // 0 is success
    private String code;
    private String msg;

    public BaseEmptyModel(){

    }

    public String getCode(){
        return code;
    }

    /**
     * Returns an empty string instead of null, so the message can be shown or concatenated without
     * a null check. toString still prints the raw field.
     */
    public String getMsg() {
        if(msg != null && !TextUtils.isEmpty(msg)){
            return msg;
        }else{
            return "";
        }
    }

    public void setCode(String code){
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @NonNull
    @Override
    public String toString() {
        return "code: "+code+", "+"mag:"+msg;
    }
}
