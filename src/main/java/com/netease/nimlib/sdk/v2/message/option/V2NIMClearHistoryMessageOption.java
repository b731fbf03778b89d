/*
 * Holds the settings for clearing a conversation's message history as an immutable value. Every
 * field is final and both constructors are private, so outside code gets an instance only through
 * the nested builder. A caller gets a builder from the static builder(conversationId) factory,
 * changes any of the four optional settings with the chainable with* methods in any order, then
 * calls build(), which copies the builder's current values into a new option. Settings left alone
 * keep their defaults: server-side deletion on, sync to the sender's other devices off, no server
 * extension, and the clear-all mode.
 */
package com.netease.nimlib.sdk.v2.message.option;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMClearHistoryMode;


import java.io.Serializable;

/**
 * 清空会话消息选项类。
 */
public class V2NIMClearHistoryMessageOption implements Serializable {

    /**
     * 默认是否将命令通知同步至发起者其他端
     */
    private static final boolean DEFAULT_ONLINE_SYNC = false;

    /**
     * 默认是否删除服务器上的历史消息
     */
    private static final boolean DEFAULT_DELETE_ROAM = true;

    /**
     * 会话ID
     */
    @NonNull
    private final String conversationId;

    /**
     * 清除服务器历史消息
     * <p>
     * 是否将消息从服务器端删除。默认为true，表示删除；
     * 如果参数值是false，则表示历史消息仍然保留在服务器端，本地端消息将被删除。
     */
    private final boolean deleteRoam;

    /**
     * 是否将命令通知同步至发起者其他端
     * <p>
     * True表示将系统通知发送给其他在线端，False则不发送。默认为false。
     */
    private final boolean onlineSync;

    /**
     * 服务端扩展字段
     */
    private final String serverExtension;

    /**
     * 清空模式
     */
    private final V2NIMClearHistoryMode clearMode;

    /**
     * 获取清空模式
     */
    public V2NIMClearHistoryMode getClearMode() {
        return clearMode;
    }

    /**
     * 获取服务端扩展字段
     */
    public String getServerExtension() {
        return serverExtension;
    }

    /**
     * 默认空参数构造方法
     */
    private V2NIMClearHistoryMessageOption() {
        // Gives the same defaults an untouched builder starts with, paired with an empty
        // conversation ID and a null server extension.
        this("", DEFAULT_DELETE_ROAM, DEFAULT_ONLINE_SYNC, null, V2NIMClearHistoryMode.V2NIM_CLEAR_HISTORY_MODE_ALL);
    }

    /**
     * 构造方法
     * @param conversationId 会话ID
     * @param deleteRoam 是否将消息从服务器端删除。默认为true，表示删除；如果参数值是false，则表示历史消息仍然保留在服务器端，本地端消息将被删除
     * @param onlineSync 是否将命令通知同步至发起者其他端
     * @param serverExtension 服务端扩展
     * @param clearMode 当前会话清空模式
     */
    private V2NIMClearHistoryMessageOption(@NonNull String conversationId, boolean deleteRoam, boolean onlineSync, String serverExtension, V2NIMClearHistoryMode clearMode) {
        // No argument is checked here; @NonNull is only an annotation, so a null conversation ID
        // or clear mode is stored as given.
        this.conversationId = conversationId;
        this.deleteRoam = deleteRoam;
        this.onlineSync = onlineSync;
        this.serverExtension = serverExtension;
        this.clearMode = clearMode;
    }

    /**
     * 获取会话ID
     */
    @NonNull
    public String getConversationId() {
        return conversationId;
    }

    /**
     * 获取是否删除服务器消息
     */
    public boolean isDeleteRoam() {
        return deleteRoam;
    }

    /**
     * 获取是否将命令通知同步至发起者其他端
     */
    public boolean isOnlineSync() {
        return onlineSync;
    }

    /**
     * 清空会话消息选项Builder类。
     */
    public static final class V2NIMClearHistoryMessageOptionBuilder {
        /**
         * Fixed when the builder is created and has no setter, so a different conversation needs a
         * new builder.
         */
        private final String conversationId;
        private boolean deleteRoam = DEFAULT_DELETE_ROAM;
        private boolean onlineSync = DEFAULT_ONLINE_SYNC;
        private String extension;
        /**
         * These defaults match the option's constants, so build() on an untouched builder gives
         * deleteRoam true, onlineSync false, a null extension and the clear-all mode.
         */
        private V2NIMClearHistoryMode clearMode = V2NIMClearHistoryMode.V2NIM_CLEAR_HISTORY_MODE_ALL;

        /**
         * 构造方法。
         * @param conversationId 会话ID
         */
        private V2NIMClearHistoryMessageOptionBuilder(String conversationId) {
            this.conversationId = conversationId;
        }

        /**
         * 获取Builder对象。
         * @param conversationId 会话ID
         * @return 返回Builder对象。
         */
        public static V2NIMClearHistoryMessageOptionBuilder builder(@NonNull String conversationId) {
            // The only way to create a builder, since its constructor is private; the conversation
            // ID is passed through without a check.
            return new V2NIMClearHistoryMessageOptionBuilder(conversationId);
        }

        /**
         * 设置删除历史消息动作。
         * 如果为true表示不仅会删除本地历史消息，并且会请求服务器删除远端历史消息，否则只会删除本地历史消息
         * @param deleteRoam 是否删除历史消息
         * @return 返回当前Builder对象。
         */
        public V2NIMClearHistoryMessageOptionBuilder withDeleteRoam(boolean deleteRoam) {
            // Returns the same builder so calls chain; for example
            // builder(id).withDeleteRoam(false).withOnlineSync(true).build() yields deleteRoam
            // false and onlineSync true, with the other defaults unchanged.
            this.deleteRoam = deleteRoam;
            return this;
        }

        /**
         * 设置是否将命令通知同步至发起者其他端。
         * @param onlineSync 是否同步
         * @return 返回当前Builder对象。
         */
        public V2NIMClearHistoryMessageOptionBuilder withOnlineSync(boolean onlineSync) {
            this.onlineSync = onlineSync;
            return this;
        }

        /**
         * 设置扩展字段。
         * @param extension 自定义扩展字段
         * @return 返回当前Builder对象。
         */
        public V2NIMClearHistoryMessageOptionBuilder withExtension(String extension) {
            this.extension = extension;
            return this;
        }

        /**
         * 设置当前会话清空模式
         *
         * @param  clearMode 当前会话清空模式
         * @return 返回当前Builder对象。
         */
        public V2NIMClearHistoryMessageOptionBuilder withClearMode(V2NIMClearHistoryMode clearMode) {
            // A null argument is stored as is; the clear-all default comes only from the builder's
            // initial value, not from this setter.
            this.clearMode = clearMode;
            return this;
        }

        /**
         * 构造{@link V2NIMClearHistoryMessageOption}
         * @return 返回{@link V2NIMClearHistoryMessageOption}对象。
         */
        public V2NIMClearHistoryMessageOption build() {
            // Each call makes a fresh option from the builder's current state, so one builder can
            // produce several options, and later setter calls do not change options already built.
            return new V2NIMClearHistoryMessageOption(conversationId, deleteRoam, onlineSync, extension, clearMode);
        }
    }
}
