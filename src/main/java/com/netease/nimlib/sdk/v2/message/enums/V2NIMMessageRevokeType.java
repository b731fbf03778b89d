/*
 * Maps message revoke types to integer codes 0 to 5 and back, and typeOfValue returns the first
 * constant whose code matches.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.Nullable;


public enum V2NIMMessageRevokeType {
    /**
     * 默认不使用此类型
     */
    V2NIM_MESSAGE_REVOKE_TYPE_UNDEFINED(0),

    /**
     * 双向撤回 P2P 消息
     */
    V2NIM_MESSAGE_REVOKE_TYPE_P2P_BOTHWAY(1),

    /**
     * 双向撤回群消息
     */
    V2NIM_MESSAGE_REVOKE_TYPE_TEAM_BOTHWAY(2),

    /**
     * 双向撤回超大群消息
     */
    V2NIM_MESSAGE_REVOKE_TYPE_SUPER_TEAM_BOTHWAY(3),

    /**
     * 单向撤回 P2P 消息
     */
    V2NIM_MESSAGE_REVOKE_TYPE_P2P_ONEWAY(4),

    /**
     * 单向撤回群消息
     */
    V2NIM_MESSAGE_REVOKE_TYPE_TEAM_ONEWAY(5),
    ;

    @Nullable
    public static V2NIMMessageRevokeType typeOfValue(int value) {
        for (V2NIMMessageRevokeType type : V2NIMMessageRevokeType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Codes outside 0 to 5, such as 6, return null, and UNDEFINED is returned only for an
        // explicit 0, never as a fallback.
        return null;
    }


    /**
     * Wire code of the constant, fixed at construction and read through getValue.
     */
    private final int value;

    V2NIMMessageRevokeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
