package com.telnovex.timer.im.wukong;

import androidx.annotation.NonNull;

/** Conversation starter that always reports itself as disabled. */
public final class DisabledConversationStarter implements ConversationSessionStarter {

    public static final String REASON = "wukong_conversation_starter_disabled";

    @NonNull
    @Override
    public ConversationSessionStarter.ResolveResult resolve(FamilySession family) {
        // Always returns a failure result carrying REASON and never throws.
        return ConversationSessionStarter.ResolveResult.failure("wukong_conversation_starter_disabled");
    }
}
