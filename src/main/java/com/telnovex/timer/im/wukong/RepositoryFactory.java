/*
 * Keeps the application context and builds a new ConversationRepository, wrapping a new
 * WukongImRepository, on every createRepository call.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;

import app.im.session.ConversationRepository;

/** Application-scoped WuKong repository factory. */
public final class RepositoryFactory {

    public final Context appContext;

    public RepositoryFactory(Context context) {
        appContext = context.getApplicationContext();
    }

    public ConversationRepository createRepository() {
        return new ConversationRepository(new WukongImRepository(appContext));
    }
}
