/*
 * Allows delivery only when delivery_allowed is set, the current session and user ids are
 * non-empty, and both equal the expected ids; a null expected id never matches.
 */
package com.telnovex.timer.im.wukong;

public final class SessionMatcher {
    public static boolean matches(
            String current_session_id,
            String current_user_id,
            String expected_session_id,
            String expected_user_id,
            boolean delivery_allowed
    ) {
        return delivery_allowed
                && current_session_id != null
                && !current_session_id.isEmpty()
                && current_user_id != null
                && !current_user_id.isEmpty()
                && current_session_id.equals(expected_session_id)
                && current_user_id.equals(expected_user_id);
    }
}
