/*
 * Maps client anti-spam handling choices to integer codes and back, resolving a code by scanning
 * values() in declaration order.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.Nullable;


public enum V2NIMClientAntispamOperateType {
    /**
     * 不处理命中消息
     */
    V2NIM_CLIENT_ANTISPAM_OPERATE_NONE(0),

    /**
     * 替换命中的文本内容
     */
    V2NIM_CLIENT_ANTISPAM_OPERATE_REPLACE(1),

    /**
     * 客户端屏蔽命中消息
     */
    V2NIM_CLIENT_ANTISPAM_OPERATE_CLIENT_SHIELD(2),

    /**
     * 服务端屏蔽命中消息
     */
    V2NIM_CLIENT_ANTISPAM_OPERATE_SERVER_SHIELD(3),
    ;

    @Nullable
    public static V2NIMClientAntispamOperateType typeOfValue(int value) {
        for (V2NIMClientAntispamOperateType type : V2NIMClientAntispamOperateType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // No code yields null here: an unmatched code such as 7 resolves to NONE, so unknown input
        // is read as leaving the hit message unhandled.
        return V2NIM_CLIENT_ANTISPAM_OPERATE_NONE;
    }


    private final int value;

    V2NIMClientAntispamOperateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
