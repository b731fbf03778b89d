/*
 * Collects the settings for downloading a message attachment: the attachment itself, which variant
 * to fetch, an optional thumbnail size, the message's client ID and an optional save path. Unlike
 * the message option classes, this one is not Serializable. Its builder has a public constructor
 * that takes the attachment, and the other four values are set through chainable setters without a
 * "with" prefix. build() passes everything to the private constructor, which replaces a missing
 * type with the source-file type, so getType() never returns null; the other fields may stay null.
 */
package com.netease.nimlib.sdk.v2.storage.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.storage.enums.V2NIMDownloadAttachmentType;
import com.netease.nimlib.sdk.v2.storage.model.V2NIMSize;


/**
 * 下载消息附件参数
 */
public class V2NIMDownloadMessageAttachmentParams {

    /**
     * 消息附件对象
     */
    private final V2NIMMessageAttachment attachment;

    /**
     * 下载附件类型，默认为原文件
     */
    private final V2NIMDownloadAttachmentType type;

    /**
     * 缩略图大小参数
     */
    private final V2NIMSize thumbSize;

    /**
     * 消息客户端ID
     */
    private final String messageClientId;

    /**
     * 文件另存路径
     */
    private final String saveAs;

    /**
     * 获取消息附件对象
     */
    public V2NIMMessageAttachment getAttachment() {
        return attachment;
    }

    /**
     * 获取消息客户端ID
     */
    public String getMessageClientId() {
        return messageClientId;
    }

    /**
     * 获取文件另存路径
     */
    public String getSaveAs() {
        return saveAs;
    }

    /**
     * 获取缩略图大小参数
     */
    public V2NIMSize getThumbSize() {
        return thumbSize;
    }

    /**
     * 获取下载附件类型，默认为原文件
     */
    public V2NIMDownloadAttachmentType getType() {
        return type;
    }

    /**
     * Meant for logging: null fields print as null, and the two string fields are wrapped in
     * single quotes, so a null saveAs prints as saveAs='null', which looks like a literal string.
     */
    @Override
    public String toString() {
        return "V2NIMDownloadMessageAttachmentParams{" +
                "attachment=" + attachment +
                ", type=" + type +
                ", thumbSize=" + thumbSize +
                ", messageClientId='" + messageClientId + '\'' +
                ", saveAs='" + saveAs + '\'' +
                '}';
    }

    /**
     * 构造方法
     */
    private V2NIMDownloadMessageAttachmentParams(@NonNull V2NIMMessageAttachment messageAttachment,
                                                @Nullable V2NIMDownloadAttachmentType type,
                                                @Nullable V2NIMSize thumbSize,
                                                @Nullable String messageClientId,
                                                @Nullable String saveAs) {
        // The attachment is stored without a null check; @NonNull is only an annotation.
        this.attachment = messageAttachment;
        // For example, a builder whose type(...) was never called yields
        // V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE here.
        this.type = type != null ? type : V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE;
        // Kept even when the type is the source file; this class does not tie thumbSize to type.
        this.thumbSize = thumbSize;
        this.messageClientId = messageClientId;
        this.saveAs = saveAs;
    }

    /**
     * 下载消息附件参数Builder类。
     */
    public static final class V2NIMDownloadMessageAttachmentParamsBuilder {
        /**
         * 消息附件对象
         */
        private V2NIMMessageAttachment attachment;

        /**
         * 下载附件类型，默认为原文件
         */
        private V2NIMDownloadAttachmentType type;

        /**
         * 缩略图大小参数
         */
        private V2NIMSize thumbSize;

        /**
         * 消息客户端ID
         */
        private String messageClientId;

        /**
         * 文件另存路径
         */
        private String saveAs;

        /**
         * 构造方法
         */
        public V2NIMDownloadMessageAttachmentParamsBuilder(@NonNull V2NIMMessageAttachment attachment) {
            // Public, so callers build the builder directly rather than through a static factory;
            // the attachment cannot be changed afterwards because it has no setter.
            this.attachment = attachment;
        }

        /**
         * 构建V2NIMDownloadMessageAttachmentParams
         * @return V2NIMDownloadMessageAttachmentParams对象
         */
        public V2NIMDownloadMessageAttachmentParams build() {
            // Each call builds a new params object from the current values, so the builder can be
            // reused.
            return new V2NIMDownloadMessageAttachmentParams(attachment, type, thumbSize, messageClientId, saveAs);
        }

        /**
         * 设置消息客户端ID
         *
         * @param messageClientId 消息客户端ID
         * @return 返回当前Builder对象。
         */
        public V2NIMDownloadMessageAttachmentParamsBuilder messageClientId(String messageClientId) {
            this.messageClientId = messageClientId;
            return this;
        }

        /**
         * 设置另存为路径
         *
         * @param saveAs 另存为路径
         * @return 返回当前Builder对象。
         */
        public V2NIMDownloadMessageAttachmentParamsBuilder saveAs(String saveAs) {
            this.saveAs = saveAs;
            return this;
        }

        /**
         * 设置缩略图大小参数
         *
         * @param thumbSize 缩略图大小参数
         * @return 返回当前Builder对象。
         */
        public V2NIMDownloadMessageAttachmentParamsBuilder thumbSize(V2NIMSize thumbSize) {
            // Stored as given; a null leaves the thumbnail size unset on the built params.
            this.thumbSize = thumbSize;
            return this;
        }

        /**
         * 设置下载附件类型
         *
         * @param type 下载附件类型
         * @return 返回当前Builder对象。
         */
        public V2NIMDownloadMessageAttachmentParamsBuilder type(V2NIMDownloadAttachmentType type) {
            // Null is accepted and turned into the source type by the params constructor.
            this.type = type;
            return this;
        }

    }

}
