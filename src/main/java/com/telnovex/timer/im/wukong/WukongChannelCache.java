/*
 * Caches a process-wide map from IM channel IDs to family IDs, bound to the session that filled
 * it: the app user ID, access token and IM uid. refreshSession checks the stored login, empties
 * the map when that identity changes or clearExisting is set, then stores each group's active
 * channel. Lookups answer only for a matching identity and otherwise return an empty string, and
 * clear resets all state. Every method locks on the class.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppSettings;
import com.telnovex.timer.im.model.ImConfigResponse;
import com.telnovex.timer.model.User;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class WukongChannelCache {
    public static final Map<String, String> familyIdByChannelId = new HashMap<>();

    public static String currentUserId = "";
    public static String currentAccessToken = "";
    public static String currentUid = "";

    /**
     * Leaves the cache untouched when the response lacks an IM uid or the token no longer belongs
     * to the logged-in user, so a reply for an old login can't overwrite the current session.
     */
    public static synchronized void refreshSession(Context context, String accessToken, ImConfigResponse response, boolean clearExisting) {
        if (context == null || response == null || response.getWukong() == null) { return; }
        User user = AppSettings.getUser(context);
        if (user == null || !AppSettings.isLoggedIn(context)) { return; }
        if (!TextUtils.equals(accessToken, user.getAccess_token())) { return; }
        String uid = response.getWukong().getUid();
        if (TextUtils.isEmpty(uid)) { return; }
        boolean sessionChanged = !TextUtils.equals(currentUserId, user.getUser_id()) ||
                !TextUtils.equals(currentAccessToken, accessToken) ||
                !TextUtils.equals(currentUid, uid) ||
                clearExisting;
        if (sessionChanged) {
            familyIdByChannelId.clear();
        }
        currentUserId = user.getUser_id();
        currentAccessToken = accessToken;
        currentUid = uid;
        for (ImConfigResponse.Group item : response.getGroups()) {
            if (item == null) { continue; }
            String familyId = item.getTimePalaceId();
            // Drops every channel still mapped to this family before adding its active one; e.g.
            // with ch1→f1 stored and ch2 now active, ch1 is removed and ch2→f1 added, while a
            // family with no active channel loses all its entries.
            familyIdByChannelId.values().removeAll(Collections.singleton(familyId));
            String activeChannelId = response.getActiveWukongChannelIdForFamily(familyId);
            if (!TextUtils.isEmpty(activeChannelId)) {
                familyIdByChannelId.put(activeChannelId, familyId);
            }
        }
    }

    public static synchronized String getFamilyIdForChannel(String expectedUserId, String channelId) {
        if (TextUtils.isEmpty(expectedUserId) || !TextUtils.equals(currentUserId, expectedUserId)) { return ""; }
        return familyIdByChannelId.getOrDefault(channelId, "");
    }

    public static synchronized String getValidUserId(Context context, String expectedUid) {
        User user = context == null ? null : AppSettings.getUser(context);
        if (user == null || !AppSettings.isLoggedIn(context)) { return ""; }
        if (!TextUtils.equals(currentUserId, user.getUser_id()) ||
                !TextUtils.equals(currentAccessToken, user.getAccess_token()) ||
                TextUtils.isEmpty(currentUid) ||
                !TextUtils.equals(currentUid, expectedUid)) {
            return "";
        }
        return currentUserId;
    }

    public static synchronized void clear() {
        currentUserId = "";
        currentAccessToken = "";
        currentUid = "";
        familyIdByChannelId.clear();
    }
}
