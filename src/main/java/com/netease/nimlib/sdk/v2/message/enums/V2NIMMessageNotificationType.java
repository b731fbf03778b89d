/*
 * Maps team and super-team notification kinds to integer codes and back, with team kinds using 0
 * to 10 and super-team kinds using 401 to 411, and typeOfValue scans all constants for an exact
 * match.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.Nullable;


/**
 * 消息通知类型
 */
public enum V2NIMMessageNotificationType {
    /**
     * 单群通知类型
     */
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_INVITE(0),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_KICK(1),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_LAVE(2),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_UPDATE_TINFO(3),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_DISMISS(4),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_APPLY_PASS(5),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_OWNER_TRANSFER(6),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_ADD_MANAGER(7),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_REMOVE_MANAGER(8),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_INVITE_ACCEPT(9),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_BANNED_TEAM_MEMBER(10),

    /**
     * 超大群通知类型
     */
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_INVITE(401),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_KICK(402),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_LAVE(403),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_UPDATE_TINFO(404),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_DISMISS(405),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_OWNER_TRANSFER(406),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_ADD_MANAGER(407),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_REMOVE_MANAGER(408),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_BANNED_TEAM_MEMBER(409),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_APPLY_PASS(410),
    V2NIM_MESSAGE_NOTIFICATION_TYPE_SUPER_TEAM_INVITE_ACCEPT(411),
    ;

    @Nullable
    public static V2NIMMessageNotificationType typeOfValue(int value) {
        for (V2NIMMessageNotificationType type : V2NIMMessageNotificationType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Codes in the gaps, such as 11 or 400, match nothing and return null, so callers must
        // check the result.
        return null;
    }

    private final int value;

    V2NIMMessageNotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
