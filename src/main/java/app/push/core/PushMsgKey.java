/*
 * Key for push message types that compares by a normalized type string. Five specific up_msg types
 * collapse into one shared default key, and every other type keeps its own key.
 */
package app.push.core;

import android.text.TextUtils;

import java.util.Arrays;

public class PushMsgKey {
    public final String pushType;
    public final int hash;

    public PushMsgKey(String pushType) {
        this.pushType = normalizePushType(pushType);
        // The hash is computed once from the normalized string, the same field equals compares, so
        // equal keys always share a hash.
        this.hash = hashAll(this.pushType);
    }

    /**
     * Example: of("up_msg_turn_on_push") and of("up_msg_query_push_status") both become
     * push_type_default and are equal keys. A null pushType throws NullPointerException in the
     * switch.
     */
    public final String normalizePushType(String pushType) {
        String invalidType = "push_type_default";
        switch (pushType) {
            case "up_msg_turn_on_push":
            case "up_msg_turn_off_push":
            case "up_msg_request_push_token":
            case "up_msg_unregister_push_token":
            case "up_msg_query_push_status":
                return invalidType;
            default:
                return pushType;
        }
    }

    public static int hashAll(Object... paramVar) {
        return Arrays.hashCode(paramVar);
    }

    public static PushMsgKey of(String pushType) {
        return new PushMsgKey(pushType);
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        if (paramObject == null || PushMsgKey.class != paramObject.getClass()) {
            return false;
        }
        PushMsgKey pushMsgKey = (PushMsgKey) paramObject;
        return TextUtils.equals(this.pushType, pushMsgKey.pushType);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
