/*
 * Defines what a provider repository offers and how it reports back. init binds one listener and
 * connect opens the link; sends, history loads and release go through the repository, and results
 * arrive as listener calls. The listener's defaults chain together. An implementation that
 * overrides none of them receives batch entries as onDelivered calls and from there as onRejected
 * calls, and it receives local messages as onReceived calls.
 */
package app.im.session;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.ImConnectionState;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.ImSessionConfig;

import java.util.List;

/** IM Provider 仓库接口。 */
public interface ImRepository {

    /**
     * 以会话配置初始化，并登记回调。
     *
     * @param config 路由层产出的会话配置
     * @param listener 消息回调
     */
    void init(ImSessionConfig config, ImRepositoryListener listener);

    /** 建立连接。 */
    void connect();

    /**
     * 发送本地创建的消息。
     *
     * @param channelId 频道 ID
     * @param channelType 频道类型
     * @param message 完整的标准化消息对象（包含 clientMsgNo）
     */
    HabMessage sendMessage(String channelId, ImChannelType channelType, HabMessage message);

    /** 发送一条文本消息。 */
    HabMessage sendText(String channelId, ImChannelType channelType, String text);

    /** 按游标加载指定会话的历史消息；默认不做任何事。 */
    default void loadHistory(String channelId, ImChannelType channelType, long cursor, int limit) {}

    /** 仓库是否可用；默认可用。 */
    default boolean isAvailable() {
        // Callers such as ConversationRepository.isReady combine this with their own state, so by
        // default that state alone decides readiness.
        return true;
    }

    /** 在释放前调用；断开连接或切换用户时传 true。 */
    void setActive(boolean active);

    /** 释放仓库。 */
    void release();

    /** 一条已投递消息及其 Provider 编号与序号。 */
    final class PendingMessage {
        /**
         * A plain holder with no checks: any field may be null and the sequence may be
         * non-positive, so receivers filter such entries themselves.
         */
        public final HabMessage message;
        public final String channelId;
        public final ImChannelType channelType;
        public final String providerMessageNo;
        public final long providerSeq;

        public PendingMessage(
                HabMessage message,
                String channelId,
                ImChannelType channelType,
                String providerMessageNo,
                long providerSeq) {
            this.message = message;
            this.channelId = channelId;
            this.channelType = channelType;
            this.providerMessageNo = providerMessageNo;
            this.providerSeq = providerSeq;
        }
    }

    /** 仓库向上层回报消息与连接状态的回调。 */
    interface ImRepositoryListener {

        void onReceived(HabMessage message);

        /** 默认逐条转给 {@link #onDelivered}。 */
        default void onBatch(List<PendingMessage> messages, boolean needReplyNow) {
            // Null entries are skipped one at a time rather than ending the batch.
            if (messages == null) {
                return;
            }
            for (PendingMessage message : messages) {
                if (message != null) {
                    onDelivered(
                            message.message,
                            message.channelId,
                            message.channelType,
                            message.providerMessageNo,
                            message.providerSeq);
                }
            }
        }

        /** 默认转给 {@link #onReceived}。 */
        default void onLocalMessage(HabMessage message, String channelId, ImChannelType channelType) {
            onReceived(message);
        }

        /** 默认转给 {@link #onRejected}。 */
        default void onDelivered(
                HabMessage message,
                String channelId,
                ImChannelType channelType,
                String providerMessageNo,
                long providerMessageSeq) {
            // Because this default and the onBatch default both end here, overriding onRejected
            // alone captures both batch and delivery notifications.
            onRejected(message, channelId, channelType);
        }

        void onAcknowledged(HabMessage message, String providerMessageNo, long providerMessageSeq);

        void onFailed(HabMessage message, int code);

        void onConnectionState(ImConnectionState state, String failureCode);

        void onRejected(HabMessage message, String channelId, ImChannelType channelType);

        /**
         * Implementations that do not track cursors can leave this no-op in place.
         */
        default void onCursor(int channelKey, long cursor) {}
    }
}
