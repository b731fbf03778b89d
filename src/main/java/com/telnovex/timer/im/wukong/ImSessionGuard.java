package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.text.TextUtils;

import com.telnovex.timer.model.User;

import app.prefs.AppSettings;

/**
 * Ties IM work to the sign-in it started under. The guard holds the access token (and the family
 * device id, when bound to one); it stays valid while it is not invalidated, a user is signed in
 * with that same token, and that device still belongs to the account. Logging out or switching
 * accounts thus stops late callbacks of the old session.
 */
public final class ImSessionGuard {
    private final Context appContext;
    private final String accessToken;
    private final String timePalaceId;
    private volatile boolean invalidated;

    private ImSessionGuard(Context context, String accessToken, String timePalaceId) {
        this.appContext = context.getApplicationContext();
        this.accessToken = accessToken == null ? "" : accessToken.trim();
        this.timePalaceId = timePalaceId == null ? "" : timePalaceId.trim();
    }

    public static ImSessionGuard forToken(Context context, String accessToken, String timePalaceId) {
        return new ImSessionGuard(context, accessToken, timePalaceId);
    }

    /** Bound to whoever is signed in now. */
    public static ImSessionGuard forCurrentUser(Context context) {
        User user = AppSettings.getUser(context);
        return new ImSessionGuard(context, user == null ? "" : user.getAccess_token(), "");
    }

    public boolean validateSession() {
        if (invalidated || accessToken.isEmpty() || !AppSettings.isLoggedIn(appContext)) {
            return false;
        }
        User user = AppSettings.getUser(appContext);
        if (user == null || !TextUtils.equals(accessToken, user.getAccess_token())) {
            return false;
        }
        return timePalaceId.isEmpty() || AppSettings.getDeviceById(appContext, timePalaceId) != null;
    }

    public void invalidate() {
        invalidated = true;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
