/*
 * Maps timestamp sort orders, descending as 0 and ascending as 1, to integer codes and back via a
 * linear scan of values().
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.NonNull;


/**
 * 消息时间戳排序规则
 */
public enum V2NIMSortOrder {
    /**
     * 降序
     */
    V2NIM_SORT_ORDER_DESC(0),

    /**
     * 升序
     */
    V2NIM_SORT_ORDER_ASC(1),
    ;

    @NonNull
    public static V2NIMSortOrder typeOfValue(int value) {
        for (V2NIMSortOrder type : V2NIMSortOrder.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any other code, such as -1, resolves to descending, so the result is never null.
        return V2NIM_SORT_ORDER_DESC;
    }

    private final int value;

    V2NIMSortOrder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
