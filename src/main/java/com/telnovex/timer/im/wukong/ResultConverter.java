package com.telnovex.timer.im.wukong;

/**
 * Maps a conversation route to a ConversationApi.ConversationRepository.
 */
public interface ResultConverter {
    ConversationApi.ConversationRepository convert(ImConversationRoute route);
}
