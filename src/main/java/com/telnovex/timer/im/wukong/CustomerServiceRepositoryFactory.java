/*
 * Turns an openable route plan into a customer-service ConversationRepository bound to one session
 * id. The constructor rejects a null context or a blank session id, and convert rejects a null or
 * unrouted plan, so every repository it builds has both a session and a route key. Each convert
 * call creates a fresh history loader and repository.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;

import app.im.session.ConversationRepository;

/**
 * Builds the customer-service conversation repository for an openable launch plan.
 */
public final class CustomerServiceRepositoryFactory implements ResultConverter {
    public final Context appContext;
    public final String sessionId;

    public CustomerServiceRepositoryFactory(Context context, String sessionId) {
        if (context == null || sessionId == null || sessionId.trim().isEmpty()) {
            throw new IllegalArgumentException("customer service repository requires a session");
        }
        this.appContext = context.getApplicationContext();
        this.sessionId = sessionId;
    }

    @Override
    public ConversationRepository convert(ImConversationRoute plan) {
        if (plan == null || !plan.isRouted()) {
            throw new IllegalArgumentException("launch plan must be openable");
        }

        return new ConversationRepository(new WukongImRepository(
                appContext,
                new CustomerServiceHistoryLoader(appContext, sessionId),
                false,
                plan.getRouteKey(),
                (byte) 1,
                ImSessionGuard.forToken(appContext, sessionId, "")
        ));
    }
}
