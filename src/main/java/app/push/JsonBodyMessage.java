/*
 * ApiRequest with one FieldMarker-marked string body, stored exactly as given with no parsing or
 * checks.
 */
package app.push;

import app.push.core.FieldMarker;
import app.push.core.ApiRequest;

public class JsonBodyMessage implements ApiRequest {
    @FieldMarker
    private String jsonBody;

    public String getJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
    }
}
