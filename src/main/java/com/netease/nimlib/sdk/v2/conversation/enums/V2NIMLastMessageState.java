/*
 * Maps the last message state of a conversation to and from the integer code it carries, and
 * typeOfValue scans every constant for a matching code.
 */
package com.netease.nimlib.sdk.v2.conversation.enums;

import androidx.annotation.NonNull;


/**
 * 会话最后一条消息的状态
 */
public enum V2NIMLastMessageState {
    /**
     * 未撤回
     */
    V2NIM_MESSAGE_STATE_DEFAULT(0),

    /**
     * 已撤回
     */
    V2NIM_MESSAGE_STATE_REVOKED(1),

    /**
     * 客户端补充
     */
    V2NIM_LAST_MESSAGE_STATE_CLIENT_FILL(2),
    ;

    @NonNull
    public static V2NIMLastMessageState typeOfValue(int value) {
        for (V2NIMLastMessageState type : V2NIMLastMessageState.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any unknown code, such as 5 or -1, falls back to DEFAULT rather than null.
        return V2NIM_MESSAGE_STATE_DEFAULT;
    }

    private final int value;

    V2NIMLastMessageState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
