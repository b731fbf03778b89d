package com.telnovex.timer.im.wukong;

import android.net.Uri;

import java.io.File;

/**
 * A message the user composed, before it is sent: text (content), or a local image, voice
 * recording, video or file (filePath or uri, fileName), with its duration in ms and its size in
 * pixels where known. content of a voice message is its legacy JSON payload, or empty.
 */
public final class OutgoingChatMessage {

    public enum Kind {
        TEXT,
        IMAGE,
        AUDIO,
        VIDEO,
        FILE
    }

    private final Kind kind;
    private final String content;
    private final String filePath;
    private final Uri uri;
    private final String fileName;
    private final long duration;
    private final int width;
    private final int height;

    public OutgoingChatMessage(Kind kind, String content, String filePath, Uri uri, String fileName,
                               long duration, int width, int height) {
        if (kind == null) {
            throw new IllegalArgumentException("kind must not be null");
        }
        this.kind = kind;
        this.content = content == null ? "" : content;
        this.filePath = filePath;
        this.uri = uri;
        this.fileName = fileName;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public static OutgoingChatMessage textMessage(String text) {
        return new OutgoingChatMessage(Kind.TEXT, text, null, null, null, 0L, 0, 0);
    }

    public static OutgoingChatMessage audioMessage(File file, long durationMs) {
        return new OutgoingChatMessage(Kind.AUDIO, "", file == null ? null : file.getAbsolutePath(), null,
                file == null ? null : file.getName(), durationMs, 0, 0);
    }

    public Kind getKind() {
        return kind;
    }

    public String getContent() {
        return content;
    }

    public String getText() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDuration() {
        return duration;
    }

    public long getDurationMs() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
