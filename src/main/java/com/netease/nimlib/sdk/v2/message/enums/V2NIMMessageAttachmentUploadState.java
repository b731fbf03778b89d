/*
 * Maps attachment upload states to integer codes and back, and typeOfValue compares the code
 * against each constant in turn and returns the first match.
 */
package com.netease.nimlib.sdk.v2.message.enums;

import androidx.annotation.NonNull;


/**
 * 消息附件上传状态
 */
public enum V2NIMMessageAttachmentUploadState {
    /**
     * 未知
     */
    V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UNKNOWN(0),

    /**
     * 成功
     */
    V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_SUCCEEDED(1),

    /**
     * 失败
     */
    V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_FAILED(2),

    /**
     * 正在上传
     */
    V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UPLOADING(3),
    ;

    @NonNull
    public static V2NIMMessageAttachmentUploadState typeOfValue(int value) {
        for (V2NIMMessageAttachmentUploadState type : V2NIMMessageAttachmentUploadState.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // An unmatched code, for example 4 or -1, resolves to UNKNOWN, so the result is never
        // null, as the NonNull annotation on typeOfValue states.
        return V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UNKNOWN;
    }

    private final int value;

    V2NIMMessageAttachmentUploadState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
