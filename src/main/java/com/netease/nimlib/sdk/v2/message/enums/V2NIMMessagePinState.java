/*
 * Maps message pin states to integer codes and back by scanning values() for the constant whose
 * code equals the argument.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.Nullable;


/**
 * 消息 Pin 状态
 *
 */
public enum V2NIMMessagePinState {
    /**
     * 未 Pin
     */
    V2NIM_MESSAGE_PIN_STEATE_NOT_PINNED(0),

    /**
     * 已Pin
     */
    V2NIM_MESSAGE_PIN_STEATE_PINNED(1),

    /**
     * 已更新
     */
    V2NIM_MESSAGE_PIN_STEATE_UPDATED(2),
    ;

    @Nullable
    public static V2NIMMessagePinState typeOfValue(int value) {
        for (V2NIMMessagePinState type : V2NIMMessagePinState.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Unlike several sibling enums there is no fallback, so a code such as 3 returns null.
        return null;
    }

    private final int value;

    V2NIMMessagePinState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
