/*
 * Maps search directions, backward as 0 and forward as 1, to integer codes and back by scanning
 * values() through getValue.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.NonNull;


public enum V2NIMSearchDirection {

    /**
     * 向后查询
     */
    V2NIM_SEARCH_DIRECTION_BACKWARD(0),

    /**
     * 向前查询
     */
    V2NIM_SEARCH_DIRECTION_FORWARD(1),
    ;

    @NonNull
    public static V2NIMSearchDirection typeOfValue(int value) {
        for (V2NIMSearchDirection type : V2NIMSearchDirection.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // An unmatched code such as 5 falls back to backward, the constant with code 0.
        return V2NIM_SEARCH_DIRECTION_BACKWARD;
    }

    private final int value;

    V2NIMSearchDirection(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
