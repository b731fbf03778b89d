/*
 * Maps message content types to integer codes and back. The codes are sparse, with 0 to 7, 10 to
 * 12 and 100 in use, and typeOfValue scans every constant for an exact match.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.NonNull;


/**
 * 消息类型
 */
public enum V2NIMMessageType {

    /**
     * 无效消息类型
     */
    V2NIM_MESSAGE_TYPE_INVALID(-1),

    /**
     * 文本
     */
    V2NIM_MESSAGE_TYPE_TEXT(0),

    /**
     * 图片
     */
    V2NIM_MESSAGE_TYPE_IMAGE(1),

    /**
     * 音频
     */
    V2NIM_MESSAGE_TYPE_AUDIO(2),

    /**
     * 视频
     */
    V2NIM_MESSAGE_TYPE_VIDEO(3),

    /**
     * 位置
     */
    V2NIM_MESSAGE_TYPE_LOCATION(4),

    /**
     * 通知
     */
    V2NIM_MESSAGE_TYPE_NOTIFICATION(5),

    /**
     * 文件
     */
    V2NIM_MESSAGE_TYPE_FILE(6),

    /**
     * 音视频
     */
    V2NIM_MESSAGE_TYPE_AVCHAT(7),

    /**
     * 提示
     */
    V2NIM_MESSAGE_TYPE_TIPS(10),

    /**
     * 机器人消息
     */
    V2NIM_MESSAGE_TYPE_ROBOT(11),

    /**
     * 互动消息
     */
    V2NIM_MESSAGE_TYPE_CALL(12),

    /**
     * 自定义消息
     */
    V2NIM_MESSAGE_TYPE_CUSTOM(100),
    ;

    @NonNull
    public static V2NIMMessageType typeOfValue(int value) {
        for (V2NIMMessageType type : V2NIMMessageType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Both code -1 and any unassigned code, such as 8 or 50, resolve to INVALID, so a result
        // of INVALID does not tell whether the input was -1 or simply unknown.
        return V2NIM_MESSAGE_TYPE_INVALID;
    }

    private final int value;

    V2NIMMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
