/*
 * Converts in both directions between conversation messages and a provider-specific message type
 * T.
 */
package app.im.session;

import com.telnovex.timer.im.model.ConversationMessage;

/** 会话消息与下层消息互相转换。 */
public interface MessageMapper<T> {

    T fromConversationMessage(ConversationMessage conversationMessage);

    ConversationMessage toConversationMessage(T providerMessage);
}
