/*
 * Maps query directions, descending as 0 and ascending as 1, to integer codes and back, and
 * typeOfValue reads each constant's code through the final getValue.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.NonNull;


public enum V2NIMQueryDirection {

    /**
     * 降序查询
     */
    V2NIM_QUERY_DIRECTION_DESC(0),

    /**
     * 升序查询
     */
    V2NIM_QUERY_DIRECTION_ASC(1),
    ;

    @NonNull
    public static V2NIMQueryDirection typeOfValue(int value) {
        for (V2NIMQueryDirection type : V2NIMQueryDirection.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // Any other code, such as 2, defaults to descending.
        return V2NIM_QUERY_DIRECTION_DESC;
    }

    private final int value;

    V2NIMQueryDirection(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
