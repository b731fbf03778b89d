/*
 * Implements MessageResolver as a stub: resolve ignores the family argument and always returns a
 * failure carrying the same text as REASON.
 */
package com.telnovex.timer.im.wukong;

import androidx.annotation.NonNull;

/** Conversation starter that always reports itself as disabled. */
public final class DisabledConversationStarter implements MessageResolver {

    public static final String REASON = "wukong_conversation_starter_disabled";

    @NonNull
    @Override
    public MessageResolver.ResolveResult resolve(FamilySession family) {
        return MessageResolver.ResolveResult.failure("wukong_conversation_starter_disabled");
    }
}
