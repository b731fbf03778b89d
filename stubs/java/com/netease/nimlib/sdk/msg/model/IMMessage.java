// Stand-in for the NetEase NIM SDK (com.netease.nimlib), which no Maven registry serves.
// NIM is a cloud IM service and cannot be had here: messages are built, kept and queried in process,
// and whatever needs the NIM cloud (sending, kicking other clients) fails as "not logged in".
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface IMMessage extends NIMMessage, Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgDirectionEnum getDirect();

    void setContent(String content);

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    long getTime();

    /** Whether the peer has read this sent P2P message. */
    boolean isRemoteRead();
}
