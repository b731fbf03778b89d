/*
 * Maps search strategies, like matching as 0 and full-text search as 1, to integer codes and back.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.NonNull;


public enum V2NIMSearchStrategy {

    V2NIM_SEARCH_STRATEGY_SQL_LIKE(0), // 使用 like 的方式查询

    V2NIM_SEARCH_STRATEGY_FTS(1), // 使用全文搜索的方式查询
    ;

    @NonNull
    public static V2NIMSearchStrategy typeOfValue(int value) {
        for (V2NIMSearchStrategy type : V2NIMSearchStrategy.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // The fallback is FTS, not the code-0 constant, so an unknown code such as 2 selects
        // full-text search.
        return V2NIM_SEARCH_STRATEGY_FTS;
    }

    private final int value;

    V2NIMSearchStrategy(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
