/*
 * Carries the query settings for reading a conversation's message history: conversation ID,
 * optional message-type filter, time range, page size, optional anchor and sort direction. It also
 * holds two switches, strict time-window mode and local-only querying. Objects are immutable and
 * are created only through the nested builder, whose build() passes all nine values to the private
 * constructor in a fixed positional order. Times, limit and direction take their defaults from the
 * class constants, and both switches default to false because Java starts booleans at false. A
 * null direction is turned into descending order in the constructor and again in the getter;
 * nothing else is checked or copied.
 */
package com.netease.nimlib.sdk.v2.message.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;


import java.io.Serializable;
import java.util.List;

/**
 * 消息历史查询选项
 */
public class V2NIMMessageListOption implements Serializable {

    /**
     * 默认的开始时间
     */
    private static final long DEFAULT_BEGIN_TIME = 0L;

    /**
     * 默认的结束时间
     */
    private static final long DEFAULT_END_TIME = 0L;

    /**
     * 默认单次请求最大消息个数
     */
    private static final int DEFAULT_LIMIT = 50;

    /**
     * 默认的查询方向
     */
    private static final V2NIMMessageQueryDirection DEFAULT_DIRECTION = V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC;


    /**
     * 会话ID
     */
    private final String conversationId;

    /**
     * 消息类型
     */
    private final List<V2NIMMessageType> messageTypes;

    /**
     * 开始时间
     */
    private final long beginTime;

    /**
     * 结束时间
     */
    private final long endTime;

    /**
     * 查询数量
     */
    private final int limit;

    /**
     * 锚点消息
     */
    private final V2NIMMessage anchorMessage;

    /**
     * 查询方向
     */
    private final V2NIMMessageQueryDirection direction;

    /**
     * 是否严格时间查询 针对查询消息为空时，是否需要跨时间窗查询
     */
    private final boolean strictMode;

    /**
     * 是否只查询本地
     */
    private final boolean onlyQueryLocal;

    /**
     * 构造方法。
     */
    private V2NIMMessageListOption() {
        // Uses literal 0L for both times, equal to DEFAULT_BEGIN_TIME and DEFAULT_END_TIME, and
        // false for both switches, matching an untouched builder apart from the empty conversation
        // ID.
        this("", null, 0L, 0L, DEFAULT_LIMIT, null, DEFAULT_DIRECTION, false, false);
    }

    /**
     * 构造方法。
     * @param conversationId 会话ID
     * @param types 消息类型
     * @param beginTime 起始时间
     * @param endTime 结束时间
     * @param limit 查询数目
     * @param anchorMessage （可选）锚点消息：查询时，从锚点消息之前一条数据开始查询。
     * @param direction 按照时间排序的方向，为null时使用默认的倒序
     * @param strictMode 是否严格时间查询 如果查询后，消息为空该字段表示是否需要在时间窗口外继续查询下一条消息
     * @param onlyQueryLocal 是否只查询本地消息
     */
    private V2NIMMessageListOption(@NonNull String conversationId,
                                   @Nullable List<V2NIMMessageType> types,
                                   long beginTime,
                                   long endTime,
                                   int limit,
                                   @Nullable V2NIMMessage anchorMessage,
                                   @Nullable V2NIMMessageQueryDirection direction,
                                   boolean strictMode,
                                   boolean onlyQueryLocal) {
        // Arguments arrive by position from build(); strictMode and onlyQueryLocal are adjacent
        // booleans, so swapping their order in either place would still compile and quietly
        // exchange the two settings.
        this.conversationId = conversationId;
        // Kept by reference, so edits to the caller's list after build() show through
        // getMessageTypes().
        this.messageTypes = types;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.limit = limit;
        this.anchorMessage = anchorMessage;
        // The builder leaves direction null unless withDirection is called, so this fallback is
        // what makes an unset direction descending.
        this.direction = direction != null ? direction : DEFAULT_DIRECTION;
        this.strictMode = strictMode;
        this.onlyQueryLocal = onlyQueryLocal;
    }

    /**
     * 获取锚点消息，通常是查询的起始位置
     */
    public V2NIMMessage getAnchorMessage() {
        return anchorMessage;
    }

    /**
     * 获取起始时间
     */
    public long getBeginTime() {
        return beginTime;
    }

    /**
     * 获取会话ID
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * 获取消息查询方向
     */
    public V2NIMMessageQueryDirection getDirection() {
        // Same fallback as the constructor, covering a null field in an instance restored by Java
        // serialization, which skips constructors.
        return direction != null ? direction : DEFAULT_DIRECTION;
    }

    /**
     * 获取结束时间
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * 获取单次请求最大消息条数
     */
    public int getLimit() {
        // No range check is made anywhere between withLimit and here; 50 is returned when the
        // builder was never given a limit.
        return limit;
    }

    /**
     * 获取消息类型
     */
    public List<V2NIMMessageType> getMessageTypes() {
        return messageTypes;
    }

    /**
     * 是否只查询本地
     *
     * @return true: 只查询本地 false: 查询本地和云端
     */
    public boolean isOnlyQueryLocal() {
        // False unless the builder's withOnlyQueryLocal(true) was called before build().
        return onlyQueryLocal;
    }

