// Stand-in for the NetEase NIM SDK (com.netease.nimlib), which no Maven registry serves.
// NIM is a cloud IM service and cannot be had here: messages are built, kept and queried in process,
// and whatever needs the NIM cloud (sending, kicking other clients) fails as "not logged in".
package com.netease.nimlib.sdk.msg.attachment;

/** A voice message's file: local path (null until it is on this device), URL, name and length in ms. */
public class AudioAttachment implements MsgAttachment {
    private String path;
    private String url;
    private String displayName;
    private String extension;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        int dot = path == null ? -1 : path.lastIndexOf('.');
        extension = dot < 0 ? null : path.substring(dot + 1);
    }

    public String getExtension() {
        return extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
