/*
 * Narrow contract that the page drives. observe binds a channel and an observer, and loadHistory
 * and markRead act on that bound channel without naming it. sendMessage and retryMessage submit
 * outgoing messages, and release ends the session.
 */
package app.im.session;

import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.model.ConversationMessage;
import com.telnovex.timer.im.model.HabMessage;

import java.util.List;

/** 会话页面与消息仓库之间的收敛接口。页面只面对会话语义，不直接接触 provider。 */
public interface ConversationPort {

    void observe(String channelId, ImChannelType channelType, ConversationObserver observer);

    void loadHistory(long beforeMessageSeq, int limit);

    void markRead(long throughMessageSeq);

    ConversationMessage sendMessage(String channelId, ImChannelType channelType, HabMessage message);

    void retryMessage(String clientMessageNo);

    void release();

    /** 会话观察者。 */
    interface ConversationObserver {
        void onMessages(List<ConversationMessage> messages);

        void onError(String failureCode);
    }
}
