/*
 * Starts the family conversation screen from the host activity, passing the session as intent
 * extras. It returns a failure code instead when the activity is finishing or destroyed, or when
 * the session lacks a token or family id.
 */
package com.telnovex.timer.im.wukong;

import android.app.Activity;
import android.content.Intent;

public final class ActivityConversationLauncher implements MessageResolver {

    private final Activity activity;

    public ActivityConversationLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ResolveResult resolve(FamilySession session) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return ResolveResult.failure("activity_unavailable");
        }
        // A null session becomes the empty one, so it fails the completeness check as
        // missing_session.
        FamilySession safeSession = session == null ? FamilySession.empty() : session;
        if (!safeSession.isComplete()) {
            return ResolveResult.failure("missing_session");
        }
        Intent intent = new Intent(activity, FamilyConversationActivity.class);
        safeSession.writeTo(intent);
        activity.startActivity(intent);
        return ResolveResult.ok();
    }
}
