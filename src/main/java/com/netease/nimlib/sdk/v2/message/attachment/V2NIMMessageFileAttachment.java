package com.netease.nimlib.sdk.v2.message.attachment;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;


/**
 * 文件类消息附件
 */

public interface V2NIMMessageFileAttachment extends V2NIMMessageAttachment {
    /**
     * 场景名称
     *
     * @return 场景名称
     */
    @NonNull
    String getSceneName();

    /**
     * 本地路径
     *
     * @return 本地路径
     */
    String getPath();

    /**
     * MIME 类型
     *
     * @return MIME 类型
     */
    String getExt();

    /**
     * 上传结果下载地址
     *
     * @return 上传结果下载地址
     */
    String getUrl();

    /**
     * 附件大小
     *
     * @return 附件大小
     */
    long getSize();

    /**
     * 文件名
     *
     * @return 文件名
     */
    String getName();

    /**
     * 对附件生成的 md5
     *
     * @return 附件生成的 md5
     */
    String getMd5();

    /**
     * 附件上传状态
     *
     * @return 附件上传状态
     */
    V2NIMMessageAttachmentUploadState getUploadState();
}
