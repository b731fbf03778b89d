/*
 * Builds the ConversationRepository for a routed plan by layering a WukongImRepository over an
 * ImHistoryRepository. Both use the application context, with a session guard built from the
 * plan's peer and user ids.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;

import com.telnovex.timer.im.ImChannelType;

import app.im.session.ConversationRepository;

public final class WukongRepositoryFactory implements ResultConverter {

    private final Context appContext;

    public WukongRepositoryFactory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        appContext = context.getApplicationContext();
    }

    @Override
    public ConversationRepository convert(ImConversationRoute launchPlan) {
        // A null or unroutable plan throws, and WukongConversationController.start reports that as
        // a view error.
        if (launchPlan == null || !launchPlan.isRouted()) {
            throw new IllegalArgumentException("launch plan must be openable");
        }
        ImHistoryRepository historyRepository = new ImHistoryRepository(
                appContext,
                launchPlan.getPeerId(),
                launchPlan.getUserId());
        // PERSONAL routes map to channel type 1 and every other type to 2, the group value that
        // FamilyHistoryRecovery filters synced messages by.
        WukongImRepository wukongImRepository = new WukongImRepository(
                appContext,
                historyRepository,
                false,
                launchPlan.getRouteKey(),
                launchPlan.getChannelType() == ImChannelType.PERSONAL
                        ? (byte) 1
                        : (byte) 2,
                ImSessionGuard.forToken(
                        appContext,
                        launchPlan.getPeerId(),
                        launchPlan.getUserId()));
        return new ConversationRepository(wukongImRepository);
    }
}
