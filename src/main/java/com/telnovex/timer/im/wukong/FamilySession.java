/*
 * Holds the access token, family id and family name that open a family conversation, trimming each
 * value and turning null into empty, and carries them through intent extras. A session read from
 * the intent is used only when complete; otherwise the whole session is rebuilt from the signed-in
 * user and device, so the two sources are never mixed.
 */
package com.telnovex.timer.im.wukong;

import android.content.Intent;

import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.User;

/** Family session carried between screens as intent extras. */
public final class FamilySession {

    public static final String ACCESS_TOKEN_EXTRA =
            "com.telnovex.timer.im.wukong.ACCESS_TOKEN";
    public static final String FAMILY_ID_EXTRA =
            "com.telnovex.timer.im.wukong.FAMILY_ID";
    public static final String FAMILY_NAME_EXTRA =
            "com.telnovex.timer.im.wukong.FAMILY_NAME";

    private final String accessToken;
    private final String familyId;
    private final String familyName;

    public FamilySession(String accessToken, String familyId, String familyName) {
        this.accessToken = normalize(accessToken);
        this.familyId = normalize(familyId);
        this.familyName = normalize(familyName);
    }

    public static FamilySession empty() {
        return of("", "", "");
    }

    public static FamilySession of(String accessToken, String familyId, String familyName) {
        return new FamilySession(accessToken, familyId, familyName);
    }

    /**
     * For example, an intent with a token but a blank family id falls back entirely to the
     * account, and that token is dropped.
     */
    public static FamilySession fromIntentOrAccount(Intent intent, User user, Device device) {
        FamilySession intentSession = intent == null
                ? empty()
                : of(
                        intent.getStringExtra(ACCESS_TOKEN_EXTRA),
                        intent.getStringExtra(FAMILY_ID_EXTRA),
                        intent.getStringExtra(FAMILY_NAME_EXTRA));
        if (intentSession.isComplete()) {
            return intentSession;
        }
        return fromAccount(user, device);
    }

    public static FamilySession fromAccount(User user, Device device) {
        return of(
                user == null ? "" : user.getAccess_token(),
                device == null ? "" : device.getTime_palace_id(),
                device == null ? "" : device.getNick_name());
    }

    /**
     * Writes the normalized values, so an empty field arrives as an empty string extra rather than
     * being absent; a null intent is ignored.
     */
    public void writeTo(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.putExtra(ACCESS_TOKEN_EXTRA, accessToken);
        intent.putExtra(FAMILY_ID_EXTRA, familyId);
        intent.putExtra(FAMILY_NAME_EXTRA, familyName);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    /**
     * The family name is not required: a token and a family id are enough.
     */
    public boolean isComplete() {
        return !accessToken.isEmpty() && !familyId.isEmpty();
    }

    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
