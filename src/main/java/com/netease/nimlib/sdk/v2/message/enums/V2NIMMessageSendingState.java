/*
 * Maps message sending states to integer codes and back, resolving a code by comparing it with
 * each constant's value in declaration order.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.NonNull;


/**
 * 消息发送状态
 */
public enum V2NIMMessageSendingState {
    /**
     * 未知
     */
    V2NIM_MESSAGE_SENDING_STATE_UNKNOWN(0),

    /**
     * 成功
     */
    V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED(1),

    /**
     * 失败
     */
    V2NIM_MESSAGE_SENDING_STATE_FAILED(2),

    /**
     * 正在发送
     */
    V2NIM_MESSAGE_SENDING_STATE_SENDING(3),
    ;

    @NonNull
    public static V2NIMMessageSendingState typeOfValue(int value) {
        for (V2NIMMessageSendingState type : V2NIMMessageSendingState.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unmatched code, for example 4, resolves to UNKNOWN, so the result is never null.
        return V2NIM_MESSAGE_SENDING_STATE_UNKNOWN;
    }

    private final int value;

    V2NIMMessageSendingState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
