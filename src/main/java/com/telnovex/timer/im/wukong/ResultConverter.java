package com.telnovex.timer.im.wukong;

import app.im.session.ConversationRepository;

/**
 * Maps a conversation route to a ConversationRepository.
 */
public interface ResultConverter {
    ConversationRepository convert(ImConversationRoute route);
}
