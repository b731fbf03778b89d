/*
 * Maps clear-history modes to integer codes and back, and typeOfValue does a linear scan over
 * values(), comparing each constant's code.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.NonNull;


/**
 * 清空历史记录类型
 *
 */
public enum V2NIMClearHistoryMode {
    /**
     * 清空所有端历史记录
     */
    V2NIM_CLEAR_HISTORY_MODE_ALL(0),

    /**
     * 清空本地历史记录
     */
    V2NIM_CLEAR_HISTORY_MODE_LOCAL(1),

    /**
     * 清空本地历史记录并且无法恢复
     */
    V2NIM_CLEAR_HISTORY_MODE_LOCAL_IRREPARABLY(2),
    ;

    @NonNull
    public static V2NIMClearHistoryMode typeOfValue(int value) {
        for (V2NIMClearHistoryMode type : V2NIMClearHistoryMode.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Codes outside 0 to 2 fall back to ALL, so an unknown code such as 3 resolves to the
        // broadest mode instead of null.
        return V2NIM_CLEAR_HISTORY_MODE_ALL;
    }

    private final int value;

    V2NIMClearHistoryMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
