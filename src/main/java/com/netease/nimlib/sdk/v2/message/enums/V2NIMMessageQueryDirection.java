/*
 * Maps message query directions, descending as 0 and ascending as 1, to integer codes and back
 * through a linear scan of values().
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.Nullable;


public enum V2NIMMessageQueryDirection {
    /**
     * 降序查询
     */
    V2NIM_QUERY_DIRECTION_DESC(0),

    /**
     * 升序查询
     */
    V2NIM_QUERY_DIRECTION_ASC(1),
    ;

    @Nullable
    public static V2NIMMessageQueryDirection typeOfValue(int value) {
        for (V2NIMMessageQueryDirection type : V2NIMMessageQueryDirection.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any other code, such as 2, returns null rather than a default direction.
        return null;
    }

    private final int value;

    V2NIMMessageQueryDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
