// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamNotificationHelper {
    /** The text shown for a team notification: the message's own text. */
    public static String getTeamNotificationText(IMMessage message, String tid) {
        return message == null || message.getContent() == null ? "" : message.getContent();
    }
}
