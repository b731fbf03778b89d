// Stand-in for the NetEase NIM SDK (com.netease.nimlib), which no Maven registry serves.
// NIM is a cloud IM service and cannot be had here: messages are built, kept and queried in process,
// and whatever needs the NIM cloud (sending, kicking other clients) fails as "not logged in".
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.text, MsgDirectionEnum.Out);
        message.setContent(text);
        return message;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        IMMessage message = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.audio, MsgDirectionEnum.Out);
        AudioAttachment attachment = new AudioAttachment();
        attachment.setPath(file.getAbsolutePath());
        attachment.setDisplayName(file.getName());
        attachment.setDuration(duration);
        message.setAttachment(attachment);
        return message;
    }
}