    /**
     * 获取是否严格时间查询
     * @return true表示严格查询，false表示非严格查询
     */
    public boolean isStrictMode() {
        // False by default, because the builder field has no initializer and Java starts booleans
        // at false.
        return strictMode;
    }

    /**
     * 消息历史查询参数Builder类。
     */
    public static final class V2NIMMessageListOptionBuilder {

        /**
         * 会话ID
         */
        private final String conversationId;

        /**
         * 消息类型
         */
        private List<V2NIMMessageType> messageTypes;

        /**
         * 开始时间
         */
        private long beginTime = DEFAULT_BEGIN_TIME;

        /**
         * 结束时间
         */
        private long endTime = DEFAULT_END_TIME;

        /**
         * 最大请求消息个数
         */
        private int limit = DEFAULT_LIMIT;

        /**
         * 锚点消息：查询时，从锚点消息之前一条数据开始查询。
         */
        private V2NIMMessage anchorMessage;

        /**
         * 按照时间排序的方向
         */
        private V2NIMMessageQueryDirection direction;

        /**
         * 是否严格时间查询 针对查询消息为空时，是否需要跨时间窗查询
         */
        private boolean strictMode;

        /**
         * 是否只查询本地
         */
        private boolean onlyQueryLocal;

        /**
         * 构造方法
         * @param conversationId 会话ID
         */
        private V2NIMMessageListOptionBuilder(String conversationId) {
            // Sets only the conversation ID; the two switches start false, the times 0 and the
            // limit 50, while the list, anchor and direction start null.
            this.conversationId = conversationId;
        }

        /**
         * 获取Builder
         * @param conversationId 会话ID
         * @return Builder
         */
        public static V2NIMMessageListOptionBuilder builder(String conversationId) {
            // The only way to get a builder, since its constructor is private; a null ID is not
            // rejected.
            return new V2NIMMessageListOptionBuilder(conversationId);
        }

        /**
         * 设置起始时间
         *
         * @param beginTime 起始时间（单位毫秒）
         * @return 返回当前Builder对象。
         */
        public V2NIMMessageListOptionBuilder withBeginTime(long beginTime) {
            // Stored without any comparison against endTime; an unset time stays 0.
            this.beginTime = beginTime;
            return this;
        }

        /**
         * 设置结束时间
         *
         * @param endTime 结束时间（单位毫秒）
         * @return 返回当前Builder对象。
         */
        public V2NIMMessageListOptionBuilder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * 设置最大请求消息个数
         * @param limit 单次最大请求消息个数
         * @return 返回当前Builder对象。
         */
        public V2NIMMessageListOptionBuilder withLimit(int limit) {
            // Any int is accepted, including 0 or a negative value, and is passed on unchanged.
            this.limit = limit;
            return this;
        }

        /**
         * 设置锚点消息。
         * 查询时，从锚点消息之前一条数据开始查询。
         *
         * @param anchorMessage 消息对象
         * @return 返回当前Builder对象。
         */
        public V2NIMMessageListOptionBuilder withAnchorMessage(V2NIMMessage anchorMessage) {
            this.anchorMessage = anchorMessage;
            return this;
        }


        /**
         * 设置需要查询的消息类型
         *
         * @param types 消息类型
         * @return 返回当前Builder对象。
         */
        public V2NIMMessageListOptionBuilder withMessageTypes(List<V2NIMMessageType> types) {
            // Null removes a filter set earlier; a non-null list is shared with the caller, not
            // copied.
            this.messageTypes = types;
            return this;
        }

        /**
         * 设置消息查询方向（时间）
         *
         * @param direction 消息查询方向
         * @return 返回当前Builder对象。
         */
        public V2NIMMessageListOptionBuilder withDirection(V2NIMMessageQueryDirection direction) {
            // Null is allowed and becomes descending order when the option is built.
            this.direction = direction;
            return this;
        }

        /**
         * 设置是否严格时间查询
         *
         * @param strictMode true表示严格查询，false表示非严格查询
         * @return 返回当前Builder对象。
         */
        public V2NIMMessageListOptionBuilder withStrictMode(boolean strictMode) {
            // Can be called more than once; the last value set before build() is the one used.
            this.strictMode = strictMode;
            return this;
        }

        /**
         * 设置是否只查询本地
         *
         * @param onlyQueryLocal true表示只查询本地，false表示查询本地和云端
         * @return 返回当前Builder对象。
         */
        public V2NIMMessageListOptionBuilder withOnlyQueryLocal(boolean onlyQueryLocal) {
            // Stored separately from strictMode; neither setter affects the other.
            this.onlyQueryLocal = onlyQueryLocal;
            return this;
        }
        /**
         * 构造{@link V2NIMMessageListOption}
         * @return 返回{@link V2NIMMessageListOption}对象。
         */
        public V2NIMMessageListOption build() {
            // The argument order must match the constructor's parameter list; each call returns a
            // new option, so later setter calls leave options already built unchanged.
            return new V2NIMMessageListOption(conversationId, messageTypes, beginTime, endTime, limit, anchorMessage, direction, strictMode, onlyQueryLocal);
        }

    }
}
