/*
 * Implements ResultConverter so that every convert call ignores the route and throws
 * IllegalStateException with the REASON text, so no repository is ever returned.
 */
package com.telnovex.timer.im.wukong;

import app.im.session.ConversationRepository;

/** Repository factory that refuses to create repositories. */
public final class DisabledWukongRepository implements ResultConverter {

    public static final String REASON = "wukong_repository_disabled";

    @Override
    public ConversationRepository convert(ImConversationRoute route) {
        throw new IllegalStateException("wukong_repository_disabled");
    }
}
