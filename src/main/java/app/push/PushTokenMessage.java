/*
 * ApiRequest with one FieldMarker-marked push token, which starts as an empty string until
 * setPushToken replaces it.
 */
package app.push;

import app.push.core.FieldMarker;
import app.push.core.ApiRequest;

public class PushTokenMessage implements ApiRequest {
    @FieldMarker
    private String pushToken = "";

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }
}
