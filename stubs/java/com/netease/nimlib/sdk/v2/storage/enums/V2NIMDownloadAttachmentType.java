// Stand-in for the NetEase NIM SDK (com.netease.nimlib), which no Maven registry serves.
// NIM is a cloud IM service and cannot be had here: messages are built, kept and queried in process,
// and whatever needs the NIM cloud (sending, kicking other clients) fails as "not logged in".
package com.netease.nimlib.sdk.v2.storage.enums;

public enum V2NIMDownloadAttachmentType {
    V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE, V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL, V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER
}
