/*
 * Carries the query settings for fetching a conversation's message history from the server:
 * conversation ID, optional message-type filter, time range, page size, optional anchor message
 * and sort direction. Instances are immutable and are built only through the nested builder, which
 * starts from the class's default constants and hands all seven values to the private constructor
 * in build(). The constructor turns a missing direction into descending order, and the direction
 * getter repeats that fallback, so readers of the option never see a null direction. No value is
 * range-checked or copied along the way.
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
 * 获取服务端历史消息选项
 */
public class V2NIMCloudMessageListOption implements Serializable {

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
     * 构造方法。
     */
    private V2NIMCloudMessageListOption() {
        // Matches an untouched builder for an empty conversation ID: no type filter, both times 0,
        // limit 50, no anchor and descending order.
        this("", null, DEFAULT_BEGIN_TIME, DEFAULT_END_TIME, DEFAULT_LIMIT, null, DEFAULT_DIRECTION);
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
     */
    private V2NIMCloudMessageListOption(@NonNull String conversationId,
                                        @Nullable List<V2NIMMessageType> types,
                                        long beginTime,
                                        long endTime,
                                        int limit,
                                        @Nullable V2NIMMessage anchorMessage,
                                        @Nullable V2NIMMessageQueryDirection direction) {
        this.conversationId = conversationId;
        // The list is kept by reference, so later changes to the caller's list show through this
        // option and through getMessageTypes().
        this.messageTypes = types;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.limit = limit;
        this.anchorMessage = anchorMessage;
        // The default is resolved here because the builder's direction field starts null; a
        // builder never given withDirection builds an option whose direction is
        // V2NIM_QUERY_DIRECTION_DESC.
        this.direction = direction != null ? direction : DEFAULT_DIRECTION;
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
        // Repeats the constructor's fallback, so a null field read back through Java
        // serialization, which bypasses constructors, still reads as descending.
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
        // Returns whatever was set, or 50 by default; the builder accepts zero or negative values
        // without checking them.
        return limit;
    }

    /**
     * 获取消息类型
     */
    public List<V2NIMMessageType> getMessageTypes() {
        return messageTypes;
    }

    /**
     * 服务端历史消息查询参数Builder类。
     */
    public static final class V2NIMCloudMessageListOptionBuilder {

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
         * 构造方法
         * @param conversationId 会话ID
         */
        private V2NIMCloudMessageListOptionBuilder(String conversationId) {
            // Only the conversation ID is set here; every other field keeps its initializer or
            // stays null until a with* call changes it.
            this.conversationId = conversationId;
        }

        /**
         * 获取Builder
         * @param conversationId 会话ID
         * @return Builder
         */
        public static V2NIMCloudMessageListOptionBuilder builder(String conversationId) {
            // The only way to create a builder, since its constructor is private; the ID is not
            // checked, so a null reaches the option unchanged.
            return new V2NIMCloudMessageListOptionBuilder(conversationId);
        }

        /**
         * 设置起始时间
         *
         * @param beginTime 起始时间（单位毫秒）
         * @return 返回当前Builder对象。
         */
        public V2NIMCloudMessageListOptionBuilder withBeginTime(long beginTime) {
            // Stored without any comparison against endTime; both times are 0 when never set.
            this.beginTime = beginTime;
            return this;
        }

        /**
         * 设置结束时间
         *
         * @param endTime 结束时间（单位毫秒）
         * @return 返回当前Builder对象。
         */
        public V2NIMCloudMessageListOptionBuilder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * 设置最大请求消息个数
         * @param limit 单次最大请求消息个数
         * @return 返回当前Builder对象。
         */
        public V2NIMCloudMessageListOptionBuilder withLimit(int limit) {
            // No bounds are applied; withLimit(0) or a negative value is kept and passed to the
            // option exactly.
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
        public V2NIMCloudMessageListOptionBuilder withAnchorMessage(V2NIMMessage anchorMessage) {
            this.anchorMessage = anchorMessage;
            return this;
        }


        /**
         * 设置需要查询的消息类型
         *
         * @param types 消息类型
         * @return 返回当前Builder对象。
         */
        public V2NIMCloudMessageListOptionBuilder withMessageTypes(List<V2NIMMessageType> types) {
            // Passing null clears a filter set earlier; a non-null list is shared with the caller,
            // not copied.
            this.messageTypes = types;
            return this;
        }

        /**
         * 设置消息查询方向（时间）
         *
         * @param direction 消息查询方向
         * @return 返回当前Builder对象。
         */
        public V2NIMCloudMessageListOptionBuilder withDirection(V2NIMMessageQueryDirection direction) {
            // Null is accepted and later turned into descending order by the option's constructor,
            // so withDirection(null) undoes an earlier choice.
            this.direction = direction;
            return this;
        }

        /**
         * 构造{@link V2NIMCloudMessageListOption}
         * @return 返回{@link V2NIMCloudMessageListOption}对象。
         */
        public V2NIMCloudMessageListOption build() {
            // Each call creates a separate option from the current builder state, so the builder
            // can be reused and later changes do not affect options already built.
            return new V2NIMCloudMessageListOption(conversationId, messageTypes, beginTime, endTime, limit, anchorMessage, direction);
        }

    }
}
